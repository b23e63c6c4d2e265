package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayList;

/**
 * Returns the ad metadata of the rewarded interstitial ad passed as the first argument.
 */
public final class RewardedInterstitialMetadataProvider implements ValueFunction {
  @Override
  public final Object apply(
      ArrayList args, CallContext callContext) {
    RewardedInterstitialAd loadedAd =
        (RewardedInterstitialAd) ClassCastUtil.castArgument(args, 0, RewardedInterstitialAd.class);
    return loadedAd.getAdMetadata();
  }
}
