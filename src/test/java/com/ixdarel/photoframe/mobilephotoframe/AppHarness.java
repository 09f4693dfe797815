/*
 * Static helpers that every test shares to drive the app as a phone would. start first makes sure
 * the FramesServer runs (serverBase creates it once and keeps it in a static field). It then
 * points the splash activity's static framesUrl at the server's catalogue, clears the static frame
 * lists and registers MediaProvider before building the launcher activity. follow turns the intent
 * a tap started into the next activity, pickPhoto chains both through the gallery answer, and
 * layout and waitFor give views their size and let main-looper work finish.
 */
package com.ixdarel.photoframe.mobilephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity.Activity_Editing_Image_Save_Share;

import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.First_Splash_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import frameserver.FramesServer;
import mediaprovider.MediaProvider;

/**
 * Starts the app as the phone would: the frames server replacement on loopback with framesUrl
 * pointed at it, the media provider stand-in registered, and the manifest's launcher activity.
 */
public final class AppHarness {
    /**
     * Colour painted over the picked picture so that tests can tell it from Robolectric's blank
     * one.
     */
    public static final int PHOTO_COLOUR = Color.rgb(0, 200, 255);
    private static FramesServer server;

    public static String serverBase() throws Exception {
        if (server == null) {
            // The same folder also holds, under pictures, the images that AlbumTest copies.
            server = new FramesServer(new File("stubs/frameserver"));
        }
        return server.baseUrl();
    }

    public static First_Splash_Activity start() throws Exception {
        serverBase();
        // Set before the activity is built, since this static field is what the activity fetches
        // from.
        First_Splash_Activity.framesUrl = server.catalogueUrl();
        // Both lists are static and outlive a test; clearing them keeps frames from an earlier
        // test out of the counts that the tests assert.
        First_Splash_Activity.firstList.clear();
        First_Splash_Activity.secondList.clear();
        // Registered under the MediaStore authority "media", so the app's media store queries
        // reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher activity must be declared for the package; with none or several,
        // the test fails here.
        assertEquals(1, found.size());
        launch.setClassName(app, found.get(0).activityInfo.name);
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // The cast throws ClassCastException if the launcher is not First_Splash_Activity; setup
        // runs the activity through create, start, resume and visible.
        return (First_Splash_Activity) Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** Starts the activity that from asked for last, as the phone would. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Removes the intent from the started-activity queue, so a later call sees another one; if
        // nothing was started, next is null and the following line throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Start on the start screen: through the interstitial to the gallery, which answers with a picture. */
    public static Activity_Editing_Image_Save_Share pickPhoto(First_Splash_Activity start) {
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.sr_start).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Delivers RESULT_OK with a file URI for frame_01.png to the start screen's
        // onActivityResult.
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/frameserver/pictures/frame_01.png"))));
        // Robolectric's media store answers with a blank picture: give it a colour, as a photo has.
        AppUtils.selectedBitmap.eraseColor(PHOTO_COLOUR);
        return follow(start, Activity_Editing_Image_Save_Share.class);
    }

    /** Lays the view out at the given size, as a frame of the phone would. */
    public static void layout(View view, int width, int height) {
        // EXACTLY specs give the view this size, whatever its layout parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round; 500 rounds of 20 ms sleep cap the wait near
        // ten seconds, plus the time that idle takes.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold when the rounds run out.
        assertTrue(condition.getAsBoolean());
    }
}
