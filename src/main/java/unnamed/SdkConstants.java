package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class SdkConstants {

    public static final String TAG = StringFog.decrypt("", "");
}
