package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class AppInstallStoreViewGetter implements ValueFunction {
    @Override // unnamed.ValueFunction
    public final Object apply(ArrayList arrayList, CallContext context) {
        NativeAppInstallAdView nativeAppInstaller = (NativeAppInstallAdView) ClassCastUtil.getArgument(arrayList, 0, NativeAppInstallAdView.class);
        return nativeAppInstaller.getStoreView();
    }
}
