/*
 * Google Mobile Ads custom-event interstitial backed by the Presage SDK, usable only on Android
 * 4.0 (ICE_CREAM_SANDWICH) or later. On older versions no IADHandler exists: a request fails at
 * once with NO_FILL, and show reports open then close. On newer versions the SDK's events are
 * mapped onto the mediation listener. Close events pass through a Handler, so onAdClosed runs on
 * the looper of the thread that built this object; the other events call the listener directly.
 */
package com.drabevel.OtherSDKHelp.Admob.Interstitial;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import io.presage.IADHandler;
import io.presage.Presage;

public class AdapterPresage implements CustomEventInterstitial {
	
	private CustomEventInterstitialListener listener;
    /**
     * Built without an explicit Looper, so the constructing thread must have one; the message
     * content is ignored and any message means the ad closed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(listener != null) {
				listener.onAdClosed();
			}
			return true;
		}} );
	/**
	 * Stays null below API 14; every use is behind the same version check.
	 */
	private IADHandler adHandler = null;
	
	public AdapterPresage() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			adHandler = new IADHandler() {
	
				@Override
				public void onAdAvailable() {
				}
	
				@Override
				public void onAdClosed() {
					handler.sendEmptyMessage(0);
				}
	
				@Override
				public void onAdDisplayed() {
					if(listener != null) {
						listener.onAdOpened();
					}
				}
	
				@Override
				public void onAdError(int cause) {
					// The cause is ignored, so every SDK error reaches mediation as NO_FILL, the
					// same code used for no ad available.
					if(listener != null) {
						listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
					}
				}
	
				@Override
				public void onAdLoaded() {
					if(listener != null) {
						listener.onAdLoaded();
					}
				}
	
				@Override
				public void onAdNotAvailable() {
					if(listener != null) {
						listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
					}
				}
				
			};
		}
	}
	
	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void requestInterstitialAd(Context context,
			CustomEventInterstitialListener listener, String serverParameter,
			MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		this.listener = listener;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Presage.getInstance().load(adHandler);
		} else {
			if(this.listener != null) {
				this.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		}
	}

	@Override
	public void showInterstitial() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
			&& Presage.getInstance().canShow()) {
			InterstitialStats.record(InterstitialStats.PRESAGE_SHOWN);
			Presage.getInstance().show(adHandler);
		} else {
			InterstitialStats.record(InterstitialStats.PRESAGE_UNAVAILABLE);
			// Reporting open then close lets the mediation flow finish when nothing can be shown.
			if(listener != null) {
				listener.onAdOpened();
				listener.onAdClosed();
			}
		}
	}

}
