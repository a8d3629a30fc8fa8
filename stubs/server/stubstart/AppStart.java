// Backend stand-in's start (test code, not a test): launches the app's launcher activity under Robolectric
// against the stand-in server, follows the screens it starts, prints where it stops and saves target/start.png.
// -Dlaunch=first (default) | later (first-launch flag cleared) | user (also logged in as the seed's user "1").
package stubstart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dralero.xfjy.StubRunner;
import com.dralero.xfjy.ui.splash.SplashActivity;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(StubRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        String launch = System.getProperty("launch", "first");
        if (!launch.equals("first")) SharePrefUtils.saveIsFirst(false);
        if (launch.equals("user")) {
            SharePrefUtils.saveUserId("1");
            SharePrefUtils.saveToken("1");
        }
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("start: " + a.getClass().getSimpleName());
        // Stops after 40 quiet rounds of 0.5 s looper time (and a little real time for the server's replies).
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                a = Robolectric.buildActivity(c, next).setup().get();
                System.out.println("start: -> " + c.getSimpleName());
                quiet = 0;
            }
        }
        System.out.println("start: reached " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        print(root);
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/start.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("start: screenshot " + new File("target/start.png").getAbsolutePath());
    }

    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("start: text \"" + ((TextView) v).getText() + "\"");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
