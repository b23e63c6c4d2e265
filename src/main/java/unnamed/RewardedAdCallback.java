/*
 * Holds one pending rewarded-ad load: the ad, its unit id, and a delegate whose second and third
 * slots carry the success and failure callbacks. It reports the outcome through that delegate,
 * then clears all three fields.
 */
package unnamed;

public final class RewardedAdCallback extends AdLoadListener {

    public LoadedRewardedAd ad;

    public String adUnitId;
    public TaggedDelegate uad;

    @Override
    public final void onAdFailedToLoad(AdErrorParcel err) {
        TaggedDelegate adLoaderCallback = this.uad;
        // Nothing is reported unless both the ad and the delegate are set, so a later event after
        // clearing is ignored.
        if (this.ad != null && adLoaderCallback != null) {
            String error = err.getError().toString();
            String unitId = this.adUnitId;
            // The capacity is only a size hint; the empty separator puts the unit id directly
            // after the error text.
            LogWriter.i(new StringBuilder(String.valueOf(error).length() + 51 + String.valueOf(unitId).length()).append("Failed to load rewarded ad with error: ").append(error).append("").append(unitId).toString());
            ((FailureCallback)adLoaderCallback.third).onFailure(err);
            this.ad = null;
            this.uad = null;
            this.adUnitId = null;
        }
    }

    @Override
    public final void reset(int arg) {
        this.ad = null;
        this.uad = null;
        this.adUnitId = null;
    }

    @Override
    public final void onAdDismissed() {
        TaggedDelegate adLoaderCallback = this.uad;
        LoadedRewardedAd ad = this.ad;
        if(ad != null && adLoaderCallback != null) {
            ((SuccessCallback)adLoaderCallback.second).onSuccess(ad);
            this.ad = null;
            this.uad = null;
            this.adUnitId = null;
        }

    }
}
