/*
 * Returns the reward item of the first argument, after casting it through ClassCastUtil.castAt
 * with RewardedAd.class.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.util.ArrayList;

public final class RewardItemProvider implements ValueFunction {
    @Override
    public final Object apply(final ArrayList args, final CallContext context) {
        return ((RewardedAd) ClassCastUtil.castAt(args, 0, RewardedAd.class)).getRewardItem();
    }
}
