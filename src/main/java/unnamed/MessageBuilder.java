/*
 * Builder that adds nothing beyond its base class and wraps the given message.
 */
package unnamed;

public final class MessageBuilder extends ProtoBuilderBase {
    public MessageBuilder(ProtoBase message) {
        super(message);
    }
}
