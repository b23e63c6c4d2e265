/*
 * Message class whose answers to the message runtime all come from one method that dispatches on
 * an operation code. A single default instance is built and registered with WrapperSource when the
 * class loads, and the schema, builder and default-instance requests all refer to that one object.
 * The parser is created lazily on first request and cached for reuse.
 */
package unnamed;

public final class ProtoMessageLite extends WrapperSource {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser stored by the double-checked block below is seen fully built by
     * other threads.
     */
    private static volatile MessageParser PARSER = null;
    private int flags_;
    private int version_;
    /**
     * Defaults to an empty string rather than null.
     */
    private String label_ = "";

    public ProtoMessageLite() {
    }

    static {
        ProtoMessageLite message = new ProtoMessageLite();
        DEFAULT_INSTANCE = message;
        WrapperSource.registerDefaultInstance(ProtoMessageLite.class, message);
    }

    // Answers the message runtime's requests: schema, new instance, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(int operation, WrapperSource other) {
        // An index with no case falls to default, where throw null raises NullPointerException.
        switch(StringBuilderUtil2.toIndex(operation)) {
            default: {
                throw null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", EnumVerifier.INSTANCE, ""};
                return new MessageLayout(ProtoMessageLite.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ProtoMessageLite();
            }
            case 4: {
                return new MessageBuilder(ProtoMessageLite.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessageLite.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = ProtoMessageLite.PARSER;
                if(parser != null) {
                    return parser;
                }

                // Re-read under the class lock so that threads racing past the first check end up
                // creating only one parser.
                synchronized(ProtoMessageLite.class) {
                    parser = ProtoMessageLite.PARSER;
                    if(parser == null) {
                        parser = new DefaultMessageParser(ProtoMessageLite.DEFAULT_INSTANCE);
                        ProtoMessageLite.PARSER = parser;
                    }

                    return parser;
                }
            }
        }
    }
}
