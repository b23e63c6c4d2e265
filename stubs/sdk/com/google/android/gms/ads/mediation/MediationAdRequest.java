/* Stand-in for Google Mobile Ads (members the project calls only): see MobileAds. */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
