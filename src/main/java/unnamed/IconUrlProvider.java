/*
 * Returns the icon URL of the CampaignEx passed as the first argument; the call context is not
 * used.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class IconUrlProvider implements ValueFunction {
    @Override
    public final Object apply(final ArrayList args, final CallContext context) {
        return ((CampaignEx) args.get(0)).getIconUrl();
    }
}
