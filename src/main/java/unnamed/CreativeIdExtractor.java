/*
 * Returns the creative id of the campaign object passed as the first argument; the context is not
 * used.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class CreativeIdExtractor implements ValueFunction {
    @Override
    public final Object apply(ArrayList args, CallContext context) {
        return ((CampaignEx)args.get(0)).getCreativeId();
    }
}
