// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: just enough for the app's own ad code to run.
// An interstitial is loaded once loadAd ran; b() shows it, which closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Marks loaded at once, with no network or callback; the SDK loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    // isLoaded
    public boolean a() {
        return loaded;
    }

    // show
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
