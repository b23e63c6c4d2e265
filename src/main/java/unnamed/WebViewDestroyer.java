/*
 * A Runnable that destroys the WebView taken from its source at construction time. mode records
 * which constructor ran, but both branches of run call destroy on that WebView.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewDestroyer implements Runnable {
    public final int mode;
    public final WebView webView;

    public WebViewDestroyer(final WebViewSource source) {
        this.mode = 0;
        this.webView = source.webView;
    }

    public WebViewDestroyer(final WebViewHolder holder) {
        this.mode = 1;
        this.webView = holder.webView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.webView.destroy();
                return;
            }
            default: {
                this.webView.destroy();
            }
        }
    }
}
