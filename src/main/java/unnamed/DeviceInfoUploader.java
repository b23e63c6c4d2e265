/*
 * Builds a device description message from build, package and client details, encodes it into a
 * query parameter on the configured endpoint and sends it through httpClient. The request's future
 * is chained through UploadStep(this, 2) on executor. UnknownHostException is then recovered by
 * UploadStep(this, 0) and SocketException by UploadStep(this, 1), both run inline. The guarded
 * future is handed to reporter under event 20002 and returned. The constructor fixes clientId, the
 * mapped platform type and the endpoint URL from the config, so every later upload reuses them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;

public final class DeviceInfoUploader implements UploadTaskSource {
    public final Context appContext;
    public final String clientId;
    public final ExecutorService executor;
    public final String endpointUrl;
    public final HttpRequester httpClient;
    public final EventReporter reporter;
    public final int platformType;
    public final UploadCallbacks callbacks;

    public DeviceInfoUploader(
            Context context,
            ExecutorService executor,
            UploadConfig config,
            HttpRequester httpClient,
            EventReporter reporter,
            UploadCallbacks callbacks) {
        this.appContext = context;
        this.executor = executor;
        this.httpClient = httpClient;
        this.reporter = reporter;
        this.callbacks = callbacks;

        this.clientId = config.getClientId();
        int type = config.getPlatformCode();
        // Platform code 1 is rejected: EnumGuard.fail() is called and a throw follows, so
        // construction never completes for it.
        if (type == 1) {
            EnumGuard.fail();
            throw null;
        }
        int mappedType;
        // Codes 2, 3 and 4 keep their value and every other code maps to 5; for example, code 0
        // gives 0 - 2 = -2, which falls to the default.
        switch (type - 2) {
            case 0:
                mappedType = 2;
                break;
            case 1:
                mappedType = 3;
                break;
            case 2:
                mappedType = 4;
                break;
            default:
                mappedType = 5;
                break;
        }
        this.platformType = mappedType;
        this.endpointUrl = config.getEndpoint().getUrl();
    }

    /**
     * Each change to builder.instance is preceded by ensureMutable, so the builder's instance may
     * be written before build() returns the finished message.
     */
    public static Envelope newEnvelope(int messageType) {
        BaseWrapper builder = Envelope.newBuilder();
        builder.ensureMutable();
        Envelope envelope = (Envelope) builder.instance;
        envelope.setMessageType(messageType);
        return (Envelope) builder.build();
    }

    @Override
    public final FluentResult collectDeviceInfo() {
        BaseWrapper builder = DeviceInfo.newBuilder();
        byte[] randomBytes = RandomSource.randomBytes();
        LiteralByteData emptyBytes = ByteData.EMPTY;
        // The random bytes are copied whole, from offset 0 through their full length, into the
        // message's byte field.
        LiteralByteData bytesField = ByteData.copyOf(0, randomBytes, randomBytes.length);

        builder.ensureMutable();
        ((DeviceInfo) builder.instance).setRandomBytes(bytesField);

        long sdkVersion = Build.VERSION.SDK_INT;
        builder.ensureMutable();
        ((DeviceInfo) builder.instance).setSdkVersion(sdkVersion);

        String model = Build.MODEL;
        builder.ensureMutable();
        ((DeviceInfo) builder.instance).setModel(model);

        String packageName = appContext.getPackageName();
        builder.ensureMutable();
        ((DeviceInfo) builder.instance).setPackageName(packageName);

        // Stays -1 when the package manager cannot find this package.
        int versionCode = -1;
        try {
            versionCode =
                    appContext.getPackageManager()
                            .getPackageInfo(appContext.getPackageName(), 0)
                            .versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        builder.ensureMutable();
        ((DeviceInfo) builder.instance).setVersionCode(versionCode);

        builder.ensureMutable();
        ((DeviceInfo) builder.instance).setClientId(clientId);

        int deviceCategory = 3;
        builder.ensureMutable();
        ((DeviceInfo) builder.instance).setDeviceCategory(deviceCategory);

        int platform = platformType;
        builder.ensureMutable();
        ((DeviceInfo) builder.instance).setPlatform(platform);

        DeviceInfo deviceInfo = (DeviceInfo) builder.build();
        byte[] serialized = deviceInfo.toByteArray();

        TextEncoder encoder = TextEncoder.DEFAULT;
        // When the default encoder carries padding, it is replaced by an encoder over the same
        // alphabet with null padding, so the query value is sent unpadded.
        if (encoder.padding != null) {
            EncoderAlphabet codec = encoder.alphabet;
            encoder = new AlphabetEncoder(codec, null);
        }
        String encoded = encoder.encode(serialized.length, serialized);

        Uri uri =
                Uri.parse(endpointUrl)
                        .buildUpon()
                        .appendQueryParameter("", encoded)
                        .build();

        // The data travels in the URI, so the request body is empty.
        byte[] body = new byte[0];

        AsyncResult pipeline =
                StringCodec.chainAsync(
                    FluentResult.from(
                        httpClient.request(
                            uri.toString(), false, body, null)),
                    new UploadStep(this, 2),
                    executor);

        Class<UnknownHostException> unknownHostType = UnknownHostException.class;
        // The inner recover catches UnknownHostException first; the outer one then handles a
        // SocketException from the pipeline or from that recovery step.
        CatchingResult guarded =
                StringCodec.recover(
                        StringCodec.recover(
                                pipeline, unknownHostType, new UploadStep(this, 0), InlineExecutor.INSTANCE),
                        SocketException.class, new UploadStep(this, 1), InlineExecutor.INSTANCE);

        reporter.trackResult(20002, guarded);
        return guarded;
    }
}
