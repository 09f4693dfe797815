package com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.ixdarel.photoframe.mobilephotoframe.R;

/**
 * Helpers and shared state of the app: the picked photo, the last saved image and the stickers.
 */
public class AppUtils {
    // The photo picked on the start screen; the editor and its frame list show it.
    public static Bitmap selectedBitmap;
    // The image file the editor saved last, or the one picked in the album; the share screen shows it.
    public static String savedImagePath;
    public static int[] stickerIds = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4};

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Opens the app's page in the store.
    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
