// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: just enough for the app's own ad code to run.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
