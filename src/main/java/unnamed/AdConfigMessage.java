/*
 * A message type holding a priority, a status and an optional AdConfig, built around one shared
 * default instance that the static block registers with WrapperSource when the class loads. The
 * static parseFrom and newBuilder methods both start from that default instance, and WrapperSource
 * reaches schema info, fresh instances, builders and the parser through dispatch. setConfig
 * records presence in bitField0_, and getConfig substitutes AdConfig's default instance when
 * nothing is stored, so it never returns null.
 */
package unnamed;

public final class AdConfigMessage extends WrapperSource {
    /**
     * Filled lazily by dispatch kind 6; volatile so the double-checked lock there publishes a
     * fully constructed parser to other threads.
     */
    private static volatile MessageParser parser;
    /**
     * Static initializers run in text order, so this is already non-null when the static block
     * registers it.
     */
    private static final AdConfigMessage DEFAULT_INSTANCE = new AdConfigMessage();
    /**
     * Bit 0x1 is set only by setConfig; setPriority changes no bit.
     */
    private int bitField0_;
    private int priority_;
    private int status_;
    /**
     * Null until setConfig stores a value; read it through getConfig, which hides the null.
     */
    private AdConfig config_;

    static {
        WrapperSource.register(AdConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static AdConfigMessage parseFrom(ByteData data, ParseRegistry registry) {
        return (AdConfigMessage) WrapperSource.parse(DEFAULT_INSTANCE, data, registry);
    }

    public static AdConfigMessageBuilder newBuilder() {
        return (AdConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getStatus() {
        return status_;
    }

    public final void setConfig(AdConfig value) {
        this.config_ = value;
        this.bitField0_ |= 0x00000001;
    }

    public final void setPriority(int value) {
        priority_ = value;
    }

    // Returns the message info, a new instance, a builder, the default instance or the parser by kind.
    @Override
    public final Object dispatch(int method, WrapperSource other) {
        // Ordinals.of turns the raw number into a kind; only kinds 0 and 2 to 6 return, and any
        // other kind reaches throw null, which raises a NullPointerException.
        switch (Ordinals.of(method)) {
            case 0: return (byte) 1;
            case 2: return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3: return new AdConfigMessage();
            case 4: return new AdConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            // Reads the volatile field once and locks only when it is null; the second read under
            // the class lock means two racing threads end up returning the same parser.
            case 6: MessageParser parser = AdConfigMessage.parser;
                    if (parser == null) {
                        synchronized (AdConfigMessage.class) {
                            parser = AdConfigMessage.parser;
                            if (parser == null) {
                                parser = new DefaultParser(AdConfigMessage.DEFAULT_INSTANCE);
                                AdConfigMessage.parser = parser;
                            }
                        }
                    }
                    return parser;
        }
        throw null;
    }

    public final AdConfig getConfig() {
        AdConfig config = this.config_;
        // For example, on a fresh instance config_ is null, so the caller gets
        // AdConfig.getDefaultInstance() rather than null.
        return config == null ? AdConfig.getDefaultInstance() : config;
    }

    public final int getPriority() {
        return priority_;
    }
}
