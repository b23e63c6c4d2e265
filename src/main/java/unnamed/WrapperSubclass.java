package unnamed;

public final class WrapperSubclass extends BaseWrapper {
  public WrapperSubclass(WrapperSource configSource) {
    super(configSource);
  }
}
