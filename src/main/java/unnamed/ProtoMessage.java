/*
 * Lite protobuf-style message with no declared fields. Its default instance is registered at class
 * load and is the prototype for builders and new instances.
 */
package unnamed;

public final class ProtoMessage extends ProtoLiteBase {
    private static final ProtoMessage defaultInstance = new ProtoMessage();
    private LiteMapField unknownFields = LiteMapField.EMPTY;

    static {
        ProtoLiteBase.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on method minus one. Method 1 returns the byte 1, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the default instance. Any other value, including 2, throws a
        // NullPointerException.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new LiteMessageInfo(ProtoMessage.defaultInstance, "", new Object[]{"", EntryDefaults.DEFAULT_ENTRY});
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new ProtoMessageBuilder(ProtoMessage.defaultInstance);
            }
            case 5: {
                return ProtoMessage.defaultInstance;
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Copy-on-write: the shared immutable field set is swapped for a mutable copy on first use, so
     * later calls return that same mutable instance.
     */
    public static LiteMapField mutableUnknownFields(ProtoMessage messageLite) {
        LiteMapField fields = messageLite.unknownFields;
        if(!fields.mutable) {
            messageLite.unknownFields = fields.mutableCopy();
        }

        return messageLite.unknownFields;
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder)ProtoMessage.defaultInstance.createBuilder();
    }
}
