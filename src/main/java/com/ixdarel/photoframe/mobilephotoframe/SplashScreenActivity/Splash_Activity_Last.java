/*
 * Second screen showing two grids from First_Splash_Activity's static lists: secondList in the
 * trending grid, firstList in the other. When a list is empty in memory, as after a process
 * restart, it falls back to the copy saved in preferences. Tapping a frame opens its link;
 * pressing back twice within two seconds ends the whole process, while the on-screen back button
 * just finishes this screen.
 */
package com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.photoframe.mobilephotoframe.R;

import java.util.Collections;

public class Splash_Activity_Last extends Activity {
    /**
     * Static, so the two-second window survives recreation of the activity; starting at zero, the
     * first press only shows the toast.
     */
    private static long lastBackPressTime;
    TextView adLabel;
    private FrameGridAdapter trendingAdapter;
    private ImageView backButton;
    private FrameGridAdapter newAdapter;
    private GridView trendingGrid, newGrid;

    private void setupListeners() {
        this.newGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(((PhotoItem) parent.getItemAtPosition(position)).getLink()));
                    Splash_Activity_Last.this.startActivity(i);
                } catch (Exception e) {
                }
            }
        });
        this.trendingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(((PhotoItem) parent.getItemAtPosition(position)).getLink()));
                    Splash_Activity_Last.this.startActivity(i);
                } catch (Exception e) {
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Runs Activity's default back handling directly, skipping the double-press check
                // in this class's onBackPressed.
                Splash_Activity_Last.super.onBackPressed();
            }
        });
    }

    public void onBackPressed() {
        // Example: a press at time t stores t; a second press before t + 2000 ms exits, a later
        // one shows the toast again and restarts the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }
        Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        lastBackPressTime = System.currentTimeMillis();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_last_layout);
        this.backButton = (ImageView) findViewById(R.id.sr_back);
        this.trendingGrid = (GridView) findViewById(R.id.AllNewTrendingData);
        this.newGrid = (GridView) findViewById(R.id.Allnewdata);
        this.adLabel = (TextView) findViewById(R.id.adbydeveloper);
        this.adLabel.setVisibility(AppUtils.isNetworkAvailable(this) ? View.VISIBLE : View.GONE);
        setupListeners();
        try {
            // The in-memory list takes priority; the saved copy is read only when secondList is
            // empty.
            if (First_Splash_Activity.secondList.size() >= 1) {
                this.trendingAdapter = new FrameGridAdapter(this, First_Splash_Activity.secondList);
                this.trendingGrid.setAdapter(this.trendingAdapter);
                Collections.shuffle(First_Splash_Activity.secondList);
            } else if (First_Splash_Activity.loadSavedList(getApplicationContext(), First_Splash_Activity.secondListKey) != null && First_Splash_Activity.loadSavedList(getApplicationContext(), First_Splash_Activity.secondListKey).size() > 0) {
                try {
                    this.trendingAdapter = new FrameGridAdapter(this, First_Splash_Activity.loadSavedList(getApplicationContext(), First_Splash_Activity.secondListKey));
                    this.trendingGrid.setAdapter(this.trendingAdapter);
                } catch (Exception e) {
                }
            }
            // Same order of sources as above: firstList in memory first, then its saved copy; any
            // exception leaves the grids without adapters.
            if (First_Splash_Activity.firstList.size() >= 1) {
                this.newAdapter = new FrameGridAdapter(this, First_Splash_Activity.firstList);
                this.newGrid.setAdapter(this.newAdapter);
                Collections.shuffle(First_Splash_Activity.firstList);
            } else if (First_Splash_Activity.loadSavedList(getApplicationContext(), First_Splash_Activity.firstListKey) != null && First_Splash_Activity.loadSavedList(getApplicationContext(), First_Splash_Activity.firstListKey).size() > 0) {
                this.newAdapter = new FrameGridAdapter(this, First_Splash_Activity.loadSavedList(getApplicationContext(), First_Splash_Activity.firstListKey));
                this.newGrid.setAdapter(this.newAdapter);
            }
        } catch (Exception e) {
        }
    }
}
