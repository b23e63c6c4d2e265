/* Stand-in for Google Mobile Ads (members the project calls only): see MobileAds. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: loadAd fills it with a plain ad while MobileAds.fill is true. */
public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest lastRequest;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdRequest getLastRequest() { return lastRequest; }

    public boolean isLoaded() { return getChildCount() > 0; }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        removeAllViews();
        if (MobileAds.fill) {
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(200, 120, 0));
            addView(ad);
        }
    }

    public void destroy() {
        removeAllViews();
        lastRequest = null;
    }
}
