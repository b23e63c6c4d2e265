package unnamed;

public final class ComponentStarter implements Startable {
    public final ComponentHolder components;

    public ComponentStarter(ComponentHolder componentHolder) {
        components = componentHolder;
    }

    @Override
    public final void runComponents() {
        ComponentHolder holder = components;
        ((StartupStep) holder.loader).run();
        ((SyncStep) holder.syncer).run();
        ((InitStep) holder.initializer).execute();
        ((FlushStep) holder.worker).run();
    }
}
