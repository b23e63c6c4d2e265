package v4;

/** Where SDActivity keeps the signed-in game-services client (a GameServiceClient), or null. */
public final class ServiceSlot {
    public Object current;
}
