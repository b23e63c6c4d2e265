/*
 * Function adapter that casts argument 0 to AdView and returns its banner ad; the call context is
 * unused.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.util.ArrayList;

public final class BannerAdAdapter implements ValueFunction {

    @Override
    public final Object apply(ArrayList arrayList, CallContext callContext) {
        return ((AdView) ClassCastUtil.castArgument(arrayList, 0, AdView.class)).getBannerAd();
    }
}
