// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: just enough for the app's own ad code to run.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
