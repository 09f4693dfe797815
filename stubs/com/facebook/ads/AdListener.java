// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: just enough for the app's own ad code to run.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
