package com.dralero.xfjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.lzy.okgo.OkGo;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import stubserver.Db;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Route;
import stubserver.StubServer;

/** Base of the app's tests: the backend stand-in with its seed reloaded before each test. */
@RunWith(StubRunner.class)
public abstract class AppTest {
    private final Map<String, Route> routes = new HashMap<>();

    @Before
    public void resetServer() throws Exception {
        StubServer.reset();
        routes.putAll(StubServer.ROUTES);
    }

    /**
     * A test's screens stay alive: its calls in flight deliver nothing to the next test, and a fresh EventBus
     * keeps them from answering the next test's events (a late "10" would log it out). FileProvider keeps the
     * roots it found in a static cache: they lie in this test's folder, so the next test must find its own.
     */
    @After
    public void forgetScreens() throws Exception {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        StubServer.ROUTES.putAll(routes);
    }

    /** Until the test ends, route answers with a server error (the app's onError) to each request that when takes. */
    protected static void breakRoute(String route, Predicate<Req> when) {
        Route real = StubServer.ROUTES.get(route);
        StubServer.ROUTES.put(route, q -> {
            if (when.test(q)) throw new IllegalStateException("broken by the test");
            return real.handle(q);
        });
    }

    /** Until the test ends, route answers each request with a refusal: code "1" and msg. */
    protected static void refuseRoute(String route, String msg) {
        StubServer.ROUTES.put(route, q -> Reply.fail(msg));
    }

    /** Stores the seed's test user "1" as logged in. */
    protected static void login() {
        SharePrefUtils.saveUserId("1");
        SharePrefUtils.saveToken(Db.find("users", "id", "1").get("token").getAsString());
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Waits until no call is in flight and their answers have reached the screens. */
    protected static void settle() {
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("calls to finish", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    protected static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts the activity that intent i (one an activity started) names; it must name c. */
    protected static <T extends Activity> T follow(Class<T> c, Intent i) {
        assertEquals("started activity", c.getName(), i == null ? null : i.getComponent().getClassName());
        return start(c, i);
    }
}
