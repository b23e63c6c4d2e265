package unnamed;

import com.fyber.fairbid.sdk.placements.Placement;

import java.util.ArrayList;

/**
 * This class implements ValueFunction to retrieve and return the name of a Placement object
 */
public final class PlacementNameGetter implements ValueFunction {

  /**
   * Retrieves and returns the name of a Placement object
   * The method receives a list of parameters, takes the Placement object from the first parameter, and returns its name
   */
  @Override
  public final Object apply(ArrayList arguments, CallContext context) {
    return ((Placement) arguments.get(0)).getName();
  }
}
