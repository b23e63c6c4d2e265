package unnamed;

/**
 * Proto container for a set of integer and long settings fields.
 */
public final class ProtoSettings extends ProtoBase {
  private int bitField;
  private long deadline;
  private int level;
  private int count;
  private long timestamp;
  private static final ProtoSettings defaultInstance = new ProtoSettings();
  private static volatile MessageParser parser;

  static {
    registerDefaultInstance(ProtoSettings.class, defaultInstance);
  }

  /**
   * Central dispatcher for proto lifecycle methods
   * Index 0 reports initialization, 2 builds the message info, 3 creates a new instance,
   * 4 creates a builder, 5 returns the default instance and 6 returns the parser
   */
  @Override
  public final Object dynamicMethod(int method, ProtoBase arg) {
    switch (MethodCodes.toIndex(method)) {
      case 0:
        return (byte) 1;

      case 4:
        return new SettingsBuilder(defaultInstance);

      case 2: {
        Object[] fields = new Object[]{"", "", FieldVerifier.DEFAULT, "", "", ""};
        ProtoSettings instance = defaultInstance;
        return new ProtoSettingsInfo(instance,
            "",
            fields);
      }

      case 3:
        return new ProtoSettings();

      case 5:
        return defaultInstance;

      case 6: {
        MessageParser existingParser = parser;
        if (existingParser == null) {
          synchronized (ProtoSettings.class) {
            existingParser = parser;
            if (existingParser == null) {
              parser = existingParser = new ProtoParser(defaultInstance);
            }
          }
        }
        return existingParser;
      }

      default:
        throw null;
    }
  }
}
