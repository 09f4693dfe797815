/*
 * Home screen activity with buttons that pick a gallery image, open Activity_Editing_image_save or
 * call AppUtils.rateApp, plus a native ad and a grid of frames downloaded as JSON. Frames are
 * fetched once per process into the static firstList and secondList, saved to default
 * SharedPreferences with Gson for offline display, and read back by Splash_Activity_Last. A
 * connectivity receiver schedules a delayed refetch whenever a network appears. The pick and album
 * actions may first show an interstitial, and pendingAction tells its dismissal callback what to
 * launch next.
 */
package com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity.Activity_Editing_Image_Save_Share;
import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity.Activity_Editing_image_save;
import com.ixdarel.photoframe.mobilephotoframe.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks and acts as the listener for the native ad created in
 * loadNativeAd.
 */
public class First_Splash_Activity extends Activity implements View.OnClickListener, AdListener {
    /**
     * Process-wide list of the first six fetched frames, shown here and in Splash_Activity_Last;
     * it outlives the activity, and an empty list is what triggers a new download.
     */
    public static ArrayList<PhotoItem> firstList = new ArrayList<>();
    /**
     * Preference key under which firstList is stored as Gson JSON.
     */
    public static String firstListKey = "arraylistfirst";
    public static String framesUrl = "http://frames.example/newaccframe/frameacc.php";
    /**
     * Every fetched frame from the seventh onward; only Splash_Activity_Last displays it.
     */
    public static ArrayList<PhotoItem> secondList = new ArrayList<>();
    public static String secondListKey = "arraygridsecond";
    /**
     * Field names read from each element of the response's frame array.
     */
    static String acLinkUrlKey = "ac_link_url";
    static String frameKey = "frame";
    static String imgUrlKey = "img_url";
    static String linkUrlKey = "link_url";
    static String nameUrlKey = "name_url";
    TextView adLabel;
    private FrameGridAdapter adapter;
    private InterstitialAd interstitialAd;
    private ExpandableHeightGridView dataGrid;
    /**
     * Set when a fetch returns a non-null response; the delayed fetch check skips its work while
     * it is true, and the network receiver clears it.
     */
    boolean framesLoaded = false;
    boolean loadPending = false;
    /**
     * Registered at the end of initialize and unregistered in onDestroy.
     */
    BroadcastReceiver networkReceiver;
    private NativeAd nativeAd;
    // 1 = pick an image, 2 = open the album once the interstitial is dismissed
    int pendingAction = 0;
    private ImageView albumButton, rateButton, startButton;

    /**
     * Adds permission to permissionsList on API 23+ when it is not granted. Returns false only
     * when it was missing and the system reports no rationale should be shown; in every other
     * case, including older devices, it returns true.
     */
    private boolean addMissingPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the frame grid: rebinds firstList if it is already filled, otherwise downloads when
     * online, or falls back to the list saved in preferences when offline. It must run after
     * setContentView, since setupGrid looks up the grid view.
     */
    private void initialize() {
        this.loadPending = true;
        setupGrid();
        if (firstList.size() == 0) {
            if (isOnline(this)) {
                new FetchFramesTask(framesUrl, this).execute();
            } else {
                this.framesLoaded = false;
                // On a first launch without network nothing has been saved yet, loadSavedList
                // returns null, and the grid stays empty.
                if (loadSavedList(this, firstListKey) != null) {
                    showSavedFrames(this);
                }
            }
        } else {
            showFrames(this);
        }
        this.networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.networkReceiver, filter);
    }

    /**
     * Parses the JSON stored under table in the default preferences back into a list; an absent
     * key gives a null string, which Gson turns into a null result. Also called statically from
     * Splash_Activity_Last.
     */
    public static ArrayList<PhotoItem> loadSavedList(Context con, String table) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
        return new Gson().fromJson(prefs.getString(table, null), new TypeToken<ArrayList<PhotoItem>>() {
        }.getType());
    }

    /**
     * Creates and starts loading a fresh interstitial each time it is called from onResume. Only
     * dismissal is handled, running the action that onClick stored in pendingAction.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_Interstitial_ad));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {

            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onError(Ad ad, AdError error) {
            }

            public void onInterstitialDismissed(Ad ad) {
                // Value 1 reopens the gallery picker with request code 1, which onActivityResult
                // handles.
                if (First_Splash_Activity.this.pendingAction == 1) {
                    First_Splash_Activity.this.startActivityForResult(new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI), 1);
                }
                // Value 2 opens the saved-images screen; each click sets pendingAction again
                // before showing the ad, so the stale value from an earlier dismissal is never
                // used.
                if (First_Splash_Activity.this.pendingAction == 2) {
                    First_Splash_Activity.this.startActivity(new Intent(First_Splash_Activity.this, Activity_Editing_image_save.class));
                }
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        this.interstitialAd.loadAd();
    }

    /**
     * Only permissions still missing are requested, so nothing is asked when storage access is
     * already granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermissions() {
        List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        if (!addMissingPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionsNeeded.add("Storage");
        }
        if (permissionsList.size() > 0) {
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 123);
        }
    }

    /**
     * This activity is the ad's listener, so onAdLoaded builds the ad view once the ad arrives.
     */
    protected void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_ad));
        this.nativeAd.setAdListener(this);
        this.nativeAd.loadAd();
    }

    /**
     * Replaces any previous adapter with a new one over the in-memory firstList.
     */
    void showFrames(Context con) {
        this.adapter = new FrameGridAdapter(con, firstList);
        this.dataGrid.setAdapter(this.adapter);
    }

    /**
     * Serializes list with Gson and stores it under table; commit writes synchronously, so the
     * data is stored before the method returns.
     */
    void saveList(Context con, ArrayList<PhotoItem> list, String table) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
        String jsonFavorites = new Gson().toJson(list);
        editor.putString(table, jsonFavorites);
        editor.commit();
    }

    /**
     * Offline counterpart of showFrames; its only caller checks first that the saved list is
     * non-null.
     */
    void showSavedFrames(Context con) {
        this.adapter = new FrameGridAdapter(con, loadSavedList(this, firstListKey));
        this.dataGrid.setAdapter(this.adapter);
    }

    /**
     * Posts a check that runs 4000 ms later on the calling thread's looper: if no fetch has
     * succeeded and the device is online, it downloads when firstList is empty or just rebinds it
     * otherwise. Exceptions from starting the task are swallowed.
     */
    public void scheduleFrameFetch(final Context con) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!First_Splash_Activity.this.framesLoaded && First_Splash_Activity.this.isOnline(con)) {
                    try {
                        if (First_Splash_Activity.firstList.size() == 0) {
                            new FetchFramesTask(First_Splash_Activity.framesUrl, con).execute();
                        } else {
                            First_Splash_Activity.this.showFrames(con);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }, 4000);
    }

    /**
     * A network that is still connecting counts as online, so a fetch may start before the link is
     * fully up.
     */
    public boolean isOnline(Context con) {
        NetworkInfo netInfo = ((ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Expands the grid to full height and opens a tapped frame's link with ACTION_VIEW; without a
     * network it shows a toast instead. Failures such as a null link or no app to handle the URI
     * are silently ignored.
     */
    private void setupGrid() {
        this.dataGrid = (ExpandableHeightGridView) findViewById(R.id.data_serv_grid);
        this.dataGrid.setExpanded(true);
        this.dataGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppUtils.isNetworkAvailable(First_Splash_Activity.this)) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(((PhotoItem) parent.getItemAtPosition(position)).getLink()));
                        First_Splash_Activity.this.startActivity(i);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(First_Splash_Activity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles the pick started with request code 1: decodes the chosen image into the shared
     * AppUtils.selectedBitmap and opens the editing-share screen. A cancelled pick or missing data
     * does nothing; a decode IOException is only logged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                AppUtils.selectedBitmap = Media.getBitmap(getContentResolver(), uri);
                startActivity(new Intent(this, Activity_Editing_Image_Save_Share.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void onAdClicked(Ad ad) {
    }

    /**
     * Inflates the custom ad layout into native_ad_container and fills its title, body, social
     * context, call to action, icon and media from the loaded ad.
     */
    public void onAdLoaded(Ad ad) {
        LinearLayout al = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_custome_ad_layout, al, false);
        al.addView(adView);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdSocialContext.setText(this.nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(this.nativeAd.getAdCallToAction());
        nativeAdTitle.setText(this.nativeAd.getAdTitle());
        nativeAdBody.setText(this.nativeAd.getAdBody());
        NativeAd.downloadAndDisplayImage(this.nativeAd.getAdIcon(), nativeAdIcon);
        this.nativeAd.getAdCoverImage();
        nativeAdMedia.setNativeAd(this.nativeAd);
        // Index 0 puts the AdChoices view first in the ad layout.
        adView.addView(new AdChoicesView(this, this.nativeAd, true), 0);
        // Registering the whole inflated layout lets the ad SDK track clicks and impressions on
        // it.
        this.nativeAd.registerViewForInteraction(adView);
    }

    /**
     * Goes on to Splash_Activity_Last only when online and firstList holds frames; otherwise the
     * task is sent to the back and the process ends here.
     */
    public void onBackPressed() {
        if (!isOnline(this) || firstList.size() <= 0) {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }
        startActivity(new Intent(this, Splash_Activity_Last.class));
    }

    /**
     * Start and album show a loaded interstitial first and defer their action to its dismissal
     * through pendingAction; with no ad ready they act at once.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sr_album:
                if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                    this.pendingAction = 2;
                    this.interstitialAd.show();
                    return;
                }
                startActivity(new Intent(this, Activity_Editing_image_save.class));
                return;
            case R.id.sr_rate:
                AppUtils.rateApp(this);
                return;
            case R.id.sr_start:
                if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                    this.pendingAction = 1;
                    this.interstitialAd.show();
                    return;
                }
                startActivityForResult(new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI), 1);
                return;
            default:
                return;
        }
    }

    /**
     * The layout must be set before initialize looks up the grid; the ad label is shown only if
     * online at creation time.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_first_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }
        loadNativeAd();
        initialize();
        this.startButton = (ImageView) findViewById(R.id.sr_start);
        this.albumButton = (ImageView) findViewById(R.id.sr_album);
        this.rateButton = (ImageView) findViewById(R.id.sr_rate);
        this.adLabel = (TextView) findViewById(R.id.adbydeveloper);
        this.adLabel.setVisibility(isOnline(this) ? View.VISIBLE : View.GONE);
        this.startButton.setOnClickListener(this);
        this.albumButton.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
    }

    protected void onDestroy() {
        unregisterReceiver(this.networkReceiver);
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    public void onError(Ad ad, AdError error) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    /**
     * A new interstitial is loaded on every resume, so one is usually ready after returning from
     * the gallery or another screen.
     */
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    /**
     * Schedules a delayed frame fetch whenever a Wi-Fi or mobile network is available and the
     * device is online.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * True until the first broadcast has been handled.
         */
        boolean firstEvent = true;

        public void onReceive(Context context, Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if (this.firstEvent) {
                this.firstEvent = false;
                First_Splash_Activity.this.loadPending = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Devices without a Wi-Fi or mobile radio report no info for it
            if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                if (First_Splash_Activity.this.isOnline(context)) {
                    Log.d("Network Available ", "Flag No 2");
                    // Clearing framesLoaded after scheduling still counts, because the posted
                    // check reads it 4 seconds later; every new connectivity event can therefore
                    // start a refetch.
                    First_Splash_Activity.this.scheduleFrameFetch(context);
                    First_Splash_Activity.this.loadPending = false;
                    First_Splash_Activity.this.framesLoaded = false;
                }
            }
        }
    }

    /**
     * Downloads the frame JSON in the background, then on the main thread splits its entries into
     * firstList and secondList, saves both and shows the grid. Both static lists are cleared in
     * onPreExecute, so the result replaces what was there.
     */
    private class FetchFramesTask extends AsyncTask<String, Void, JSONObject> {
        Context con;
        JSONArray frames = new JSONArray();
        String url;

        FetchFramesTask(String url, Context con) {
            this.url = url;
            this.con = con;
        }

        /**
         * The URL comes from the constructor; execute() passes no arguments, so params is empty.
         */
        protected JSONObject fetchJson(String... params) {
            return new JsonFetcher().getJsonFromUrl(this.url);
        }

        protected void parseFrames(JSONObject json) {
            ArrayList<PhotoItem> list;
            String listKey;
            // A null response leaves both lists empty and framesLoaded false, so a later scheduled
            // check can retry; the grid is still rebound to the empty list.
            if (json != null) {
                First_Splash_Activity.this.framesLoaded = true;
                // A fetch started while another was running replaces its entries instead of adding to them
                First_Splash_Activity.firstList.clear();
                First_Splash_Activity.secondList.clear();
                try {
                    // A missing field in any entry throws JSONException and stops parsing there;
                    // entries added before it stay in the lists and have already been saved.
                    this.frames = json.getJSONArray(frameKey);
                    for (int i = 0; i < this.frames.length(); i++) {
                        PhotoItem p = new PhotoItem();
                        JSONObject jobj = this.frames.getJSONObject(i);
                        String name = jobj.getString(nameUrlKey);
                        String link = jobj.getString(linkUrlKey);
                        String acLink = jobj.getString(acLinkUrlKey);
                        String imgUrl = jobj.getString(imgUrlKey);
                        p.setTitle(name);
                        p.setLink(link);
                        p.setAcLink(acLink);
                        p.setImageUrl(imgUrl);
                        // The first six entries fill the first list, the rest the second one
                        if (i < 6) {
                            First_Splash_Activity.firstList.add(p);
                            // Reshuffling after every add makes the final order random rather than
                            // the server's. Example: with eight entries, entries 0 to 5 end up
                            // shuffled in firstList and 6 and 7 in secondList.
                            Collections.shuffle(First_Splash_Activity.firstList);
                            list = First_Splash_Activity.firstList;
                            listKey = First_Splash_Activity.firstListKey;
                        } else {
                            First_Splash_Activity.secondList.add(p);
                            Collections.shuffle(First_Splash_Activity.secondList);
                            list = First_Splash_Activity.secondList;
                            listKey = First_Splash_Activity.secondListKey;
                        }
                        // Saving after every entry means a parse failure midway still leaves the
                        // entries read so far persisted.
                        First_Splash_Activity.this.saveList(this.con, list, listKey);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when json is null or parsing stopped early.
            First_Splash_Activity.this.showFrames(this.con);
        }

        protected JSONObject doInBackground(String... params) {
            return fetchJson(params);
        }

        protected void onPostExecute(JSONObject result) {
            parseFrames(result);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            First_Splash_Activity.firstList.clear();
            First_Splash_Activity.secondList.clear();
        }
    }
}
