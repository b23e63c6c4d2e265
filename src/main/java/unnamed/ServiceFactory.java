package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements InstanceFactory {
  public final InstanceProvider firstProvider;

  public final InstanceProvider secondProvider;

  public final InstanceProvider thirdProvider;

  public final int kind;

  public ServiceFactory(
      InstanceProvider first,
      InstanceProvider second,
      InstanceProvider third,
      final int kind
  ) {
    this.kind = kind;
    firstProvider = first;
    secondProvider = second;
    thirdProvider = third;
  }

  public Tracker buildTracker() {
    Clock clock = Clocks.DEFAULT;
      ClassCastUtil.checkNotNull(clock);
      TrackerConfig trackerConfig = (TrackerConfig) firstProvider.get();
      TrackerStore trackerStore = (TrackerStore) secondProvider.get();
      TrackerSink trackerSink = (TrackerSink) thirdProvider.get();
      return new Tracker(clock,
          trackerConfig, trackerStore, trackerSink,
          2);
  }

  @Override
  public final Object get() {
    final int kind = this.kind;
    switch (kind) {
      case 0: {
        SettingsSource settingsSource = (SettingsSource) firstProvider.get();
        RequestInfo requestInfo = (RequestInfo) secondProvider.get();
        EventLogger eventLogger = (EventLogger) thirdProvider.get();
        return new RequestHandler(settingsSource, requestInfo, eventLogger);
      }

      case 1:
        return buildTracker();

      case 2: {
        final Context context = ((ContextProvider) firstProvider).getContext();
        SignalSource signalSource = (SignalSource) secondProvider.get();
        ScheduledExecutorService scheduledExecutorService =
            (ScheduledExecutorService) thirdProvider.get();
        Clock clock = Clocks.DEFAULT;
        ClassCastUtil.checkNotNull(clock);
        return new SignalLoader(context, signalSource, scheduledExecutorService, clock);
      }

      case 3: {
        Object creatorSelectable;
        Context context2 = ((ContextProvider) ((ContextModule) firstProvider).contextProvider).getContext();
        ContextSignalCollector regSelectable = new ContextSignalCollector(context2, 0);
        SignalCollector creatorSelectable2 = (SignalCollector) secondProvider.get();
        List list = (List) thirdProvider.get();
        final int signalKey = 2;
        if (true == list.contains(String.valueOf(signalKey))) {
          creatorSelectable = creatorSelectable2;
        } else {
          creatorSelectable = regSelectable;
        }
        ClassCastUtil.checkNotNull(creatorSelectable);
        return creatorSelectable;
      }

      case 4: {
        Clock clock = Clocks.DEFAULT;
        ClassCastUtil.checkNotNull(clock);
        FallbackSignalCollector creatorSelectable = new FallbackSignalCollector(clock,
            2);
        SignalCollector creatorSelectable2 = (SignalCollector) firstProvider.get();
        List list = (List) secondProvider.get();
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) thirdProvider.get();
        TimeoutSignalCollector timeoutCollector;
        final String optionKey = String.valueOf(24);

        if (list.contains(optionKey)) {
          Flag timeoutFlag = Flags.COLLECTOR_TIMEOUT_MS;
          long timeout = ((Integer) ClientSingletons.INSTANCE.flagValues.get(timeoutFlag)).intValue();
          timeoutCollector = new TimeoutSignalCollector(creatorSelectable2, timeout, scheduledExecutorService);
        } else {
          Flag fallbackTimeoutFlag = Flags.COLLECTOR_TIMEOUT_MS;
          long fallbackTimeout = ((Integer) ClientSingletons.INSTANCE.flagValues.get(fallbackTimeoutFlag)).intValue();
          timeoutCollector = new TimeoutSignalCollector(creatorSelectable, fallbackTimeout, scheduledExecutorService);
        }
        return timeoutCollector;
      }

      case 5: {
        Object creatorSelectable3 = ((SignalCollectorFactory) firstProvider).get();
        SignalCollector signalCollector = (SignalCollector) secondProvider.get();
        if (true == ((List) thirdProvider.get()).contains(String.valueOf(29))) {
          creatorSelectable3 = signalCollector;
        }
        ClassCastUtil.checkNotNull(creatorSelectable3);
        return creatorSelectable3;
      }

      case 6: {
        Context context3 = (Context) firstProvider.get();
        AppSettings appSettings = (AppSettings) secondProvider.get();
        ConfigLoader configLoader = (ConfigLoader) thirdProvider.get();
        return new ConfigManager(context3,
            appSettings, configLoader);
      }

      case 7: {
        Context context4 = (Context) firstProvider.get();
        ExecutorService executorService = (ExecutorService) secondProvider.get();
        ConfigCache configCache = (ConfigCache) thirdProvider.get();
        return new ConfigUpdater(context4,
            executorService, configCache);
      }

      default: {
        ConfigClient configClient = (ConfigClient) firstProvider.get();
        ConfigStorage configStorage = (ConfigStorage) secondProvider.get();
        long expiry = ((AppSettings) thirdProvider.get()).getConfig().getExpiryMillis();
        return new ExpiringConfigStorage(configStorage, expiry);
      }
    }
  }
}
