/*
 * Generated-message style class whose single DEFAULT_INSTANCE is registered with
 * GeneratedMessageBase when the class loads. dynamicMethod answers by methodId minus one: id 1
 * yields byte 1, 3 the MessageInfo schema, 4 a new instance, 5 a builder over the default and 6
 * the default itself. Id 2 and any other id end in a throw.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField;
    private int count;
    private NestedMessage nestedValue;

    static {
        GeneratedMessageBase.registerDefault(
                ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;

            case 2:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {
                            "",
                            "",
                            UninitializedValue.MARKER,
                            ""
                        });

            case 3:
                return new ProtoMessage2();

            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }
}
