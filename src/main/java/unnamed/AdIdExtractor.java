/*
 * Returns the id of the Ad passed as the first argument and ignores the call context.
 */
package unnamed;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class AdIdExtractor implements ValueFunction {
    @Override
    public final Object apply(final ArrayList args, final CallContext context) {
        return ((Ad) args.get(0)).getId();
    }
}
