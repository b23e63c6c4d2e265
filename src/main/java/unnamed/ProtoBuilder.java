package unnamed;

/**
 * This class is a Builder for protobuf-lite objects
 * It extends 'ProtoBuilderBase' with the given message instance
 */
public final class ProtoBuilder extends ProtoBuilderBase {
  public ProtoBuilder(ProtoBase protoBase) {
    super(protoBase);
  }
}
