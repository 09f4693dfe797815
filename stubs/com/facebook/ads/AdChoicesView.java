// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: just enough for the app's own ad code to run.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * Ignores ad and expandable and draws nothing; the SDK's view shows the AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
