package com.drabevel.OtherSDKHelp;

/** Runs when ChartboostHelp's retry wait is over: ends the pending retry and asks for a rewarded video again. */
public final class RetryRunnable implements Runnable {
    public final ChartboostHelp helper;

    public RetryRunnable(ChartboostHelp helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.retryPending = false;
        helper.cacheRewardedVideo();
    }
}
