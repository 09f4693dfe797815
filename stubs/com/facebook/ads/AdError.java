// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: just enough for the app's own ad code to run.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError offers getErrorCode and getErrorMessage.
 */
public class AdError {
}
