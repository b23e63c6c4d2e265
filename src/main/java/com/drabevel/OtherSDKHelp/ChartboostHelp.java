/*
 * Wraps the Chartboost SDK behind static calls that follow one host activity's lifecycle. onCreate
 * builds a fresh helper that becomes the SDK delegate, and onResume, onStop and onDestroy forward
 * to the SDK for the activity held in activityRef. Interstitial and rewarded-video requests go
 * through that single instance, which keeps the caller's listener and reports outcomes later from
 * the delegate callbacks. A persisted freed flag suppresses interstitials, and a handler-driven
 * retry keeps a rewarded video cached.
 */
package com.drabevel.OtherSDKHelp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.lang.ref.WeakReference;

public class ChartboostHelp extends ChartboostDelegate {
	private static ChartboostHelp instance = null;
	/**
	 * Counts interstitial requests. Its parity decides whether a request may show, and
	 * saveState/initSdk carry it across recreation so the alternation continues.
	 */
	private int requestCount = 0;
	/**
	 * Static, so it outlives each instance. loadFreedFlag reloads it from preferences on every
	 * onCreate.
	 */
	private static boolean freed = false;
	private onFinishedListener finishedListener = null;
	/**
	 * Held weakly so the helper never keeps a destroyed activity alive; callers of get() must
	 * allow for null, which is also what it gives before the first onCreate.
	 */
	private static WeakReference<Activity> activityRef = new WeakReference<>(null);
	private boolean enabled = true;
	private onVideoFinishedListener videoFinishedListener = null;
	/**
	 * Limits a failed rewarded load to one extra cache attempt. retryPending stops
	 * cacheRewardedVideo from issuing another request while one is outstanding.
	 */
	private short retryCount = 0;
	/**
	 * Handler() binds to the looper of the thread that constructs the helper, which is whichever
	 * thread calls onCreate. retryTask runs on that thread.
	 */
	private Handler handler = new Handler();
	private RetryRunnable retryTask = new RetryRunnable(this);
	boolean retryPending = false;
	/**
	 * 180000 ms, which is three minutes.
	 */
	private static final int RETRY_CHECK_INTERVAL = 180000;

	public static void onResume() {
		if (instance != null) {
			instance.startSession(activityRef.get());
		}

	}

	private void scheduleRetry(int intervalMillis) {
		// Removing first keeps at most one retryTask queued, so rescheduling restarts the delay
		// instead of stacking posts.
		handler.removeCallbacks(retryTask);
		handler.postDelayed(retryTask, intervalMillis);
	}

	private void startSession(Activity activity) {
		Chartboost.onStart(activity);
		// Freed only blocks interstitial caching. Rewarded caching below runs regardless.
		if (!Chartboost.hasInterstitial("Default") && !freed) {
			Chartboost.cacheInterstitial("Default");
		}

		cacheRewardedVideo();
	}

	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		if(activityRef.get() != activity) {
			activityRef = new WeakReference<>(activity);
		} 

		// loadFreedFlag reads activityRef, so it must follow the update above.
		loadFreedFlag();
		// Each call replaces any earlier instance, and the new one re-registers as the SDK
		// delegate in initSdk.
		instance = new ChartboostHelp();
		instance.initSdk(activity, savedInstanceState);
	}

	public static void onSaveState(Bundle out) {
		if (instance != null) {
			instance.saveState(out);
		}

	}

	public static void showInterstitial(onFinishedListener listener) {
		if (instance != null && !freed) {
			instance.requestInterstitial(listener);
		} else if (listener != null) {
			// With no helper, or when freed, the listener hears false at once rather than waiting
			// for a callback.
			listener.onFinished(false);
		}

	}

	// Retries caching a rewarded video once after a load failure.
	private void retryRewardedCache(String location) {
		// Example: the first failure with retryCount 0 raises it to 1, caches again and schedules
		// a check. A second failure resets it to 0 and clears retryPending, so a later
		// cacheRewardedVideo may try again.
		if (retryCount < 1 && !Chartboost.hasRewardedVideo(location)) {
			++retryCount;
			retryPending = true;
			Chartboost.cacheRewardedVideo(location);
			scheduleRetry(RETRY_CHECK_INTERVAL);
		} else {
			retryCount = 0;
			retryPending = false;
			cancelRetry();
		}

	}

	public static void setEnabled(boolean bEnabled) {
		// Ignored before onCreate or while freed.
		if (instance != null && !freed) {
			instance.enabled = bEnabled;
		}

	}

	/**
	 * Returns true only when a cached video was shown. On false, the listener has already been
	 * told false, either here or inside requestRewardedVideo.
	 */
	public static boolean showRewardedVideo(onVideoFinishedListener videoListener) {
		boolean result = false;
		if (instance != null) {
			result = instance.requestRewardedVideo(videoListener);
		} else if (videoListener != null) {
			videoListener.onVideoFinished(result);
		}

		return result;
	}

	public static void onStop() {
		if (instance != null) {
			instance.stopSession(activityRef.get());
		}

	}

	private void stopSession(Activity activity) {
		Chartboost.onStop(activity);
	}

	private void initSdk(Activity activity, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// getInt yields 0 when the key is absent.
			requestCount = savedInstanceState.getInt("CBH_REQ_COUNT");
			if (savedInstanceState.containsKey("CBH_ENABLED")) {
				enabled = savedInstanceState.getBoolean("CBH_ENABLED");
			}

			// Listeners come back as the parcelable copies written by saveState.
			finishedListener = (onFinishedListener)savedInstanceState.getParcelable("CBH_LISTENER");
			videoFinishedListener = (onVideoFinishedListener)savedInstanceState.getParcelable("CBH_VIDEO_LISTENER");
		}

		Chartboost.startWithAppId(activity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.setDelegate(this);
		Chartboost.setImpressionsUseActivities(true);
		Chartboost.onCreate(activity);
	}

	private void saveState(Bundle out) {
		out.putInt("CBH_REQ_COUNT", requestCount);
		out.putBoolean("CBH_ENABLED", enabled);
		if (finishedListener != null) {
			out.putParcelable("CBH_LISTENER", finishedListener);
		}

		if (videoFinishedListener != null) {
			out.putParcelable("CBH_VIDEO_LISTENER", videoFinishedListener);
		}

	}

	// Only every second request actually shows an interstitial.
	private void requestInterstitial(onFinishedListener listener) {
		finishedListener = listener;
		// Example: counts 0 and 2 report false immediately, while counts 1 and 3 try to show. With
		// nothing cached, the call starts caching and reports false. The counter rises on every
		// path.
		if (requestCount % 2 != 0) {
			if (Chartboost.hasInterstitial("Default")) {
				Chartboost.showInterstitial("Default");
			} else {
				Chartboost.cacheInterstitial("Default");
				notifyFinished(false);
			}
		} else {
			notifyFinished(false);
		}

		++requestCount;
	}

	public static void setFreed(boolean free) {
		// Preferences are written only when the value changes.
		if (freed != free) {
			freed = free;
			saveFreedFlag();
		}

		// Turning freed off with no helper but a live activity rebuilds and resumes the session,
		// using a null bundle so the counters start at zero.
		if(instance == null && !free && activityRef.get() != null) {
			onCreate(activityRef.get(), null);
			onResume();
		}

	}

	private boolean requestRewardedVideo(onVideoFinishedListener videoListener) {
		boolean result = false;
		// Each request overwrites the listener, so later close callbacks report to the most recent
		// caller.
		videoFinishedListener = videoListener;
		if (Chartboost.hasRewardedVideo("Default")) {
			Chartboost.showRewardedVideo("Default");
			result = true;
		} else {
			cacheRewardedVideo();
			notifyVideoFinished(result);
		}

		return result;
	}

	public static void onDestroy() {
		if (instance != null) {
			instance.destroySession(activityRef.get());
			// Clearing instance turns the static calls into no-ops until the next onCreate.
			instance = null;
		}

	}

	private void destroySession(Activity activity) {
		Chartboost.onDestroy(activity);
	}

	private void notifyVideoFinished(boolean result) {
		if (videoFinishedListener != null) {
			videoFinishedListener.onVideoFinished(result);
		}

	}

	private void notifyFinished(boolean success) {
		if (finishedListener != null) {
			finishedListener.onFinished(success);
		}

	}

	public static boolean onBackPressed() {
		return instance != null ? instance.handleBackPressed() : false;
	}

	private static void loadFreedFlag() {
		Activity activity = activityRef.get();
		if (activity != null) {
			// Uses the same file and key as saveFreedFlag. Without a live activity, freed keeps
			// its in-memory value.
			SharedPreferences prefs = activity.getSharedPreferences("com.drabevel.CharboostHelp.xml", Context.MODE_PRIVATE);
			freed = prefs.getBoolean("bFreed", false);
		}

	}

	private void notifyInterstitialEvent(boolean isDisplayed) {
		if (finishedListener != null) {
			finishedListener.onInterstitialEvent(isDisplayed);
		}

	}

	private static void saveFreedFlag() {
		Activity activity = activityRef.get();
		if (activity != null) {
			SharedPreferences prefs = activity.getSharedPreferences("com.drabevel.CharboostHelp.xml", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("bFreed", freed);
			// commit writes synchronously, so the flag is on disk before this returns.
			editor.commit();
		}

	}

	private boolean handleBackPressed() {
		return Chartboost.onBackPressed();
	}

	void cacheRewardedVideo() {
		// Only the "Default" location is cached here.
		if (!retryPending && !Chartboost.hasRewardedVideo("Default")) {
			Chartboost.cacheRewardedVideo("Default");
			retryPending = true;
			scheduleRetry(RETRY_CHECK_INTERVAL);
		}

	}

	private void resetRetry() {
		cancelRetry();
		retryCount = 0;
		retryPending = false;
	}

	private void cancelRetry() {
		handler.removeCallbacks(retryTask);
	}

	@Override
	public void didCacheRewardedVideo(String location) {
		// A successful cache clears the retry state, so a later failure gets its own fresh retry.
		resetRetry();
	}

	@Override
	public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {
		retryRewardedCache(location);
	}

	@Override
	public void didCloseRewardedVideo(String location) {
		// Reports true on close whether or not the video completed. didCompleteRewardedVideo does
		// nothing.
		notifyVideoFinished(true);
	}

	@Override
	public void willDisplayVideo(String location) {
		if (videoFinishedListener != null) {
			videoFinishedListener.onVideoWillPlay();
		}

	}

	@Override
	public void didDisplayRewardedVideo(String location) {
		// Starts caching the next video as soon as one is displayed.
		cacheRewardedVideo();
	}

	@Override
	public void didCloseInterstitial(String location) {
		// Forwards this event's code and location to InterstitialCallbackHub. Close and click both
		// end the request with true.
		InterstitialCallbackHub.getInstance().dispatch(2, location, null);
		notifyInterstitialEvent(false);
		notifyFinished(true);
	}

	@Override
	public void didDismissInterstitial(String location) {
		InterstitialCallbackHub.getInstance().dispatch(3, location, null);
		// Recaches the same location after a dismiss.
		Chartboost.cacheInterstitial(location);
	}

	@Override
	public void didClickInterstitial(String location) {
		InterstitialCallbackHub.getInstance().dispatch(1, location, null);
		notifyInterstitialEvent(false);
		notifyFinished(true);
	}

	@Override
	public boolean shouldDisplayInterstitial(String location) {
		// Returning enabled lets the SDK skip display when disabled, and the listener then hears
		// false.
		if (enabled) {
			notifyInterstitialEvent(true);
		} else {
			notifyFinished(false);
		}

		return enabled;
	}
	@Override public boolean shouldDisplayRewardedVideo(String location) { return true; }
	@Override public void didCompleteRewardedVideo(String location, int reward) {}
	@Override public void didClickRewardedVideo(String location) {}
	@Override public void didDismissRewardedVideo(String location) {}
	@Override public boolean shouldRequestInterstitial(String location) { return true; }
	@Override public void didCacheInterstitial(String location) { InterstitialCallbackHub.getInstance().dispatch(0, location, null); }
	@Override public void didFailToLoadInterstitial(String location, CBImpressionError error) { InterstitialCallbackHub.getInstance().dispatch(5, location, error); }
	@Override public void didDisplayInterstitial(String location) { InterstitialCallbackHub.getInstance().dispatch(4, location, null); }

	/**
	 * Extends Parcelable so saveState can put the listener into the instance-state bundle.
	 */
	public interface onFinishedListener extends Parcelable {
		void onFinished(boolean success);

		void onInterstitialEvent(boolean isDisplayed);
	}

	public interface onVideoFinishedListener extends Parcelable
	{
		public void onVideoFinished(boolean watched);
		public void onVideoWillPlay();
	}
}
