/*
 * Walks the app's launch and login screens against the stub server and checks the rules they
 * follow. The first-launch flag picks the guide pages or the later splash, and the stored user id
 * then picks login or main. The login form checks the phone first, then the password, then the
 * server's answer. A stale session closes the open pages and returns to login. `leave` drives a
 * splash until it finishes and hands back the intent it started, which the tests pass to `follow`
 * to bring up the next screen.
 */
package com.dralero.xfjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.home.XwzxActivity;
import com.dralero.xfjy.ui.login.LoginActivity;
import com.dralero.xfjy.ui.splash.GuideActivity;
import com.dralero.xfjy.ui.splash.Splash2Activity;
import com.dralero.xfjy.ui.splash.SplashActivity;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Launch and log in, and the rules they rest on. */
public class LaunchLoginTest extends AppTest {

    /** Runs the splash's timers (and its request) until it has moved on; returns what it started. */
    private static Intent leave(Activity splash) {
        // Each poll advances the main looper by one second, so the splash's delay timers fire. Its
        // picture request can also deliver between checks. The wait ends once the splash has
        // called finish.
        waitFor("splash to move on", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return splash.isFinishing();
        });
        // The splash is finishing by this point, so the intent it started last is its chosen
        // route.
        return next(splash);
    }

    @Test
    public void firstLaunchShowsTheGuidePagesThenLogin() {
        // Through the real manifest and AppTheme.
        SplashActivity splash = start(SplashActivity.class);
        // No first-launch flag is stored yet, so the splash routes to the guide.
        GuideActivity guide = follow(GuideActivity.class, leave(splash));
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // The guide fills its pager after creation, so the test waits for all three pages.
        waitFor("guide pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Just showing the guide clears the first-launch flag, before the user taps in.
        assertFalse(SharePrefUtils.getIsFirst());
        // The enter button both opens login and finishes the guide, as the next two checks show.
        click(guide.findViewById(R.id.tv_in));
        assertEquals(LoginActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchShowsThePictureThenMain() {
        // Clearing the first-launch flag and storing a session sends the splash down the picture
        // path.
        SharePrefUtils.saveIsFirst(false);
        login();
        Intent i = leave(start(SplashActivity.class));
        // The picture URL from the server's qdpics list is carried to the second splash as the
        // "pic" extra.
        assertEquals("http://files.example/files/qdpic.jpg", i.getStringExtra("pic"));
        Splash2Activity splash2 = follow(Splash2Activity.class, i);
        click(splash2.findViewById(R.id.tv_in));
        assertEquals(MainActivity.class.getName(), next(splash2).getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithoutPictureRoutesByStoredUid() {
        SharePrefUtils.saveIsFirst(false);
        // Removing the only picture entry leaves the splash to choose its route from the stored
        // user id.
        Db.list("qdpics").remove(0);
        // No session is stored yet, so the first launch ends on login; after `login()`, the same
        // launch ends on main.
        follow(LoginActivity.class, leave(start(SplashActivity.class)));
        login();
        follow(MainActivity.class, leave(start(SplashActivity.class)));
    }

    @Test
    public void loginStoresUserAndOpensMain() {
        LoginActivity a = start(LoginActivity.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_password)).setText("123456");
        // The login request is asynchronous, so the test waits for the screen to finish rather
        // than checking right after the click.
        click(a.findViewById(R.id.tv_login));
        waitFor("login", a::isFinishing);
        assertEquals("1", SharePrefUtils.getUserId());
        // The stored token must equal the one the server keeps for user 1, so later requests carry
        // a token the server accepts.
        assertEquals(Db.find("users", "id", "1").get("token").getAsString(), SharePrefUtils.getToken());
        follow(MainActivity.class, next(a));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerMessage() {
        LoginActivity a = start(LoginActivity.class);
        // With both fields empty, the phone check fires first and no request is sent.
        click(a.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        click(a.findViewById(R.id.tv_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_password)).setText("bad");
        click(a.findViewById(R.id.tv_login));
        // A wrong password does reach the server, whose message is shown as a toast.
        waitFor("server message", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused login the screen stays open and no user id is stored.
        assertFalse(a.isFinishing());
        assertEquals("", SharePrefUtils.getUserId());
    }

    @Test
    public void code10ClearsTheSessionOpensLoginAndClosesPages() {
        // User 99 with token "old" is a session the server rejects; per the test's name, the reply
        // carries code 10.
        SharePrefUtils.saveUserId("99");
        SharePrefUtils.saveToken("old");
        XwzxActivity news = start(XwzxActivity.class);
        MainActivity main = start(MainActivity.class);
        // Both pages are open when the reply arrives, and both must close, not just the page that
        // made the request.
        waitFor("pages closed", () -> main.isFinishing() && news.isFinishing());
        assertEquals("", SharePrefUtils.getUserId());
        assertEquals("", SharePrefUtils.getToken());
        // Besides closing the pages, main also opens login.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
