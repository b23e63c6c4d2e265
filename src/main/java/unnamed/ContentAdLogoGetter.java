package unnamed;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

/**
 * This class is a platform mapper that extracts the logo view from a NativeContentAdView
 * Returns the logo view of the provided NativeContentAdView instance
 */
public final class ContentAdLogoGetter implements ValueFunction {

  /**
   * Extracts the logo view from the given {@link NativeContentAdView} instance
   * Casts the first argument to {@link NativeContentAdView} and retrieves its logo view using {@code getLogoView()}
   * Returns the logo view instance
   */
  @Override
  public final Object apply(ArrayList arguments, CallContext context) {
    NativeContentAdView contentAdView = (NativeContentAdView) ArgsHelper.getArg(arguments, 0, NativeContentAdView.class);
    return contentAdView.getLogoView();
  }
}
