/*
 * Offers VideoManager's rewarded video as a Google Mobile Ads custom-event interstitial. A request
 * succeeds only if VideoManager or its fallback already holds a rewarded ad. Otherwise it starts
 * one background load and fails at once with NO_FILL, so a later request can succeed. Showing goes
 * through tryShowAd, and on success the listener is handed to VideoManager.
 */
package com.drabevel.OtherSDKHelp.Admob.Interstitial;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.drabevel.OtherSDKHelp.Videos.VideoManager;

public class AdapterRewardedVideos implements CustomEventInterstitial {
	
	private CustomEventInterstitialListener listener;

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
	public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		this.listener = listener;
		VideoManager video = VideoManager.instance;
		// Either the primary or the fallback ad is enough to report a load.
		if(video.rewardedAd != null || video.fallbackAd.rewardedAd != null) {
			listener.onAdLoaded();
		} else {
			// The loadingAd flag keeps repeated requests from starting overlapping loads while one
			// is still in progress.
			if (!video.loadingAd) {
				video.loadingAd = true;
				video.loadRewardedAd();
			}
			// Fails even when a load was just started, because completion is not waited for.
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	@Override
	public void showInterstitial() {
		if(VideoManager.instance.tryShowAd(false)) {
			InterstitialStats.record(InterstitialStats.VIDEO_SHOWN);
			if(listener != null) {
				listener.onAdOpened();
			}
			// Stored on VideoManager after opening so it can reach this listener once the video
			// has started.
			VideoManager.instance.mediationListener = listener;
		} else {
			InterstitialStats.record(InterstitialStats.VIDEO_UNAVAILABLE);
			if(listener != null) {
				// Open then close lets mediation finish when no video could be shown.
				listener.onAdOpened();
				listener.onAdClosed();
			}
		}
	}

}
