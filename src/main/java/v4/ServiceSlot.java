package v4;

/** Where SDActivity keeps its game-services client, or null after sign-out. */
public final class ServiceSlot {
    public GameServiceClient current;
}
