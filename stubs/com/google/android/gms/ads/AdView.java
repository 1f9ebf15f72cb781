package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and is not rebuilt: a banner
 * that a layout can hold and that never shows an ad, as there is no ad network here. Like the
 * SDK's banner it is a view group; with no children it takes no room.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
