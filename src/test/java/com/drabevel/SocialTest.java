/*
 * Tests the social follow and publish calls and the WeChat round trip. Following opens a
 * platform's app link while any start succeeds. Once Robolectric checks activities, it falls back
 * to the web page only where browserFor registers an app for it, and answers 1 otherwise. WeChat
 * shares go out and come back through WXEntryActivity, which is built here with the error code
 * that WeChat would send, and the answers are read from the nativeSocialPublishJNICallback
 * records.
 */
package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.drabevel.VTT.SDHelper;
import com.drabevel.VTT.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import engine.Engine;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class SocialTest extends GameTestBase {
    /**
     * Each call takes the next started intent off the shadow's queue, so intents are read in the
     * order they were started.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A browser that opens the page, the only app that can. */
    private void browserFor(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered only for a view intent with exactly this uri.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void followOpensTheAppOrElseItsWebPage() {
        SDHelper.SocialHelpFollow(0, "gamepage/12345", 5, 6);
        idle();
        assertEquals("fb://page/12345", started().getDataString());
        assertArrayEquals(new Object[] {0, 5L, 6L}, Engine.last("nativeCallJNICallback"));
        // From here a start succeeds only when some activity resolves the intent, so app links
        // without a registered handler fail.
        shadowOf(activity.getApplication()).checkActivities(true);
        browserFor("https://twitter.com/game");
        SDHelper.SocialHelpFollow(2, "game/game", 7, 8);
        idle();
        // The app link cannot be opened now, so the registered web page is started instead, and
        // the call still answers 0.
        assertEquals("https://twitter.com/game", started().getDataString());
        assertArrayEquals(new Object[] {0, 7L, 8L}, Engine.last("nativeCallJNICallback"));
        SDHelper.SocialHelpFollow(0, "other/1", 9, 10);
        SDHelper.SocialHelpFollow(3, "account", 11, 12);
        idle();
        // With no page registered, both calls answer 1; get(2) is the third callback, after those
        // for ids 5 and 7.
        assertArrayEquals(new Object[] {1, 9L, 10L}, Engine.all("nativeCallJNICallback").get(2));
        assertArrayEquals(new Object[] {1, 11L, 12L}, Engine.last("nativeCallJNICallback"));
    }

    @Test
    public void publishOpensTheShareSheet() {
        SDHelper.SocialHelpPublish(2, "u", "hello", 40);
        idle();
        // The started intent wraps the share intent under EXTRA_INTENT, which carries the text.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new Object[] {0, 40L}, Engine.last("nativeSocialPublishJNICallback"));
    }

    /** Shares on WeChat and hands its answer, with the given code, to the game's result activity. */
    private void shareAnsweredWith(int errCode, long instanceID) {
        SDHelper.SocialHelpPublish(3, "u", "hello", instanceID);
        idle();
        Intent answer = started();
        // The WeChat share answers by starting WXEntryActivity; its intent then gets the error
        // code added and builds that activity.
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer.putExtra(IWXAPI.EXTRA_ERR_CODE, errCode)).setup();
        idle();
    }

    @Test
    public void weChatShareAnswersSentCancelledOrFailed() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = IWXAPI.WECHAT_PACKAGE;
        // Installing a package named IWXAPI.WECHAT_PACKAGE makes WeChat count as present.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        shareAnsweredWith(0, 70);
        shareAnsweredWith(-2, 71);
        shareAnsweredWith(-3, 72);
        // Advancing 31 seconds passes any time-outs, yet exactly three answers are expected, one
        // for each answered share.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(3, Engine.all("nativeSocialPublishJNICallback").size());
        // The error codes map to answers: 0 gives 0, -2 gives 2 and -3 gives 1.
        assertArrayEquals(new Object[] {0, 70L}, Engine.all("nativeSocialPublishJNICallback").get(0));
        assertArrayEquals(new Object[] {2, 71L}, Engine.all("nativeSocialPublishJNICallback").get(1));
        assertArrayEquals(new Object[] {1, 72L}, Engine.last("nativeSocialPublishJNICallback"));
        // The pending share's argument in the socialwx preferences is cleared once the answers are
        // in.
        assertNull(activity.getSharedPreferences("com.drabevel.VTT.socialwx", 0).getAll().get("com.drabevel.VTT.socialwx.arg"));
    }

    @Test
    public void followWithNoPlatformAnswersFailure() {
        // Platform 1 opens nothing here, so the answer is 1.
        SDHelper.SocialHelpFollow(1, "x", 5, 6);
        idle();
        assertArrayEquals(new Object[] {1, 5L, 6L}, Engine.last("nativeCallJNICallback"));
    }

    @Test
    public void weChatShareWithNoAnswerTimesOut() {
        SDHelper.SocialHelpPublish(3, "u", "hello", 77);
        // With WeChat not installed and no answer coming back, the share reports 1 for id 77 once
        // 31 seconds have passed.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertArrayEquals(new Object[] {1, 77L}, Engine.last("nativeSocialPublishJNICallback"));
    }
}
