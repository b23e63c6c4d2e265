/*
 * Static helper that plays a video ad through the com.jirbo.adcolony classes and reports the
 * outcome to a VideoResultListener tagged "Adcolony". init must run first: it stores the context
 * and installs the callback that keeps adReady current. show2 checks adReady, then either asks
 * through an InterstitialDialog or calls loadAd directly. loadAd builds the request, whose
 * callbacks report the result and post AdStartedNotifier to VideoManager, which forwards the zone
 * to native code.
 */
package com.drabevel.OtherSDKHelp;

import android.app.Activity;
import android.content.Context;

import com.jirbo.adcolony.f_2;
import com.jirbo.adcolony.h;
import com.jirbo.adcolony.i;
import com.jirbo.adcolony.p;
import com.drabevel.OtherSDKHelp.Videos.InterstitialDialog;
import com.drabevel.OtherSDKHelp.Videos.VideoManager;
import com.drabevel.OtherSDKHelp.Videos.VideoResultListener;
import com.drabevel.VTT.ActivityInfoProvider;
import com.drabevel.common.BaseDialog;

public class AdColonyHelp {

	/**
	 * Passed whole to the SDK in init, but loadAd only ever requests the first entry.
	 */
	private static final String[] zoneIds = { "YOUR_ADCOLONY_ZONE_ID" };
	/**
	 * Written only by the callback installed in init, so it stays false until that callback first
	 * runs.
	 */
	private static boolean adReady = false;
	/**
	 * Needed only by the dialog path; null before init or after releaseContext, which makes show2
	 * with a dialog return false.
	 */
	private static Context context = null;

	public static void init(Activity activity) {
		context = activity;
		f_2.a(ActivityInfoProvider.getId(activity));
		f_2.a(activity, "version:1.0,store:google", "YOUR_ADCOLONY_APP_ID", zoneIds);
		f_2.a(new h() {
			@Override
			public void a(boolean avail, String zoneId) {
				// The zoneId argument is ignored, so if reports for several zones arrive, the last
				// one decides readiness.
				adReady = avail;
			}
		});
	}

	public static void pause() {
		f_2.d();
	}

	public static void resume(Activity activity) {
		f_2.a(activity);
	}
	
	public static boolean isReady() {
		return adReady;
	}

	public static void releaseContext() {
		context = null;
	}

	/**
	 * Returns false without calling the listener when not ready, or when a dialog is wanted but no
	 * context is held.
	 */
	public static boolean show2(boolean useDialog, final VideoResultListener listener) {
		boolean result = false;
		if (isReady()) {
			if (useDialog) {
				if (context != null) {
					InterstitialDialog dialog = new InterstitialDialog(context,
							new BaseDialog.DialogResultListener() {
								@Override
								public void onDialogResult(int result) {
									// -1 means the user confirmed
									if (result == -1) {
										// Passing true makes loadAd report a failed start to the
										// listener, because the dialog has already claimed success
										// to the caller.
										loadAd(true, listener);
									} else {
										if (listener != null) {
											listener.onVideoResult(false, "Adcolony");
										}
									}
								}
							}, 0);
					dialog.show();
					// True here only means the dialog is showing; the video outcome arrives later
					// through the listener.
					result = true;
				}
			} else {
				// With false, loadAd does not call the listener on failure, so the caller learns
				// of it only from this return value.
				result = loadAd(false, listener);
			}
		}
		return result;
	}

	private static boolean loadAd(boolean useDialog, final VideoResultListener listener) {
		boolean result = false;
		p adRequest = new p(zoneIds[0])
				.a(new i() {
					@Override
					public void a(com.jirbo.adcolony.g_2 ad) {
						if (listener != null) {
							// Reports success only when ad.a() is true and ad.b() is false.
							listener.onVideoResult(ad.a() && !ad.b(), "Adcolony");
						}
					}

					@Override
					public void b(com.jirbo.adcolony.g_2 ad) {
						// The zone sent on is whatever f_2.b() returns when this callback runs,
						// not zoneIds[0].
						VideoManager.getInstance().post(new AdStartedNotifier(f_2.b()));
					}
				});
		// When c() is false, only the dialog path tells the listener; the direct path relies on
		// the false return.
		if (adRequest.c()) {
			adRequest.k();
			result = true;
		} else if (useDialog && listener != null) {
			listener.onVideoResult(false, "Adcolony");
		}
		return result;
	}

	/**
	 * Carries the zone into a Runnable so the native call happens when VideoManager runs the post,
	 * not inside the SDK callback.
	 */
	private static class AdStartedNotifier implements Runnable {

		private String zone;

		AdStartedNotifier(String zone) {
			this.zone = zone;
		}

		@Override
		public void run() {
			nativeAdcolonyAdStarted(zone);
		}

	} 

	/**
	 * Implemented in native code through JNI; it has no Java body.
	 */
	private native static void nativeAdcolonyAdStarted(String zone);

}
