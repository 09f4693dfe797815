/*
 * Runs as a test but serves as a launcher. After AppHarness.start it polls, laying out the whole
 * window each time, until the frame grid has six children that all show a picture. It then draws
 * the window into a bitmap, saves it as a PNG and prints each child's title.
 */
package com.ixdarel.photoframe.mobilephotoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.First_Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the app from its launcher, waits for the promoted frames,
 * writes the start screen to target/start-screen.png and prints the titles it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        First_Splash_Activity activity = AppHarness.start();
        final View root = activity.getWindow().getDecorView();
        final GridView grid = (GridView) activity.findViewById(R.id.data_serv_grid);
        AppHarness.waitFor(() -> {
            // Measures and lays out again at the window's current size on every poll, because the
            // GridView only creates child views for newly arrived frames during layout.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            // Six is the size of the first frame list that the start screen shows.
            if (grid.getChildCount() < 6) {
                return false;
            }
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A null drawable means that frame's picture has not loaded yet.
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.grid_item_image)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen written to target/start-screen.png; frames shown:");
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.grid_item_title)).getText());
        }
    }
}
