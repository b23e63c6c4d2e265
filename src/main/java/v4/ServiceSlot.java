package v4;

/** Where SDActivity keeps its game-services client (a GameServiceClient), or null after sign-out. */
public final class ServiceSlot {
    public Object current;
}
