/*
 * A message with an int type and a ByteData payload that starts as ByteData.EMPTY. Like the other
 * message classes, it registers its default instance with WrapperSource when the class loads.
 * parseFrom, newBuilder and parser all go through that instance, and dispatch serves schema info,
 * new instances, builders and the lazily created parser.
 */
package unnamed;

public final class SerializedMessage extends WrapperSource {
    /**
     * Created once under the class lock in dispatch; volatile so other threads see it fully built.
     */
    private static volatile MessageParser parser;
    private static final SerializedMessage DEFAULT_INSTANCE = new SerializedMessage();
    private int type_;
    /**
     * Starts as EMPTY so getData returns a non-null value on a fresh instance.
     */
    private ByteData data_ = ByteData.EMPTY;

    static {
        WrapperSource.register(SerializedMessage.class, DEFAULT_INSTANCE);
    }

    public static SerializedMessage parseFrom(ByteData data, ParseRegistry registry) {
        return (SerializedMessage) WrapperSource.parse(DEFAULT_INSTANCE, data, registry);
    }

    public static SerializedMessageBuilder newBuilder() {
        return (SerializedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParser();
    }

    public final void setData(ByteData value) {
        // getClass() throws NullPointerException on a null argument, so data_ never becomes null.
        value.getClass();
        this.data_ = value;
    }

    public final int getType() {
        return type_;
    }

    public final ByteData getData() {
        return data_;
    }

    // Returns the message info, a new instance, a builder, the default instance or the parser by kind.
    @Override
    public final Object dispatch(int method, WrapperSource other) {
        // Only kinds 0 and 2 to 6 return; any other kind reaches throw null.
        switch (Ordinals.of(method)) {
            case 0: return (byte) 1;
            case 2: return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3: return new SerializedMessage();
            case 4: return new SerializedMessageBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            // Double-checked locking: the volatile field is read once, then read again under the
            // class lock before a parser is created.
            case 6: MessageParser parser = SerializedMessage.parser;
                    if (parser == null) {
                        synchronized (SerializedMessage.class) {
                            parser = SerializedMessage.parser;
                            if (parser == null) {
                                parser = new DefaultParser(SerializedMessage.DEFAULT_INSTANCE);
                                SerializedMessage.parser = parser;
                            }
                        }
                    }
                    return parser;
        }
        throw null;
    }
}
