/*
 * Function adapter that casts argument 0 to IUnityAdsListener, installs it with
 * UnityAds.setListener and returns null.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public final class UnityListenerAdapter implements ValueFunction {

    @Override
    public final Object apply(ArrayList arrayList, CallContext callContext) {
        UnityAds.setListener((IUnityAdsListener) arrayList.get(0));
        return null;
    }
}
