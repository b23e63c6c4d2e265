package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class ServiceModule {
    public final ComponentBindings config;
    public final AppComponent appComponent;
    public final UnaryFactory networkLayer;
    public final BinaryFactory threadHandler;
    public final QuinaryFactory sessionStore;
    public final SingleDependencyFactory clock;
    public final TernaryFactory requestFactory;
    public final QuinaryFactory cacheStore;
    public final CachedProvider signalProvider;
    public final CachedProvider eventProvider;

    public ServiceModule(ComponentBindings bindings, AppComponent appComponent) {
        this.config = bindings;
        this.appComponent = appComponent;
        ComponentProvider applicationProvider = new ComponentProvider(appComponent, 0);
        this.networkLayer = new UnaryFactory(applicationProvider, 22);
        CachedProvider dispatcherProvider = bindings.dispatcherProvider;
        InstanceProvider contextProvider = bindings.contextProvider;
        this.threadHandler = new BinaryFactory(dispatcherProvider, contextProvider, 10);
        ComponentProvider moduleProvider1 = new ComponentProvider(appComponent, 1);
        ComponentProvider moduleProvider2 = new ComponentProvider(appComponent, 2);
        ComponentProvider moduleProvider3 = new ComponentProvider(appComponent, 3);
        this.sessionStore = new QuinaryFactory(contextProvider, dispatcherProvider, moduleProvider1, moduleProvider2, moduleProvider3, 16);
        this.clock = new SingleDependencyFactory(contextProvider, 11);
        CachedProvider threadProvider = bindings.threadProvider;
        this.requestFactory = new TernaryFactory(applicationProvider, threadProvider, dispatcherProvider, 27);
        ComponentProvider moduleProvider5 = new ComponentProvider(appComponent, 5);
        this.cacheStore = new QuinaryFactory((DependencyProvider) threadProvider, (DependencyProvider) moduleProvider3, (DependencyProvider) applicationProvider, (DependencyProvider) dispatcherProvider, (DependencyProvider) moduleProvider5, 17);
        CachedProvider signalBasePath = bindings.signalBaseProvider;
        this.signalProvider = CachedProvider.of(new SingleDependencyFactory(signalBasePath, 15));
        ComponentProvider moduleProvider4 = new ComponentProvider(appComponent, 4);
        CachedProvider gmsSignalsProvider = CachedProvider.of(GmsSignalsStep.INSTANCE);
        CachedProvider buildUrlProvider = CachedProvider.of(BuildUrlStep.INSTANCE);
        CachedProvider httpProvider = CachedProvider.of(HttpStep.INSTANCE);
        CachedProvider preProcessProvider = CachedProvider.of(PreProcessStep.INSTANCE);
        int mapKind = MapFactory.KIND;
        LinkedHashMap pluginMap = MapUtil.newLinkedHashMap(4);
        pluginMap.put(PipelineStep.GMS_SIGNALS, gmsSignalsProvider);
        pluginMap.put(PipelineStep.BUILD_URL, buildUrlProvider);
        pluginMap.put(PipelineStep.HTTP, httpProvider);
        pluginMap.put(PipelineStep.PRE_PROCESS, preProcessProvider);
        MapFactory pluginMapProvider = new MapFactory(pluginMap);
        InstanceProvider gmsVersionProvider = bindings.contextProvider;
        CachedProvider servicePluginProvider = CachedProvider.of(new TernaryFactory(moduleProvider4, gmsVersionProvider, pluginMapProvider, 9));
        int setKind = SetFactory.KIND;
        List<CachedProvider> pluginList = Collections.EMPTY_LIST;
        List<CachedProvider> combinedProviders = new ArrayList<>(1);
        combinedProviders.add(servicePluginProvider);
        SetFactory rawPluginsProvider = new SetFactory(pluginList, combinedProviders);
        WrappingFactory transformerProvider = new WrappingFactory(rawPluginsProvider, 25);
        CachedProvider schedulerProvider = bindings.dispatcherProvider;
        CachedProvider eventProvider = CachedProvider.of(new PairFactory(schedulerProvider, transformerProvider));
        this.eventProvider = eventProvider;
    }
}
