package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.gms.common.api.Status;
import com.drabevel.VTT.R;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeListener implements PresenterCallback, ValueProvider, ProductDetailsResponseListener, ChannelSource, RemoteCall, CompletionListener, DatabaseFunction, FileSource, InstanceFactory, FutureListener, EventDispatcher, StatusListener, AsyncLoader, CallbackContract, ViewLifecycleListener, AsyncSupplier, SplitStrategy, CipherFactory {

    public final int kind;
    public java.lang.Object target;

    public MultiTypeListener(NativeAdDelegate nativeAd) {
        kind = 11;
        target = new ArrayList<>();
        try {
            nativeAd.refresh();
        } catch (RemoteException e) {
            LogWriter.warn("", e);
        }
        try {
            ArrayList images = nativeAd.getImages();
            int size = images.size();
            int i = 0;
            while (i < size) {
                java.lang.Object image = images.get(i);
                i++;
                NativeAdImage nativeAdImage;
                if (image instanceof IBinder) {
                    IBinder binder = (IBinder) image;
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    if (localInterface instanceof NativeAdImage) {
                        nativeAdImage = (NativeAdImage) localInterface;
                    } else {
                        nativeAdImage = new NativeAdImageProxy(binder);
                    }
                } else {
                    nativeAdImage = null;
                }
                if (nativeAdImage != null) {
                    ((ArrayList) target).add(new NativeAdImageWrapper(nativeAdImage));
                }
            }
        } catch (RemoteException e) {
            LogWriter.warn("", e);
        }
    }

    public MultiTypeListener(int kind, java.lang.Object target, java.lang.Object target2) {
        this.kind = kind;
        this.target = target2;
    }

    public MultiTypeListener(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiTypeListener(int kind) {
        this.kind = kind;
    }

    public MultiTypeListener(FutureRegistry registry, AsyncResult result) {
        kind = 14;
        target = result;
        Objects.requireNonNull(registry);
    }

    @Override
    public void dispatchKind(java.lang.Object o) {
        switch (kind) {
            case 17:
                AdFailureListener adFailureListener = (AdFailureListener) o;
                adFailureListener.onAdFailed(((AdErrorParcel) target));
                break;
            case 18:
                ResponseListener responseListener = (ResponseListener) o;
                responseListener.onResponse(((AdResponse) target));
                break;
            default:
                AdEventListener adEventListener = (AdEventListener) o;
                adEventListener.onEvent(((AdEvent) target));
                break;
        }
    }

    @Override
    public void handleResult(java.lang.Object o) {
        switch (kind) {
            case 14:
                FutureRegistry.pending.remove(((AsyncResult) target));
                break;
            case 16:
                ClickReporter clickReporter = (ClickReporter) target;
                UrlBuilder urlBuilder = clickReporter.urlBuilder;
                AdResponse adResponse = clickReporter.response;
                AdConfig adConfig = clickReporter.config;
                ArrayList arrayList = urlBuilder.build(adResponse, adConfig, false, "", (String) o, adConfig.urls, null, null);
                Context context = clickReporter.context;
                int i = 1;
                if (AdRuntime.instance.environment.isSupported(context)) {
                    i = 2;
                }
                clickReporter.pinger.ping(i, arrayList);
                break;
            default:
                PreloadManager preloadManager = (PreloadManager) target;
                if (o != null) {
                    preloadManager.counter.increment();
                    AdConfigEntry entry = preloadManager.getConfig(o);
                    double d = !(entry instanceof PreloadConfig) ? 0.0d : ((PreloadConfig) entry).factor;
                    AdConfigEntry entry2 = preloadManager.getConfig(o);
                    int i2 = entry2 instanceof PreloadConfig ? ((PreloadConfig) entry2).mode : 2;
                    Clock clock = preloadManager.clock;
                    PreloadEntry preloadEntry = new PreloadEntry(o, (Clock) clock, d, i2);
                    Queue queue = preloadManager.queue;
                    synchronized (queue) {
                        queue.add(preloadEntry);
                    }
                    AdConfigEntry entry3 = preloadManager.getConfig(o);
                    preloadManager.clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (preloadManager.active.get()) {
                        MainThread.handler.post(new TaskRunnable(preloadManager, entry3, 26, false));
                    }
                    ScheduledExecutorService executor = preloadManager.executor;
                    executor.execute(new TimedTask(preloadManager, currentTimeMillis, entry3));
                    if (preloadManager.listener != null) {
                        Flag flag = Flags.useScheduler;
                        if (((Boolean) FlagRegistry.instance.flags.get(flag)).booleanValue()) {
                            PreloadTask preloadTask = new PreloadTask(preloadManager, 4);
                            preloadManager.scheduler.schedule(preloadTask, preloadEntry.getDelayMillis());
                        } else {
                            executor.schedule(new PreloadTask(preloadManager, 3), preloadEntry.getDelayMillis(), TimeUnit.MILLISECONDS);
                        }
                    } else {
                        Flag flag2 = Flags.useScheduler;
                        if (((Boolean) FlagRegistry.instance.flags.get(flag2)).booleanValue()) {
                            PreloadTask preloadTask2 = new PreloadTask(preloadManager, 0);
                            preloadManager.scheduler.schedule(preloadTask2, preloadEntry.getDelayMillis());
                        } else {
                            executor.schedule(new PreloadTask(preloadManager, 0), preloadEntry.getDelayMillis(), TimeUnit.MILLISECONDS);
                        }
                    }
                }
                preloadManager.loading.set(false);
                if (o == null || preloadManager.listener == null) {
                    preloadManager.finish(o == null);
                    break;
                }
                break;
        }
    }

    private final void discard(java.lang.Throwable th) {

    }

    @Override
    public void accept(java.lang.Object o, java.lang.Object o2) {
        try {
            BaseGmsClient client = (TelemetryLoggingClient) o;
            ResultCallback resultCallback = (ResultCallback) o2;
            ClientTelemetryServiceProxy clientTelemetryServiceProxy = (ClientTelemetryServiceProxy) client.getService();
            TelemetryData telemetryData = (TelemetryData) target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(clientTelemetryServiceProxy.descriptor);
            int i = ParcelHelper.flags;
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                clientTelemetryServiceProxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            resultCallback.setResult(null);
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @Override
    public AsyncResult loadAsync(LoadRequest loadRequest) {
        FailedFuture failedFuture;
        LoadSession loadSession = (LoadSession) target;
        synchronized (loadSession.lock) {
            int i = loadSession.state;
            if (i == 1 || i == 2) {
                if (loadSession.started) {
                    return loadSession.future;
                }
                loadSession.state = 2;
                loadSession.started = true;
                loadSession.request = loadRequest;
                loadSession.monitor.start();
                CallbackHolder future = loadSession.future;
                LoadTask loadTask = new LoadTask(loadSession, 1);
                future.delegate.addListener(loadTask, AdExecutors.direct);
                return future;
            }
            failedFuture = StringCodec.immediateFailed(new LoadError(2));
        }
        return failedFuture;
    }

    @Override
    public void onPlayerEvent(ItemContainer itemContainer, boolean z) {
        if (itemContainer instanceof SubContainer) {
            ((SubContainer) itemContainer).parent.getRoot().close(false);
        }
        PresenterCallback callback = ((ContainerPresenter) target).callback;
        if (callback != null) {
            callback.onPlayerEvent(itemContainer, z);
        }
    }

    @Override
    public java.lang.Object get() {
        java.lang.String packageName = ((Context) ((ValueProvider) target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        Logs.error("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    public void sendMessage(java.lang.String str) {
        try {
            ((MessageChannel) target).send(str);
        } catch (RemoteException e) {
            LogWriter.warn("", e);
        }
    }

    public Renderer[] buildRenderers(Handler handler, RendererListener rendererListener, RendererListener rendererListener2) {
        PlayerContext playerContext = (PlayerContext) target;
        Context context = playerContext.context;
        SinkBuilder builder = new SinkBuilder(context);
        Logger2.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        if (builder.processorChain == null) {
            SampleProcessor[] processors = new SampleProcessor[0];
            PaddingProcessor paddingProcessor = new PaddingProcessor();
            paddingProcessor.skipped = 0;
            paddingProcessor.pending = 0;
            paddingProcessor.padding = 0;
            paddingProcessor.outputBuffer = paddingProcessor.buffer = ByteArrays.EMPTY;
            RateProcessor rateProcessor = new RateProcessor();
            rateProcessor.speed = 1.0f;
            rateProcessor.pitch = 1.0f;
            SampleFormat notSet = SampleFormat.NOT_SET;
            rateProcessor.inputFormat = notSet;
            rateProcessor.outputFormat = notSet;
            rateProcessor.pendingInputFormat = notSet;
            rateProcessor.pendingOutputFormat = notSet;
            rateProcessor.outputBuffer = rateProcessor.buffer = SampleProcessor.EMPTY_BUFFER;
            rateProcessor.outputSampleRate = -1;
            ProcessorChain chain = new ProcessorChain();
            SampleProcessor[] allProcessors = new SampleProcessor[(processors.length + 2)];
            chain.processors = allProcessors;
            System.arraycopy(processors, 0, allProcessors, 0, processors.length);
            chain.paddingProcessor = paddingProcessor;
            chain.rateProcessor = rateProcessor;
            int length = processors.length;
            allProcessors[length] = paddingProcessor;
            allProcessors[length + 1] = rateProcessor;
            builder.processorChain = chain;
        }
        ComponentHolder holder = builder.holder;
        ContextTask factory = builder.factory;
        if (holder == null) {
            if (factory == null) {
                builder.factory = new ContextTask(context, 9);
            }
            if (builder.clock == null) {
                builder.clock = ClockDefaults.DEFAULT;
            }
            ProviderBuilder providerBuilder = new ProviderBuilder(context);
            CapabilitySource capabilitySource = builder.capabilitySource;
            if (context != null) {
                capabilitySource = null;
            }
            Context context2 = (Context) providerBuilder.context;
            if (context2 == null) {
                providerBuilder.fallbackSource = capabilitySource;
            }
            providerBuilder.factory = builder.factory;
            if (providerBuilder.factory == null) {
                providerBuilder.factory = new ContextTask(context2, 9);
            }
            ComponentHolder newHolder = new ComponentHolder(0);
            newHolder.context = (Context) providerBuilder.context;
            ContextTask task = (ContextTask) providerBuilder.factory;
            task.getClass();
            newHolder.worker = task;
            newHolder.capabilitySource = (CapabilitySource) providerBuilder.fallbackSource;
            newHolder.observer = newHolder.context != null ? new ChangeObserver(newHolder) : null;
            newHolder.defaults = SharedDefaults.DEFAULT;
            builder.holder = newHolder;
        } else {
            Logger2.checkState(factory == null);
            Logger2.checkState(builder.clock == null);
        }
        OutputSink outputSink = new OutputSink(builder);
        CodecSelector codecSelector = new CodecSelector(context);
        SinkRenderer sinkRenderer = new SinkRenderer(context, codecSelector, handler, rendererListener2, outputSink);
        RendererConfig rendererConfig = new RendererConfig();
        rendererConfig.context = context;
        rendererConfig.selector = new CodecSelector(context);
        rendererConfig.handler = handler;
        rendererConfig.listener = rendererListener;
        Logger2.checkState(!rendererConfig.built);
        Handler handler2 = (Handler) rendererConfig.handler;
        Logger2.checkState(handler2 == null ? ((RendererListener) rendererConfig.listener) == null : handler2 == null || ((RendererListener) rendererConfig.listener) != null);
        rendererConfig.built = true;
        return new Renderer[]{sinkRenderer, new ConfiguredRenderer(rendererConfig)};
    }

    @Override
    public void onCallback(int code, java.lang.String message, boolean flag, java.lang.String extra) {
        ((Notifier) target).notifyChanged();
    }

    @Override
    public void onComplete(PendingTask pendingTask) {
        switch (kind) {
            case 5:
                SignInHelper signInHelper = (SignInHelper) target;
                if (!pendingTask.isSuccessful() || !((SignInResult) pendingTask.getResult()).success) {
                    Exception exception = pendingTask.getException();
                    Status status = exception instanceof ApiFailure ? ((ApiFailure) exception).status : null;
                    int i = status != null ? status.a : 0;
                    PendingIntent pendingIntent = status != null ? status.c : null;
                    if (i == 16) {
                        signInHelper.onSignInFailed(2);
                        return;
                    }
                    if (status != null) {
                        PendingIntent pendingIntent2 = status.c;
                        if (pendingIntent2 != null) {
                            Activity activity = signInHelper.activity;
                            if (activity != null) {
                                try {
                                    signInHelper.resolving = true;
                                    boolean z = pendingIntent2 != null;
                                    if (!z) {
                                        return;
                                    }
                                    Bundle bundle = Build.VERSION.SDK_INT >= 34 ? ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle() : null;
                                    Verify.notNull(pendingIntent);
                                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 9002, null, 0, 0, 0, bundle);
                                    return;
                                } catch (Throwable th) {
                                    signInHelper.resolving = false;
                                }
                            }
                        }
                    }
                    signInHelper.onSignInFailed(1);
                    Activity activity2 = signInHelper.activity;
                    if (activity2 != null && !activity2.isFinishing() && !signInHelper.activity.isDestroyed()) {
                        String format = String.format(signInHelper.activity.getString(R.string.google_signin_error), Integer.valueOf(i));
                        new AlertDialog.Builder(signInHelper.activity).setMessage(format).setNeutralButton(17039370, null).show();
                        return;
                    }
                    return;
                }
                signInHelper.onSignedIn();
                return;
            default:
                ResultFuture resultFuture = (TaskFuture) target;
                if (((TaskImpl) pendingTask).canceled) {
                    resultFuture.cancel(false);
                    return;
                } else if (pendingTask.isSuccessful()) {
                    resultFuture.set(pendingTask.getResult());
                    return;
                } else {
                    Exception exception2 = pendingTask.getException();
                    if (exception2 != null) {
                        resultFuture.setException(exception2);
                        return;
                    } else {
                        ErrorLogger.reportUnexpected();
                        return;
                    }
                }
        }
    }

    @Override
    public synchronized void onPause() {
        ViewLifecycleListener listener = (ViewLifecycleListener) target;
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        int i;
        ProductQuery productQuery = (ProductQuery) target;
        Holder holder = productQuery.holder;
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
            for (ProductDetails productDetails : productDetailsList) {
                ((HashMap) holder.items).put(productDetails.getProductId(), productDetails);
            }
            for (ProductDetails productDetails2 : productDetailsList) {
                productQuery.billing.productCache.put(productDetails2.getProductId(), productDetails2);
            }
            i = 0;
        } else {
            i = BillingErrors.toErrorCode(responseCode);
        }
        productQuery.callback.deliver(i, holder, 1);
    }

    @Override
    public synchronized void onResume() {
        ViewLifecycleListener listener = (ViewLifecycleListener) target;
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public synchronized void onViewAttached(View view) {
        ViewLifecycleListener listener = (ViewLifecycleListener) target;
        if (listener != null) {
            listener.onViewAttached(view);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        PreloadManager preloadManager;
        switch (kind) {
            case 14:
                FutureRegistry.pending.remove((AsyncResult) target);
                break;
            case 16:
                break;
            default:
                preloadManager = (PreloadManager) target;
                preloadManager.loading.set(false);
                preloadManager.finish(true);
        }
    }

    @Override
    public File getFile() {
        return (File) target;
    }

    @Override
    public Iterator iterateMatches(AdEventReporter splitter, CharSequence charSequence) {
        return new SplitIterator(splitter, charSequence, ((CharPattern) target), 0);
    }

    @Override
    public FileChannel openChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) target;
        if (parcelFileDescriptor.getStatSize() != -1) {
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        ErrorLogger.reportInvalid(parcelFileDescriptor, "Not a file: ");
        return null;
    }

    @Override
    public boolean shouldOverride(ItemContainer itemContainer) {
        ContainerPresenter presenter = (ContainerPresenter) target;
        if (itemContainer != presenter.container) {
            ContainerItem item = ((SubContainer) itemContainer).item;
            PresenterCallback callback = presenter.callback;
            if (callback != null) {
                return callback.shouldOverride(itemContainer);
            }
        }
        return false;
    }

    @Override
    public Object createCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CryptoEngine cryptoEngine = (CryptoEngine) target;
        java.lang.String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            try {
                return cryptoEngine.create(str, (Provider) arrayList.get(i2));
            } catch (Exception e) {
            }
        }
        return cryptoEngine.create(str, null);
    }

    public void reportCreationFailure(long value) {
        ClientSettings event = new ClientSettings("creation");
        event.value = Long.valueOf(value);
        event.reason = "nativeObjectNotCreated";
        dispatchEvent(event);
    }

    public void dispatchEvent(ClientSettings event) {
        java.lang.String json = event.toJson();
        LogWriter.info("Dispatching AFMA event on publisher webview: ".concat(json));
        PublisherWebViewProxy proxy = (PublisherWebViewProxy) target;
        Parcel parcel = proxy.obtainData();
        parcel.writeString(json);
        proxy.transactOneway(parcel, 1);
    }

    @Override
    public AsyncResult buildAdResponse() {
        RtbSignalCollector collector = (RtbSignalCollector) target;
        Flag flag = Flags.lowercaseAdUnit;
        FlagRegistry registry = FlagRegistry.instance;
        boolean lowercase = ((Boolean) registry.flags.get(flag)).booleanValue();
        java.lang.String adUnitId = collector.request.adUnitId;
        if (lowercase) {
            adUnitId = adUnitId.toLowerCase(Locale.ROOT);
        }
        Flag flag2 = Flags.includeExtras;
        Bundle extras;
        if (((Boolean) registry.flags.get(flag2)).booleanValue()) {
            ExtrasHolder extrasHolder = collector.extrasHolder;
            synchronized (extrasHolder) {
                extras = new Bundle(extrasHolder.extras);
            }
        } else {
            extras = new Bundle();
        }
        Flag flag3 = Flags.checkSettings;
        java.lang.String settingsStatus;
        if (((Boolean) registry.flags.get(flag3)).booleanValue()) {
            AppSettings settings = AdRuntime.instance.environment.getStorage().getAppSettings();
            if (!TextUtils.isEmpty(settings.content) && settings.loadedAt != null) {
                settingsStatus = settings.isValid() ? "VALID" : "INVALID";
            } else {
                settingsStatus = "EMPTY";
            }
        } else {
            settingsStatus = "";
        }
        ArrayList arrayList = new ArrayList();
        JSONArray adapterConfigs = collector.request.adapterConfigs;
        if (adapterConfigs != null) {
            HashMap adapterMap = new HashMap();
            for (int i = 0; i < adapterConfigs.length(); i++) {
                try {
                    JSONObject config = adapterConfigs.getJSONObject(i);
                    JSONArray rtbAdapters = config.optJSONArray("rtb_adapters");
                    java.lang.String adapterName = (rtbAdapters == null || rtbAdapters.length() <= 0) ? "" : rtbAdapters.getString(0);
                    if (!TextUtils.isEmpty(adapterName)) {
                        JSONObject data = config.optJSONObject("data");
                        Bundle bundle = new Bundle();
                        if (data != null) {
                            Iterator<java.lang.String> keys = data.keys();
                            while (keys.hasNext()) {
                                java.lang.String next = keys.next();
                                bundle.putString(next, data.optString(next, ""));
                            }
                        }
                        adapterMap.put(adapterName, new AdapterConfig(adapterName, true, true, false, bundle));
                    }
                } catch (JSONException e) {
                    AdRuntime.instance.environment.reportException("RecursiveRtbAdapterMap.parseAdapters", new JSONException("Malformed RTB adapter config."));
                    LogWriter.error("Malformed RTB adapter config.", e);
                }
            }
            collector.addAdapters(arrayList, adapterMap);
        } else {
            Flag flag4 = Flags.mergeAdapters;
            boolean merge = ((Boolean) registry.flags.get(flag4)).booleanValue();
            AdapterRegistry adapterRegistry = collector.adapterRegistry;
            java.lang.String format = collector.format;
            if (!merge) {
                for (Map.Entry entry : (Iterable<Map.Entry>) adapterRegistry.getAdapters(format, adUnitId).entrySet()) {
                    java.lang.String key = (java.lang.String) entry.getKey();
                    arrayList.add(collector.createSignal(key, (List) entry.getValue(), collector.request.adRequest.networkExtras.getBundle(key), true, true));
                }
                FrozenMap adapters;
                synchronized (adapterRegistry) {
                    if (TextUtils.isEmpty(AdRuntime.instance.environment.getStorage().getAppSettings().content)) {
                        adapters = FrozenMap.EMPTY;
                    } else {
                        adapters = FrozenMap.copyOf(adapterRegistry.settings);
                    }
                }
                collector.addAdapters(arrayList, adapters);
            } else {
                HashMap adapterMap;
                synchronized (adapterRegistry) {
                    FrozenMap adapters = adapterRegistry.getAdapters(format, adUnitId);
                    FrozenMap configs = adapterRegistry.getConfigs(adUnitId);
                    adapterMap = new HashMap();
                    for (Map.Entry entry : (Iterable<Map.Entry>) adapters.entrySet()) {
                        java.lang.String adapterName = (java.lang.String) entry.getKey();
                        if (configs.containsKey(adapterName)) {
                            AdapterConfig adapterConfig = (AdapterConfig) configs.get(adapterName);
                            List list = (List) entry.getValue();
                            adapterMap.put(adapterName, new AdapterConfig(adapterName, adapterConfig.rtb, adapterConfig.enabled, adapterConfig.alwaysInclude, (list == null || list.isEmpty()) ? new Bundle() : (Bundle) list.get(0)));
                        }
                    }
                    Iterator iterator = configs.entrySet().fastIterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        java.lang.String adapterName = (java.lang.String) entry.getKey();
                        if (!adapterMap.containsKey(adapterName) && ((AdapterConfig) entry.getValue()).alwaysInclude) {
                            adapterMap.put(adapterName, (AdapterConfig) entry.getValue());
                        }
                    }
                }
                collector.addAdapters(arrayList, adapterMap);
            }
        }
        FrozenList signals = FrozenList.copyOf(arrayList);
        SignalCombiner combiner = new SignalCombiner(6, arrayList, extras, settingsStatus);
        AdExecutor executor = collector.executor;
        CombinedFuture combinedFuture = new CombinedFuture(signals, true, false);
        combinedFuture.task = new CombineTask(combinedFuture, combiner, executor);
        combinedFuture.start();
        return combinedFuture;
    }

    @Override
    public Object createTables(Object obj) {
        EventStore eventStore = (EventStore) target;
        DbSchema.create((SQLiteDatabase) obj, eventStore);
        return null;
    }

    @Override
    public Object createApplicationModule() {
        Application application = (Application) ((AppHolder) target).application;
        return new AppModule(application);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
