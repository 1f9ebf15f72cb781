/*
 * Splash screen that tries to show one interstitial ad before moving on to MainActivity. onCreate
 * starts the Mobile Ads SDK, requests the ad and registers a listener: a loaded ad is shown, while
 * a load failure or the ad being closed starts MainActivity and finishes this activity. Moving on
 * happens only from those listener callbacks.
 */
package vys.com.manualiglesiaadventista;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class loading extends AppCompatActivity {
    private final int DURACION_SPLASH = 2000; // 2 segundos
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);


        // The completion callback is empty, so the ad request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });



        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);

        // Both exit paths, failure and close, lead to the same MainActivity start.
        mInterstitialAd.setAdListener(new AdListener() {
                                          @Override
                                          public void onAdLoaded() {
                                              showInterstitial();
                                          }

                                          @Override
                                          public void onAdFailedToLoad(int errorCode) {
                                              // finish() removes the splash from the back stack,
                                              // so Back from MainActivity does not return here.
                                              Intent intent = new Intent(loading.this, MainActivity.class);
                                              loading.this.startActivity(intent);
                                              loading.this.finish();
                                          }

                                          @Override
                                          public void onAdClosed() {
                                              Intent intent = new Intent(loading.this, MainActivity.class);
                                              loading.this.startActivity(intent);
                                              loading.this.finish();
                                          }
                                      }
        );



    }

    private void showInterstitial() {
        // Guards show() so it runs only when the ad reports itself loaded.
        if (mInterstitialAd.isLoaded()) {



            mInterstitialAd.show();


        }
    }


}
