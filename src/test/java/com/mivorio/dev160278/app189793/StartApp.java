/*
 * Launches whichever activity the manifest declares for MAIN/LAUNCHER, the way a launcher would,
 * with an explicit intent. It lets background work deliver for about a second, then walks the view
 * tree printing every visible non-empty text. Finally it draws the decor view into a bitmap.
 * Native graphics mode is what makes that drawing produce real pixels.
 */
package com.mivorio.dev160278.app189793;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android's launcher would: the manifest's MAIN/LAUNCHER activity. Prints the
 * texts that the screen shows and writes target/start.png. It asserts nothing and is not part of
 * the test run: {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app's own activities.
        final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException if none is declared.
        final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // A raw Class is used because the activity's type is only known at run time.
        final Class launcher = Class.forName(info.activityInfo.name);
        // setClassName makes the launch intent explicit while keeping its action and category.
        // setup() then drives the activity through create, start, resume and visible.
        final Activity activity = (Activity) Robolectric.buildActivity(launcher,
                launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // let the background loaders deliver
        for (int i = 0; i < 10; i++) {
            // A real sleep lets other threads progress, and idling the main looper delivers what
            // they posted. Ten rounds come to roughly one second.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        final View decor = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.getName());
        printTexts(decor);
        // The bitmap takes the decor view's laid-out size. createBitmap throws if either size is
        // 0.
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        final File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printTexts(final View view) {
        // Returning here skips a hidden view's whole subtree, even children that are themselves
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first, in child order, so output follows drawing order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
