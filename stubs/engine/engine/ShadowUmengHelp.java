/* Engine stand-in: receives UmengHelp's native call (see Engine). */
package engine;

import com.drabevel.OtherSDKHelp.UmengHelp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UmengHelp.class)
public class ShadowUmengHelp {
    @Implementation protected static void nativeOnlineConfigDataUpdated() { Engine.record("nativeOnlineConfigDataUpdated"); }
}
