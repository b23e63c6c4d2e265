/*
 * Connects to the client telemetry service by giving the base service client the descriptor, start
 * action, minimum version and feature flags it needs. It also turns the binder that comes back
 * into a proxy for that service.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends BaseServiceClient {
    public final TelemetryClientOptions clientOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryClientOptions telemetryClientOptions, ConnectionCallbacks connectionCallbacks, ConnectionCallbacks connectionFailedListener) {
        // The fixed number and both callbacks go to the base constructor unchanged; the options
        // are stored for building request extras.
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        clientOptions = telemetryClientOptions;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final Bundle getServiceRequestExtraArgs() {
        // Dereferencing the options makes a null value fail here with a NullPointerException; the
        // returned bundle carries no extras.
        clientOptions.getClass();
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public final boolean isTelemetryService() {
        return true;
    }

    @Override
    public final FlagDefinition[] getApiFeatures() {
        return FilterSpec.flagDefinitions;
    }

    @Override
    public final String getServiceDescriptor() {
        // This descriptor must match the one used in asInterface, or local lookups will miss.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A same-process binder already holding a matching proxy is returned directly without
        // wrapping.
        if (queryLocalInterface instanceof ClientTelemetryServiceProxy) {
            return (ClientTelemetryServiceProxy) queryLocalInterface;
        }
        // Remote binder: wrap it in a proxy for the telemetry service interface
        return new ClientTelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
