package unnamed;

public final class BufferedWrapper extends WrapperBase {
    public BufferedWrapper(ProtoLiteBase protoLite) {
        super(protoLite);
    }
}
