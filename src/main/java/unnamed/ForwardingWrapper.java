package unnamed;

public final class ForwardingWrapper extends BaseWrapper {
    public ForwardingWrapper(WrapperSource source) {
        super(source);
    }
}
