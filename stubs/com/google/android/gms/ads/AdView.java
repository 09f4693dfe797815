// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: just enough for the app's own ad code to run.
// A banner that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    /**
     * Requests nothing here; the SDK fetches a banner over the network.
     */
    public void loadAd(AdRequest request) {
    }

    // resume
    public void a() {
    }

    // pause
    public void c() {
    }
}
