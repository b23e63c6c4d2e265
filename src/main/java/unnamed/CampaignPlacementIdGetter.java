package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

/**
 * This class implements ValueFunction to retrieve the placement ID of a CampaignEx object
 * It extracts the placement ID from the first parameter of the provided arguments
 */
public final class CampaignPlacementIdGetter implements ValueFunction {

  /**
   * Retrieves the placement ID of a CampaignEx object
   * It extracts the placement ID from the first parameter of the provided arguments and returns it
   */
  @Override
  public final Object apply(ArrayList arguments, CallContext context) {
    return ((CampaignEx) arguments.get(0)).getPlacementId();
  }
}
