package unnamed;

/**
 * Message with integer and string fields at zero and empty defaults; dynamicMethod answers the
 * runtime's requests for its schema, new instances, builders and the shared default instance.
 */
public final class ConfigMessage extends GeneratedMessageBase {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int limit_ = 0;
    private String name_ = "";
    private int priority_ = 0;
    private int timeout_ = 0;
    private int retries_ = 0;
    private String label_ = "";
    private int sequence_ = 0;
    private int maxSize_ = 0;
    private int version_ = 0;

    // Operation codes: 1 initialization check, 3 schema, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Subtracting 1 maps code 1 to case 0; code 2 and unknown codes fall to throw null, which
        // raises a NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                // Reporting 1 says the message is always initialized.
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // Verifier objects sit between the field entries and are passed with the default
                // instance to build the schema.
                Object[] objArr = {"", "", ConfigTypeVerifier.VERIFIER, "", "", "", "", ConfigModeVerifier.VERIFIER, "", "", ConfigStateVerifier.VERIFIER, "", ConfigLevelVerifier.VERIFIER};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // Created once at class load and registered so the runtime can find it by class.
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, configMessage);
    }
}
