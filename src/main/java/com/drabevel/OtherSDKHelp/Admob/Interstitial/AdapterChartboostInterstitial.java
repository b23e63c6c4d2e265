/*
 * Google Mobile Ads custom-event interstitial backed by the Chartboost "Default" location. A
 * request registers this instance with InterstitialCallbackHub and either reports a load at once
 * or starts caching. Hub events carry no owner, so loadPending and displayed decide which events
 * this instance forwards to its listener. The instance unregisters itself in several places: after
 * a failed pending load, after its shown ad closes, when asked to show with nothing cached, and in
 * onDestroy.
 */
package com.drabevel.OtherSDKHelp.Admob.Interstitial;

import android.content.Context;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.drabevel.OtherSDKHelp.InterstitialCallbackHub;

import java.util.Iterator;

public class AdapterChartboostInterstitial implements CustomEventInterstitial,
		InterstitialCallbackHub.InterstitialCallback {

	private CustomEventInterstitialListener listener = null;
	/**
	 * Set on display and cleared on the first close or dismiss; if both events arrive, the second
	 * finds it false and does nothing.
	 */
	private boolean displayed = false;
	/**
	 * True only between cacheInterstitial and the first cache or failure event, so later events
	 * for other requests are ignored.
	 */
	private boolean loadPending = false;

	@Override
	public void onDestroy() {
		InterstitialCallbackHub.getInstance().removeCallback(this);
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
		// Registered before any cache call, so a cache event that fires quickly still finds this
		// callback; it also stays registered in the cached case so later display and close events
		// arrive.
		InterstitialCallbackHub.getInstance().addCallback(this);
		if (Chartboost.hasInterstitial("Default")) {
			//interstitial already available
			loadPending = false;
			listener.onAdLoaded();
		} else {
			//trigger load
			loadPending = true;
			Chartboost.cacheInterstitial("Default");
		}
	}

	@Override
	public void showInterstitial() {
		if (Chartboost.hasInterstitial("Default")) {
			InterstitialStats.record(InterstitialStats.CHARTBOOST_SHOWN);
			Chartboost.showInterstitial("Default");
		} else {
			// Nothing to show: the listener gets open followed by close so the mediation flow
			// completes as if an ad ran, and nothing more is expected, so the callback leaves the
			// hub.
			InterstitialStats.record(InterstitialStats.CHARTBOOST_UNAVAILABLE);
			if (listener != null) {
				listener.onAdOpened();
				listener.onAdClosed();
			}
			InterstitialCallbackHub.getInstance().removeCallback(this);
		}
	}

	@Override
	public void didCacheInterstitial(
			Iterator<InterstitialCallbackHub.InterstitialCallback> iterator,
			String location) {
		if (loadPending) {
			if (listener != null) {
				listener.onAdLoaded();
			}
			loadPending = false;
		}
	}

	@Override
	public void didClickInterstitial(
			Iterator<InterstitialCallbackHub.InterstitialCallback> iterator,
			String location) {
		if (listener != null) {
			listener.onAdClicked();
		}
	}

	@Override
	public void didCloseInterstitial(
			Iterator<InterstitialCallbackHub.InterstitialCallback> iterator,
			String location) {
		notifyClosed(iterator);
	}

	@Override
	public void didDismissInterstitial(
			Iterator<InterstitialCallbackHub.InterstitialCallback> iterator,
			String location) {
		notifyClosed(iterator);
	}

	@Override
	public void didDisplayInterstitial(
			Iterator<InterstitialCallbackHub.InterstitialCallback> iterator,
			String location) {
		this.displayed = true;
		if (listener != null) {
			listener.onAdOpened();
		}
	}

	@Override
	public void didFailToLoadInterstitial(
			Iterator<InterstitialCallbackHub.InterstitialCallback> iterator,
			String location, CBError.CBImpressionError error) {
		if (loadPending) {
			if (listener != null) {
				// Any error not listed below keeps INVALID_REQUEST; for example NO_AD_FOUND
				// becomes NO_FILL and INTERNET_UNAVAILABLE becomes NETWORK_ERROR.
				int code = AdRequest.ERROR_CODE_INVALID_REQUEST;
				switch(error) {
				case INTERNAL:
					code = AdRequest.ERROR_CODE_INTERNAL_ERROR;
					break;
				case INTERNET_UNAVAILABLE:
				case NETWORK_FAILURE:
					code = AdRequest.ERROR_CODE_NETWORK_ERROR;
					break;
				case NO_AD_FOUND:
					code = AdRequest.ERROR_CODE_NO_FILL;
					break;
				}
				listener.onAdFailedToLoad(code);
			}
			// Removes this callback through the hub's own iterator, which allows unregistering
			// while the hub is still looping.
			iterator.remove();
			loadPending = false;
		}
	}

	/**
	 * Forwards a close only for an ad this instance displayed, then unregisters through the hub's
	 * iterator.
	 */
	private void notifyClosed(
			Iterator<InterstitialCallbackHub.InterstitialCallback> iterator) {
		if (displayed) {
			if (listener != null) {
				listener.onAdClosed();
			}
			iterator.remove();
			displayed = false;
		}
	}

}
