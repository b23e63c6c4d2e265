/* Stand-in for the WeChat SDK's message (see IWXAPI). */
package com.tencent.mm.opensdk.modelmsg;

public final class WXMediaMessage {
    public Object mediaObject;
    public String description;

    public WXMediaMessage(Object mediaObject) {
        this.mediaObject = mediaObject;
    }
}
