package unnamed;

public final class ResultMapper implements AsyncTransform {
    public final int kind;
    public final ProgramSync owner;

    public ResultMapper(ProgramSync owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final FutureResult apply(Object input) {
        switch (kind) {
            case 0:
                if (!((Boolean) input).booleanValue()) {
                    owner.events.log(1003);
                    return StringCodec.immediate(SyncResult.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
                }
                return owner.refresh(0);
            default:
                ProgramResponse response = (ProgramResponse) input;
                ProgramClient client = owner.client;
                int type = response.getKind() - 1;
                if (type == 1) {
                    return client.load(response.getId(), response.getContent().toByteArray());
                }
                if (type != 2) {
                    throw new AssertionError("Unreachable");
                }
                return client.loadWithBase(response.getId(), response.getBase().toByteArray(), response.getContent().toByteArray());
        }
    }
}
