package unnamed;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAdEventCallback;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class MobileAdsAdapter extends SdkAdapter {
  public static final String keyForBannerAdAdapter =
      StringFog.decrypt("", "");
  public static final String keyForAdDetailsProvider =
      StringFog.decrypt("", "");
  public static final String keyForAdInfoProvider =
      StringFog.decrypt("", "");
  public static final String keyForRewardItemProvider =
      StringFog.decrypt("", "");
  public static final String keyForRewardedInterstitialMetadataProvider = StringFog.decrypt(
      "", "");
  public static final String keyForAdStateProvider = StringFog.decrypt(
      "", "");
  public static final String keyForAdUnitProvider =
      StringFog.decrypt("", "");
  public static final String keyForAdSourceProvider =
      StringFog.decrypt("", "");
  public static final String keyForAdResponseProvider =
      StringFog.decrypt("", "");
  public static final String keyForAdValueProvider =
      StringFog.decrypt("", "");
  public static final String keyForAdEventProvider =
      StringFog.decrypt("", "");
  public static final String keyForAdCallbackProvider =
      StringFog.decrypt("", "");
  public static final String keyForAdActivityA =
      StringFog.decrypt("", "");
  public static final String keyForAppOpenAd =
      StringFog.decrypt("", "");
  public static final String keyForAppOpenAdCallback =
      StringFog.decrypt("", "");
  public static final String keyForAdActivityB = StringFog.decrypt(
      "",
      "");
  public static final String keyForMobileAds =
      StringFog.decrypt("", "");
  public static final String keyForAdSize =
      StringFog.decrypt("", "");
  public static final String keyForAdViewA =
      StringFog.decrypt("", "");
  public static final String keyForAdViewB = StringFog.decrypt(
      "",
      "");
  public static final String keyForBannerAd =
      StringFog.decrypt("", "");
  public static final String keyForBannerAdCallback = StringFog.decrypt(
      "", "");
  public static final String keyForBannerAdRequest =
      StringFog.decrypt("", "");
  public static final String keyForAdLoadCallback = StringFog.decrypt(
      "", "");
  public static final String keyForAdRequest =
      StringFog.decrypt("", "");
  public static final String keyForFullScreenError = StringFog.decrypt(
      "", "");

  static {
    // The decrypted value is not used.
    StringFog.decrypt("", "");
  }

  public static final String keyForRequestConfiguration = StringFog.decrypt(
      "", "");
  public static final String keyForInitializationConfig = StringFog.decrypt(
      "", "");
  public static final String keyForInterstitialAd =
      StringFog.decrypt("", "");
  public static final String keyForInterstitialAdCallback = StringFog.decrypt(
      "", "");
  public static final String keyForUserEarnedRewardListener = StringFog.decrypt(
      "", "");
  public static final String keyForRewardedAd =
      StringFog.decrypt("", "");
  public static final String keyForRewardedAdCallback = StringFog.decrypt(
      "", "");
  public static final String keyForRewardedInterstitialAd = StringFog.decrypt(
      "", "");
  public static final String keyForRewardedInterstitialAdCallback = StringFog.decrypt(
      "", "");

  public MobileAdsAdapter(String packageName) {
    super(packageName);
  }

  @Override
  public final String getVersion() {
    return MobileAds.getVersion().toString();
  }

  @Override
  public final HashMap getAdapterMap() {
    var adapterMap = new HashMap<String, Object>();
    adapterMap.put(keyForBannerAdAdapter, new BannerAdAdapter());
    adapterMap.put(keyForAdDetailsProvider, new AdDetailsProvider());
    adapterMap.put(keyForAdInfoProvider, new AdInfoProvider());
    adapterMap.put(keyForRewardItemProvider, new RewardItemProvider());
    adapterMap.put(keyForRewardedInterstitialMetadataProvider, new RewardedInterstitialMetadataProvider());
    adapterMap.put(keyForAdStateProvider, new AdStateProvider());
    adapterMap.put(keyForAdUnitProvider, new AdUnitProvider());
    adapterMap.put(keyForAdSourceProvider, new AdSourceProvider());
    adapterMap.put(keyForAdResponseProvider, new AdResponseProvider());
    adapterMap.put(keyForAdValueProvider, new AdValueProvider());
    adapterMap.put(keyForAdEventProvider, new AdEventProvider());
    adapterMap.put(keyForAdCallbackProvider, new AdCallbackProvider());
    return adapterMap;
  }

  @Override
  public final Class<?> getAdapterClass(String className) {
    if (className.equals(keyForAdActivityA) || className.equals(keyForAdActivityB)) {
      return AdActivity.class;
    }
    if (className.equals(keyForMobileAds)) {
      return MobileAds.class;
    }
    if (className.equals(keyForAppOpenAd)) {
      return AppOpenAd.class;
    }
    if (className.equals(keyForAppOpenAdCallback)) {
      return AppOpenAdEventCallback.class;
    }
    if (className.equals(keyForAdSize)) {
      return AdSize.class;
    }
    if (className.equals(keyForAdViewA) || className.equals(keyForAdViewB)) {
      return AdView.class;
    }
    if (className.equals(keyForBannerAd)) {
      return BannerAd.class;
    }
    if (className.equals(keyForBannerAdCallback)) {
      return BannerAdEventCallback.class;
    }
    if (className.equals(keyForBannerAdRequest)) {
      return BannerAdRequest.class;
    }
    if (className.equals(keyForAdLoadCallback)) {
      return AdLoadCallback.class;
    }
    if (className.equals(keyForAdRequest)) {
      return AdRequest.class;
    }
    if (className.equals(keyForFullScreenError)) {
      return FullScreenContentError.class;
    }
    if (className.equals(keyForRequestConfiguration)) {
      return RequestConfiguration.class;
    }
    if (className.equals(keyForInitializationConfig)) {
      return InitializationConfig.class;
    }
    if (className.equals(keyForInterstitialAd)) {
      return InterstitialAd.class;
    }
    if (className.equals(keyForInterstitialAdCallback)) {
      return InterstitialAdEventCallback.class;
    }
    if (className.equals(keyForUserEarnedRewardListener)) {
      return OnUserEarnedRewardListener.class;
    }
    if (className.equals(keyForRewardedAd)) {
      return RewardedAd.class;
    }
    if (className.equals(keyForRewardedAdCallback)) {
      return RewardedAdEventCallback.class;
    }
    if (className.equals(keyForRewardedInterstitialAd)) {
      return RewardedInterstitialAd.class;
    }
    if (className.equals(keyForRewardedInterstitialAdCallback)) {
      return RewardedInterstitialAdEventCallback.class;
    }
    return null;
  }
}
