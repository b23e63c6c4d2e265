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
    InstanceProvider third = this.thirdProvider;
    InstanceProvider second = this.secondProvider;
    InstanceProvider first = this.firstProvider;
    switch (kind) {
      case 0: {
        SettingsSource settingsSource = (SettingsSource) first.get();
        RequestInfo requestInfo = (RequestInfo) second.get();
        EventLogger eventLogger = (EventLogger) third.get();
        return new RequestHandler(settingsSource, requestInfo, eventLogger);
      }

      case 1:
        return buildTracker();

      case 2: {
        final Context context = ((ContextProvider) first).getContext();
        SignalSource signalSource = (SignalSource) second.get();
        ScheduledExecutorService scheduledExecutorService =
            (ScheduledExecutorService) third.get();
        Clock clock = Clocks.DEFAULT;
        ClassCastUtil.checkNotNull(clock);
        return new SignalLoader(context, signalSource, scheduledExecutorService, clock);
      }

      case 3: {
        Object creatorSelectable;
        Context context2 = ((ContextProvider) ((ContextModule) first).contextProvider).getContext();
        ContextSignalCollector regSelectable = new ContextSignalCollector(context2, 0);
        SignalCollector creatorSelectable2 = (SignalCollector) second.get();
        List list = (List) third.get();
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
        SignalCollector creatorSelectable2 = (SignalCollector) first.get();
        List list = (List) second.get();
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) third.get();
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
        Object creatorSelectable3 = ((SignalCollectorFactory) first).get();
        SignalCollector signalCollector = (SignalCollector) second.get();
        if (true == ((List) third.get()).contains(String.valueOf(29))) {
          creatorSelectable3 = signalCollector;
        }
        ClassCastUtil.checkNotNull(creatorSelectable3);
        return creatorSelectable3;
      }

      case 6: {
        Context context3 = (Context) first.get();
        AppSettings appSettings = (AppSettings) second.get();
        ConfigLoader configLoader = (ConfigLoader) third.get();
        return new ConfigManager(context3,
            appSettings, configLoader);
      }

      case 7: {
        Context context4 = (Context) first.get();
        ExecutorService executorService = (ExecutorService) second.get();
        ConfigCache configCache = (ConfigCache) third.get();
        return new ConfigUpdater(context4,
            executorService, configCache);
      }

      default: {
        ConfigClient configClient = (ConfigClient) first.get();
        ConfigStorage configStorage = (ConfigStorage) second.get();
        long expiry = ((AppSettings) third.get()).getConfig().getExpiryMillis();
        return new ExpiringConfigStorage(configStorage, expiry);
      }
    }
  }
}
