package com.drabevel.OtherSDKHelp;

import android.os.Parcelable;

/**
 * Parcelable so ChartboostHelp can keep it across saved instance state.
 */
public interface ChartboostHelp$onVideoFinishedListener extends Parcelable
{
	/**
	 * true after the video closes; false when none could be shown.
	 */
	public void onVideoFinished(boolean watched);
	public void onVideoWillPlay();
}
