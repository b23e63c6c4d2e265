package unnamed;

public final class TimedValue extends BaseValue {
  public long timeUs;
}
