// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: just enough for the app's own ad code to run.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
