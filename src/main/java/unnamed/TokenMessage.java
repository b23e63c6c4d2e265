package unnamed;

/**
 * This class is the TokenMessage protobuf-lite object, whose value can be set to a string
 */
public final class TokenMessage extends ProtoLiteBase {

  /**
   * The value set to this Token.
   */
  private Object value;
  /**
   * The type of value.
   */
  private int valueCase = 0;

  /**
   * The default TokenMessage instance.
   */
  private static final TokenMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new TokenMessage();
    registerInstance(TokenMessage.class, DEFAULT_INSTANCE);
  }

  /**
   * Returns a new TokenMessage builder instance.
   */
  public static TokenBuilder newBuilder() {
    return (TokenBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Returns the default TokenMessage instance.
   */
  public static TokenMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Central dispatcher for proto lifecycle methods
   */
  @Override
  public final Object dispatch(int method) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        break;
      case 2:
        Object[] objects = {"", "", ProtoMessage.class, TokenValue.class};
        return new TokenMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TokenMessage();
      case 4:
        return new TokenBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }

    throw null;
  }

  /**
   * Sets the string value to this Token.
   */
  public static void setValue(String id, TokenMessage token) {
    id.getClass();
    token.valueCase = 3;
    token.value = id;
  }
}
