/*
 * Robolectric tests of the start screen and the exit screen behind it. The app fetches a catalogue
 * of eight frames from the FramesServer that AppHarness starts. It splits them into the static
 * firstList of six, which the grid shows, and secondList of two, and saves both in default shared
 * preferences. The tests check that split, the offline fallback to the saved list, the delayed
 * refetch after a connectivity broadcast, taps on frames and buttons, and the exit screen's grids.
 * framesShown waits for the grid to reach a count, and setOnline switches Robolectric's
 * connectivity manager between a connected wifi network and none.
 */
package com.ixdarel.photoframe.mobilephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity.Activity_Editing_Image_Save_Share;
import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity.Activity_Editing_image_save;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.First_Splash_Activity;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.JsonFetcher;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.PhotoItem;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.Splash_Activity_Last;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    /**
     * The six titles expected in firstList; tests compare them as sets, so their order does not
     * matter.
     */
    private static final List<String> FIRST_SIX = Arrays.asList("Gold Leaf", "Ocean Blue", "Spring Green", "Sunset", "Royal Purple", "Lagoon");

    private static GridView framesShown(First_Splash_Activity activity, int count) throws Exception {
        GridView grid = (GridView) activity.findViewById(R.id.data_serv_grid);
        // Waits for an exact count, so with 0 it returns as soon as an empty adapter is set.
        AppHarness.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    private static List<String> titles(ArrayList<PhotoItem> items) {
        List<String> titles = new ArrayList<>();
        for (PhotoItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The wifi network info is always registered as connected; online or not is decided only
        // by whether it is also the active network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
    }

    @Test
    public void opensWithPermissionAdAndTheFirstSixFramesSplitAndSaved() throws Exception {
        First_Splash_Activity activity = AppHarness.start();
        // The storage permission is asked for when the screen starts.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        GridView grid = framesShown(activity, 6);
        // Eight catalogue frames end up as six in firstList and two in secondList, and both lists
        // are saved under their keys.
        assertEquals(new HashSet<>(FIRST_SIX), new HashSet<>(titles(First_Splash_Activity.firstList)));
        assertEquals(new HashSet<>(Arrays.asList("Walnut", "Rose")), new HashSet<>(titles(First_Splash_Activity.secondList)));
        assertEquals(6, First_Splash_Activity.loadSavedList(activity, First_Splash_Activity.firstListKey).size());
        assertEquals(2, First_Splash_Activity.loadSavedList(activity, First_Splash_Activity.secondListKey).size());
        PhotoItem first = (PhotoItem) grid.getAdapter().getItem(0);
        // Picture URLs are served from the same loopback server.
        assertTrue(first.getImageUrl().startsWith(AppHarness.serverBase() + "/pictures/"));

        LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        assertEquals(1, adContainer.getChildCount());
        assertEquals("Sample ad", ((TextView) adContainer.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adbydeveloper).getVisibility());
    }

    @Test
    public void unreadableCatalogueGivesNullAndAnEmptyGrid() throws Exception {
        String base = AppHarness.serverBase();
        // Neither the PNG body nor the missing path gives a parsable catalogue, so both return
        // null; the catalogue path returns eight frames, which the app splits into six and two.
        assertNull(new JsonFetcher().getJsonFromUrl(base + "/pictures/frame_01.png"));
        assertNull(new JsonFetcher().getJsonFromUrl(base + "/nothing-here"));
        assertEquals(8, new JsonFetcher().getJsonFromUrl(base + "/newaccframe/frameacc.php").getJSONArray("frame").length());

        // Built directly rather than through start, so the failing URL stays in place; the empty
        // firstList then leaves the grid with no frames.
        First_Splash_Activity.framesUrl = base + "/nothing-here";
        First_Splash_Activity.firstList.clear();
        First_Splash_Activity activity = Robolectric.buildActivity(First_Splash_Activity.class).setup().get();
        framesShown(activity, 0);
    }

    @Test
    public void offlineShowsTheSavedListAndANetworkChangeFetchesAgain() throws Exception {
        ArrayList<PhotoItem> saved = new ArrayList<>();
        saved.add(new PhotoItem());
        saved.get(0).setTitle("Saved");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(First_Splash_Activity.firstListKey, new Gson().toJson(saved)).commit();
        // Set before start so that the activity begins offline.
        setOnline(false);
        First_Splash_Activity offline = AppHarness.start();
        // While offline, the adbydeveloper view is hidden.
        assertEquals(View.GONE, offline.findViewById(R.id.adbydeveloper).getVisibility());
        // While offline, the grid shows the single saved item, not fetched frames.
        GridView grid = framesShown(offline, 1);
        assertEquals("Saved", ((PhotoItem) grid.getAdapter().getItem(0)).getTitle());

        setOnline(true);
        offline.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // After 3900 ms the refetch has not happened, since firstList is still empty. 200 ms more,
        // 4100 ms in all, lets it run and fill the grid with six, so the broadcast's refetch waits
        // between 3900 and 4100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(0, First_Splash_Activity.firstList.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        framesShown(offline, 6);
    }

    @Test
    public void aNetworkChangeDuringTheFirstFetchAddsNoDuplicates() throws Exception {
        // A paused executor holds the AsyncTask background work until runAll, so both fetches can
        // be queued before either finishes.
        PausedExecutorService fetches = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fetches);
        setOnline(true);
        First_Splash_Activity activity = AppHarness.start();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 4100 ms passes the refetch delay measured in the offline test, so the second fetch is
        // queued while the first is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        // The first fetch is still running when the change fetches again.
        assertEquals(2, fetches.runAll());
        // runAll ran two fetches, the one from start and the one from the broadcast. Idling
        // delivers both results, and the lists must still hold six and two, not twelve and four.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(FIRST_SIX), new HashSet<>(titles(First_Splash_Activity.firstList)));
        assertEquals(6, First_Splash_Activity.firstList.size());
        assertEquals(2, First_Splash_Activity.secondList.size());
    }

    @Test
    public void tappingAFrameOpensItsLinkOnlineAndToastsOffline() throws Exception {
        First_Splash_Activity activity = AppHarness.start();
        GridView grid = framesShown(activity, 6);
        // performItemClick with a null view, position 2 and id 2 taps the third frame, which must
        // open its link in an ACTION_VIEW intent.
        grid.performItemClick(null, 2, 2);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(First_Splash_Activity.firstList.get(2).getLink()), view.getData());

        setOnline(false);
        // Clears the intent from the online tap, so the null check below sees only what the
        // offline tap starts.
        shadowOf(activity).clearNextStartedActivities();
        grid.performItemClick(null, 2, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startPicksAPhotoAndOpensTheEditorWithIt() throws Exception {
        Activity_Editing_Image_Save_Share editor = AppHarness.pickPhoto(AppHarness.start());
        assertNotNull(AppUtils.selectedBitmap);
        // assertSame checks that the editor shows the very bitmap object stored in the static
        // AppUtils.selectedBitmap, not a copy.
        assertSame(AppUtils.selectedBitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.select_image)).getDrawable()).getBitmap());
    }

    @Test
    public void albumAndRateOpenTheirScreens() throws Exception {
        First_Splash_Activity activity = AppHarness.start();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sr_album).performClick();
        assertEquals(Activity_Editing_image_save.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The rate button opens the package's store page through a market URI.
        activity.findViewById(R.id.sr_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.ixdarel.photoframe.mobilephotoframe"), rate.getData());
    }

    @Test
    public void backOpensTheExitScreenWithBothListsAndItsLinks() throws Exception {
        First_Splash_Activity activity = AppHarness.start();
        framesShown(activity, 6);
        // Back from the start screen opens Splash_Activity_Last instead of closing; its trending
        // grid shows secondList and its other grid shows firstList.
        activity.onBackPressed();
        Splash_Activity_Last last = AppHarness.follow(activity, Splash_Activity_Last.class);
        GridView trending = (GridView) last.findViewById(R.id.AllNewTrendingData);
        assertEquals(2, trending.getAdapter().getCount());
        assertEquals(6, ((GridView) last.findViewById(R.id.Allnewdata)).getAdapter().getCount());
        trending.performItemClick(null, 1, 1);
        // Position 1 of the trending grid opens the second link in secondList, so the grid keeps
        // the list's order.
        assertEquals(Uri.parse(First_Splash_Activity.secondList.get(1).getLink()), shadowOf(last).getNextStartedActivity().getData());

        last.onBackPressed();
        // The first back only warns with a toast; the sr_back button then finishes the screen.
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        last.findViewById(R.id.sr_back).performClick();
        assertTrue(last.isFinishing());

        // With the static lists emptied, a fresh exit screen still shows two and six frames, read
        // back from the lists that the fetch saved in preferences.
        First_Splash_Activity.firstList.clear();
        First_Splash_Activity.secondList.clear();
        Splash_Activity_Last saved = Robolectric.buildActivity(Splash_Activity_Last.class).setup().get();
        assertEquals(2, ((GridView) saved.findViewById(R.id.AllNewTrendingData)).getAdapter().getCount());
        assertEquals(6, ((GridView) saved.findViewById(R.id.Allnewdata)).getAdapter().getCount());
        // Tapping a saved frame opens its link too.
        for (int id : new int[]{R.id.AllNewTrendingData, R.id.Allnewdata}) {
            GridView grid = (GridView) saved.findViewById(id);
            // In each grid, position 1 must open the link of the item that the grid's adapter
            // holds there.
            grid.performItemClick(null, 1, 1);
            assertEquals(Uri.parse(((PhotoItem) grid.getAdapter().getItem(1)).getLink()), shadowOf(saved).getNextStartedActivity().getData());
        }
    }
}
