/*
 * Robolectric tests of the album screen, reached from the app's start screen the way a user
 * reaches it. Each test calls openAlbumWith first, which copies count pictures into the Photo
 * Frame folder of external storage, starts the app through AppHarness, taps the album button and
 * lays out the RecyclerView. That fills the saved, album and grid fields that the other helpers
 * and the assertions read. delete taps an item's delete button, answers the confirmation dialog
 * and lays the grid out again, so the next getChildAt sees the current items.
 */
package com.ixdarel.photoframe.mobilephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity.Activity_Editing_Image_Share;
import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity.Activity_Editing_image_save;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.First_Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * Files copied by openAlbumWith, in copy order; tests compare share URIs against them and
     * check that they vanish after a confirmed delete.
     */
    private File[] saved;
    private Activity_Editing_image_save album;
    private RecyclerView grid;

    /** Saves count pictures where the editor saves them, then opens the album from the start screen. */
    private void openAlbumWith(int count) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Frame");
        folder.mkdirs();
        // With count 0 the array is empty and the loop copies nothing, which leaves the folder
        // empty for anEmptyAlbumSaysSo.
        saved = new File[count];
        for (int i = 0; i < count; i++) {
            saved[i] = new File(folder, "Peacock_" + i + ".jpg");
            // Picture i is copied from frame_0(i+1).png, so index 0 takes frame_01.png and index 1
            // takes frame_02.png; this naming only fits counts up to nine. Files.copy without
            // options throws if the target already exists, so each test needs the folder free of
            // these names.
            Files.copy(new File("stubs/frameserver/pictures/frame_0" + (i + 1) + ".png").toPath(), saved[i].toPath());
        }
        First_Splash_Activity start = AppHarness.start();
        // Runs the start screen's pending main-looper work before its album button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.sr_album).performClick();
        // Consumes the intent the tap started, checks that it names the album activity and builds
        // that activity through setup.
        album = AppHarness.follow(start, Activity_Editing_image_save.class);
        grid = (RecyclerView) album.findViewById(R.id.album_recycleview);
        // Without a layout pass the RecyclerView has no child views, so getChildAt in the tests
        // and in delete would return null; the adapter count does not depend on this.
        AppHarness.layout(grid, 320, 470);
    }

    private View emptyNote() {
        return album.findViewById(R.id.album_empty);
    }

    /**
     * position is the index of a laid-out child and button is a DialogInterface button constant;
     * either answer must close the dialog.
     */
    private void delete(int position, int button) {
        grid.getChildAt(position).findViewById(R.id.item_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Lays the grid out again so its children match the adapter after a removal.
        AppHarness.layout(grid, 320, 470);
    }

    @Test
    public void listsTheSavedImagesAndATapSharesOne() throws Exception {
        openAlbumWith(2);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, emptyNote().getVisibility());
        // Child 1 is the second picture, as the EXTRA_STREAM check against saved[1] confirms.
        grid.getChildAt(1).performClick();
        Activity_Editing_Image_Share share = AppHarness.follow(album, Activity_Editing_Image_Share.class);
        assertNotNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());
        share.findViewById(R.id.share_button).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheImageAndTheLastLeavesTheNote() throws Exception {
        openAlbumWith(2);
        // Cancelling keeps both items and the file on disk.
        delete(0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(saved[0].exists());

        delete(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertFalse(saved[0].exists());
        assertEquals(View.GONE, emptyNote().getVisibility());

        // The remaining picture now sits at position 0, so this deletes saved[1], and the empty
        // note appears.
        delete(0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved[1].exists());
        assertEquals(View.VISIBLE, emptyNote().getVisibility());
    }

    @Test
    public void itemShareAndSetAsStartTheirIntents() throws Exception {
        openAlbumWith(1);
        grid.getChildAt(0).findViewById(R.id.all_social).performClick();
        Intent send = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", send.getType());

        // Set-as is wrapped in a chooser; the ATTACH_DATA intent is read back from the chooser's
        // EXTRA_INTENT.
        grid.getChildAt(0).findViewById(R.id.dps).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(Uri.fromFile(saved[0]), setAs.getData());
    }

    @Test
    public void anEmptyAlbumSaysSo() throws Exception {
        openAlbumWith(0);
        assertEquals(View.VISIBLE, emptyNote().getVisibility());
    }
}
