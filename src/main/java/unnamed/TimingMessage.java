/*
 * Lite protobuf-style message holding two long values and three list fields. It registers a
 * default instance and creates a parser lazily. Every operation is reached through dynamicMethod.
 */
package unnamed;

public final class TimingMessage extends ProtoBase {
    private static volatile MessageParser parser;
    private static final TimingMessage defaultInstance = new TimingMessage();
    private long startMillis_;
    private long endMillis_;
    private ProtoList tags_ = ProtoArrayList.EMPTY;
    /**
     * Each list field starts as the same shared empty list, chained through the field above it.
     */
    private ProtoList flags_ = this.tags_;
    private ProtoList entries_ = this.flags_;

    static {
        ProtoBase.registerDefaultInstance(TimingMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase message) {
        // Ordinal 0 returns the byte 1, 2 the message info, 3 a new instance, 4 a builder, 5 the
        // default instance and 6 the parser. Anything else throws a NullPointerException.
        switch(StringBuilderUtil2.ordinal(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageInfo(TimingMessage.defaultInstance, "", new Object[]{"", "", "", "", ""});
            }
            case 3: {
                return new TimingMessage();
            }
            case 4: {
                return new TimingMessageBuilder(TimingMessage.defaultInstance);
            }
            case 5: {
                return TimingMessage.defaultInstance;
            }
            case 6: {
                MessageParser messageParser = TimingMessage.parser;
                // Double-checked locking on the volatile field creates the parser at most once,
                // even under concurrent calls.
                if(messageParser == null) {
                    synchronized(TimingMessage.class) {
                        messageParser = TimingMessage.parser;
                        if(messageParser == null) {
                            messageParser = new DefaultParser(TimingMessage.defaultInstance);
                            TimingMessage.parser = messageParser;
                        }
                    }
                }

                return messageParser;
            }
            default: {
                throw null;
            }
        }
    }
}
