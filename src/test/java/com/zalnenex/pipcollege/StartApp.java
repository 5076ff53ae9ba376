/*
 * Runs the app once for screenshots. A StubServer serves stubs/server/data on a free port, JVM
 * proxy properties point at it, and Robolectric builds the launcher activity. After each screen
 * the main looper is idled until another activity starts or 6000 ms pass. The started intent
 * becomes the next activity, for at most five screens. The server is stopped in finally, even if a
 * step throws.
 */
package com.zalnenex.pipcollege;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start (README): the stand-in server, then the app launched through its MAIN/LAUNCHER intent
 * under Robolectric, idled through the splash; each screen reached is saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        // The standard http.proxyHost and http.proxyPort properties send plain http connections
        // made through the JDK's URL classes to the server; https uses separate properties.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The first activity comes from the manifest through reflection, not from a hard-coded
            // class.
            Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(first, launch).setup().get();
            for (int step = 0; activity != null && step < 5; step++) {
                long end = System.currentTimeMillis() + 6000;
                Intent next = null;
                // peek leaves the intent queued; the 100 ms sleep gives background threads time to
                // post work before the next idle.
                while (next == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(activity).peekNextStartedActivity();
                    Thread.sleep(100);
                }
                // Saved before the break, so the last screen reached also gets a screenshot.
                save(activity);
                if (next == null) break;
                next = shadowOf(activity).getNextStartedActivity();
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) is needed because createBitmap rejects a zero width or height, as a
        // view not yet laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named by activity class, so a second visit to the same screen overwrites its file.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + ", screenshot: " + file.getAbsolutePath());
    }
}
