/*
 * Runs the app once as a launcher would, for looking at its first screen outside a device. main
 * runs the single test through JUnit, which starts Robolectric with native graphics at a 360x640
 * dp xhdpi screen. The test starts BackendServer at the app's configured URL, resolves the
 * launcher activity from the package manager and brings it up. It then walks the visible views to
 * print their texts and draws the window into a PNG.
 */
package com.obmetia.iov.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.obmetia.iov.zyc.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here: runs the backend stand-in, then launches the manifest's launcher activity
 * under Robolectric as a phone's launcher would, prints the texts on the screen and saves a
 * screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        // Set before JUnit starts, so the Robolectric runner reads this setting when it loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status follows the test: 0 if it passed, 1 if it failed, after the failure
        // traces are printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer.start(app.getString(R.string.server_url));
        // The launch intent comes from the manifest's launcher entry, so the screen shown is
        // whatever the manifest declares rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, so the views have been
        // measured and laid out before they are printed and drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getSimpleName());
        printTexts(root);
        // Sized from the laid-out window, e.g. 720x1280 px for 360x640 dp at density 2. The file
        // write fails if the target directory is missing.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped with all its children, so hidden texts are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with no text falls to the next branch, but it is not a ViewGroup, so nothing
        // is printed for it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
