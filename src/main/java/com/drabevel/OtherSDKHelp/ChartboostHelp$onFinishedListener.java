package com.drabevel.OtherSDKHelp;

import android.os.Parcelable;

/**
 * Parcelable so ChartboostHelp can keep it across saved instance state.
 */
public interface ChartboostHelp$onFinishedListener extends Parcelable {
		
		/**
		 * success is true only after the interstitial closes or is clicked.
		 */
		void onFinished(boolean success);

		void onInterstitialEvent(boolean isDisplayed);
	}
