/*
 * Two paths. Any type but 3 opens Android's share chooser with the text and answers at once, so 0
 * means the chooser opened, not that anything was posted. Type 3 saves instanceID in shared
 * preferences, arms a timeout on the activity handler, then sends a WeChat timeline request. The
 * saved id and SDHelper.pendingRunnable are the state shared with whatever handles the WeChat
 * reply. userID is stored but not used here.
 */
package v4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import social.TertiarySocialPlatform;

/**
 * Publishes the content on a platform (0 Facebook, 2 Twitter: the share sheet; 3 WeChat: its SDK)
 * and answers the engine with ActionEvent: 0 sent, 1 failed, 2 cancelled. WeChat answers later in
 * WXEntryActivity; if it never does, pendingRunnable answers 1 after PENDING_TIMEOUT.
 */
public final class SocialPublishRunnable implements Runnable {
    public static final String PREFS = "com.drabevel.VTT.socialwx";
    public static final String ARG_KEY = "com.drabevel.VTT.socialwx.arg";
    public static final long PENDING_TIMEOUT = 30000;

    public final int type;
    public final String userID;
    public final String content;
    public final long instanceID;

    public SocialPublishRunnable(int type, String userID, String content, long instanceID) {
        this.type = type;
        this.userID = userID;
        this.content = content;
        this.instanceID = instanceID;
    }

    @Override
    public void run() {
        final SDActivity activity = (SDActivity) SDHelper.activity;
        // Every type other than 3 takes this path, including values with no platform listed; the
        // chooser leaves the choice of app to the user.
        if (type != 3) {
            int code = 0;
            try {
                activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, content), null));
            } catch (ActivityNotFoundException e) {
                code = 1;
            }
            activity.queueGlRunnable(new ActionEvent(code, instanceID));
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // commit writes synchronously, so the id is on disk before the request goes out and a
        // reply handled in another activity can find it.
        prefs.edit().putLong(ARG_KEY, instanceID).commit();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, TertiarySocialPlatform.WECHAT_APP_ID, true);
        api.registerApp(TertiarySocialPlatform.WECHAT_APP_ID);
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(content));
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds keeps transaction strings distinct for requests sent at
        // different moments.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // Any earlier timeout is cancelled first, so only the latest WeChat request can time out;
        // pendingRunnable holds at most one.
        SDHelper.cancelPendingRunnable();
        SDHelper.pendingRunnable = new Runnable() {
            public void run() {
                // The timeout clears its own slot and the saved id before reporting failure (1) on
                // the GL thread.
                SDHelper.pendingRunnable = null;
                prefs.edit().clear().commit();
                activity.queueGlRunnable(new ActionEvent(1, instanceID));
            }
        };
        // Armed before sendReq, so a request that WeChat never answers still ends in a failure
        // answer after 30000 ms.
        activity.handler.postDelayed(SDHelper.pendingRunnable, PENDING_TIMEOUT);
        api.sendReq(req);
    }
}
