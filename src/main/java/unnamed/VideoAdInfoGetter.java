package unnamed;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.ArrayList;

/**
 * This class implements ValueFunction to retrieve and return the info of a VideoAd object
 * It implements the apply method to take the VideoAd object from the provided arguments and return its info
 */
public final class VideoAdInfoGetter implements ValueFunction {

  /**
   * Retrieves and returns the info of a VideoAd object
   * Extracts the first argument from the provided ArrayList and casts it to a VideoAd object, then retrieves its info
   */
  @Override
  public final Object apply(ArrayList arguments, CallContext context) {
    return ((VideoAd) arguments.get(0)).getInfo();
  }
}
