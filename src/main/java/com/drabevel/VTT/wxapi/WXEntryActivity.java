/*
 * WeChat opens this activity to return a share result. onCreate hands the incoming intent to
 * handleIntent with this as handler, then finishes, so the activity only relays the answer.
 */
package com.drabevel.VTT.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.drabevel.VTT.SDHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import social.TertiarySocialPlatform;
import v4.SocialPublishRunnable;

/** Where WeChat answers a share: the result goes to SDHelper.onWeChatShareResult. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument, false, turns off the signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(this, TertiarySocialPlatform.WECHAT_APP_ID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode is passed on unchanged; in the WeChat SDK, 0 means success.
        SDHelper.onWeChatShareResult(getSharedPreferences(SocialPublishRunnable.PREFS, Context.MODE_PRIVATE), this, resp.errCode);
    }
}
