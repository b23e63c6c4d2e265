package unnamed;

public final class PositionState {
    public long positionUs;
    public float speed;
    public long durationUs;

    public PositionState() {
        positionUs = -9223372036854775807L;
        speed = -3.4028235E38f;
        durationUs = -9223372036854775807L;
    }

    // Leaves all fields at their zero values.
    public PositionState(int i) {
    }
}
