/* Stand-in for the Presage SDK's ad handler (see Presage). */
package io.presage;

public interface IADHandler {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdError(int cause);

    void onAdDisplayed();

    void onAdClosed();
}
