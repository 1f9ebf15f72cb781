package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and is not rebuilt: the status
 * type that the app's initialization listeners take.
 */
public interface InitializationStatus {
}
