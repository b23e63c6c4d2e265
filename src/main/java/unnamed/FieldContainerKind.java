package unnamed;

public enum FieldContainerKind {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);
    
    public final boolean isRepeated;

    FieldContainerKind(boolean repeated) {
        this.isRepeated = repeated;
    }
}
