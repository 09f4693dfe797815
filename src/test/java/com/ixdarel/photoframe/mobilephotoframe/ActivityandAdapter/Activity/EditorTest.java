package com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixdarel.photoframe.mobilephotoframe.AppHarness;
import com.ixdarel.photoframe.mobilephotoframe.R;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.First_Splash_Activity;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import editor.StickerView;
import editor.TextStickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private Activity_Editing_Image_Save_Share editor;
    private ViewGroup square;
    private ImageView photo, frame;

    @Before
    public void openEditorWithAPickedPhoto() throws Exception {
        editor = AppHarness.pickPhoto(AppHarness.start());
        square = (ViewGroup) editor.findViewById(R.id.save_relative);
        photo = (ImageView) editor.findViewById(R.id.select_image);
        frame = (ImageView) editor.findViewById(R.id.frame_imageview);
    }

    private void show(int tab) {
        editor.findViewById(tab).performClick();
        relayout();
    }

    private void relayout() {
        View root = editor.getWindow().getDecorView();
        AppHarness.layout(root, root.getWidth(), root.getHeight());
    }

    private static boolean touch(View view, int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static MotionEvent twoFingers(int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            at[i].x = 100 + (i == 0 ? -spread : spread);
            at[i].y = 100;
        }
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float matrixValue(ImageView view, int index) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[index];
    }

    @Test
    public void showsThePhotoUnderTheFirstFrameInAScreenWideSquareAndMovesAndZoomsIt() {
        int width = AppUtils.getScreenWidth(editor);
        assertEquals(width, square.getLayoutParams().width);
        assertEquals(width, square.getLayoutParams().height);
        assertSame(AppUtils.selectedBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals(3, editor.frameDrawableArray.length);
        assertSame(editor.frameDrawableArray[0], frame.getDrawable());

        float x = matrixValue(photo, Matrix.MTRANS_X);
        touch(square, MotionEvent.ACTION_DOWN, 10, 10);
        touch(square, MotionEvent.ACTION_MOVE, 40, 50);
        touch(square, MotionEvent.ACTION_UP, 40, 50);
        assertEquals(x + 30, matrixValue(photo, Matrix.MTRANS_X), 0.01);

        float scale = matrixValue(photo, Matrix.MSCALE_X);
        touch(square, MotionEvent.ACTION_DOWN, 80, 100);
        square.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20));
        square.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 40));
        assertEquals(scale * 2, matrixValue(photo, Matrix.MSCALE_X), 0.01);
    }

    @Test
    public void frameTapPutsThatFrameOverThePhoto() {
        show(R.id.click_frame);
        RecyclerView frames = (RecyclerView) editor.findViewById(R.id.frame_recycleview);
        View item = frames.getChildAt(2);
        assertSame(AppUtils.selectedBitmap, ((BitmapDrawable) ((ImageView) item.findViewById(R.id.framerecyview)).getDrawable()).getBitmap());
        item.performClick();
        assertSame(editor.frameDrawableArray[2], frame.getDrawable());
    }

    @Test
    public void stickerTapAddsStickersThatDragSelectAndDelete() {
        show(R.id.click_sticker);
        RecyclerView stickers = (RecyclerView) editor.findViewById(R.id.sticker_recycleview);
        assertEquals(AppUtils.stickerIds.length, stickers.getAdapter().getItemCount());
        stickers.getChildAt(0).performClick();
        stickers.getChildAt(1).performClick();
        relayout();
        assertEquals(4, square.getChildCount());
        assertTrue(square.getChildAt(3) instanceof StickerView);

        // Both start in the square's middle (160, 160), 96 px wide; the newer one, in edit, is dragged away.
        touch(square, MotionEvent.ACTION_DOWN, 160, 160);
        touch(square, MotionEvent.ACTION_MOVE, 220, 220);
        touch(square, MotionEvent.ACTION_UP, 220, 220);
        // Selecting the older one takes the newer out of edit: a tap on its corner selects it, not deletes it.
        tap(square, 140, 140);
        tap(square, 172, 172);
        assertEquals(4, square.getChildCount());
        tap(square, 172, 172);
        assertEquals(3, square.getChildCount());
        assertTrue(square.getChildAt(2) instanceof StickerView);
        // A touch beside the sticker falls through to the photo.
        assertTrue(touch(square, MotionEvent.ACTION_DOWN, 20, 20));
    }

    @Test
    public void textDialogAddsTheTextInTheChosenColourAndFont() {
        editor.findViewById(R.id.click_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.done_textview).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals(2, square.getChildCount());

        EditText input = (EditText) dialog.findViewById(R.id.edittext_textview);
        input.setText("Hi");
        View colours = dialog.findViewById(R.id.fontcolor_picker);
        AppHarness.layout(colours, 180, 48);
        tap(colours, 115, 20);
        int blue = Color.parseColor("#2196F3");
        assertEquals(blue, input.getCurrentTextColor());
        RecyclerView fonts = (RecyclerView) dialog.findViewById(R.id.font_recycleview);
        AppHarness.layout(fonts, 1000, 56);
        Object startFont = input.getTypeface();
        fonts.getChildAt(4).performClick();
        assertNotNull(input.getTypeface());
        assertFalse(startFont == input.getTypeface());

        dialog.findViewById(R.id.done_textview).performClick();
        assertFalse(dialog.isShowing());
        relayout();
        View text = square.getChildAt(2);
        assertTrue(text instanceof TextStickerView);
        Bitmap drawn = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(drawn));
        boolean blueSeen = false;
        for (int x = 0; x < drawn.getWidth() && !blueSeen; x++) {
            int pixel = drawn.getPixel(x, drawn.getHeight() / 2);
            blueSeen = Color.alpha(pixel) == 255 && Color.blue(pixel) > 200 && Color.red(pixel) < 80;
        }
        assertTrue(blueSeen);
    }

    @Test
    public void effectBarsTintAndClearAndOpacityBarsSetAlpha() {
        show(R.id.click_effect);
        for (int[] pair : new int[][]{{R.id.framefilter_seekbar, R.id.frame_imageview}, {R.id.imagefilter_seekbar, R.id.select_image}}) {
            View bar = editor.findViewById(pair[0]);
            ImageView target = (ImageView) editor.findViewById(pair[1]);
            touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 0);
            assertNotNull(target.getColorFilter());
            touch(bar, MotionEvent.ACTION_MOVE, 0, bar.getHeight());
            assertNull(target.getColorFilter());
        }
        show(R.id.click_opacity);
        for (int[] pair : new int[][]{{R.id.frameopacity_seekbar, R.id.frame_imageview}, {R.id.imageopacity_seekbar, R.id.select_image}}) {
            ArcSeekBar bar = (ArcSeekBar) editor.findViewById(pair[0]);
            ImageView target = (ImageView) editor.findViewById(pair[1]);
            touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 0);
            assertEquals(128, target.getImageAlpha());
            touch(bar, MotionEvent.ACTION_MOVE, 0, bar.getHeight());
            assertEquals(0, target.getImageAlpha());
        }
    }

    @Test
    public void saveWritesTheSquareThroughTheAdAndOpensTheShareScreen() throws Exception {
        show(R.id.click_sticker);
        ((RecyclerView) editor.findViewById(R.id.sticker_recycleview)).getChildAt(0).performClick();
        relayout();
        editor.findViewById(R.id.cilck_save).performClick();
        AppHarness.waitFor(editor::isFinishing);

        File saved = new File(AppUtils.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Frame"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, picture.getWidth());
        assertEquals(Color.parseColor("#C9A227"), picture.getPixel(5, 5));
        assertEquals(AppHarness.PHOTO_COLOUR, picture.getPixel(60, 60));
        assertEquals(Color.parseColor("#E53935"), picture.getPixel(160, 160));
        // The sticker is saved out of edit: no delete mark at its corner.
        assertEquals(AppHarness.PHOTO_COLOUR, picture.getPixel(113, 113));

        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        Activity_Editing_Image_Share share = AppHarness.follow(editor, Activity_Editing_Image_Share.class);
        assertEquals(320, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aSaveThatCannotWriteToastsAndStaysInTheEditor() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Frame");
        folder.getParentFile().mkdirs();
        // A file where the folder should be: nothing can be written into it.
        assertTrue(folder.createNewFile());
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.cilck_save).performClick();
        AppHarness.waitFor(() -> "The image could not be saved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backReturnsToTheStartScreen() {
        editor.onBackPressed();
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(First_Splash_Activity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
