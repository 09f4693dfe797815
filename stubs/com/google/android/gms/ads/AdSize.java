// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: just enough for the app's own ad code to run.
package com.google.android.gms.ads;

public class AdSize {
    // The smart banner size.
    public static final AdSize g = new AdSize();
}
