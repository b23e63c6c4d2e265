/* Stand-in for the WeChat SDK's text content (see IWXAPI). */
package com.tencent.mm.opensdk.modelmsg;

public final class WXTextObject {
    public String text;

    public WXTextObject(String text) {
        this.text = text;
    }
}
