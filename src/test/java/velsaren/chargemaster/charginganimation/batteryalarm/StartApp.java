/*
 * Runs the app screen by screen under Robolectric. It starts from the launcher intent that the
 * package manager reports, then keeps taking the next activity the app started and builds it.
 * After each screen is set up and the main looper has idled, its decor view is drawn into a bitmap
 * and saved as a numbered PNG. Intents that leave the package are logged and dropped.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): launches the app as Android does, through the manifest's launcher
 * activity, lets the app's own code carry on, and writes a PNG of each screen that it reaches
 * under target/screens/. Robolectric is the host; this is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity; the loop then only idles.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        int screen = 0;
        int quiet = 0;
        // The loop stops after 12 screens, or after 20 idle rounds of 500 ms (10 seconds of
        // simulated time) with no new in-app activity; quiet goes back to 0 each time a screen is
        // reached.
        while ((intent != null || quiet < 20) && screen < 12) {
            if (intent != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup takes the activity through create, start and resume until it is visible.
                // Idling for 1500 ms then lets posted work such as delayed navigation run before
                // the capture.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
                screen++;
                // Example: the third screen, of a class named X, is saved as 03-X.png, so the
                // files sort in the order they were reached.
                save(activity, new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName())));
                System.out.println("Reached " + type.getName());
                quiet = 0;
            } else {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                quiet++;
            }
            // Robolectric keeps started activities in a queue and each call removes one, so
            // activities started together are handled one per round of the loop.
            intent = shadowOf(app).getNextStartedActivity();
            // Intents with no component, and intents for other packages, are skipped, so
            // Class.forName only sees classes of this app.
            while (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("Left the app with " + intent);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // A view that has not been laid out has a width or height of 0, which createBitmap
        // rejects; Math.max keeps the image at least 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
