/*
 * Stand-in for the native game engine, which is not in this repository. The shadows beside this
 * file take every native call of SDHelper, Connection, UmengHelp and VideoManager and record it
 * here (name and arguments); nativeReadData hands out the bytes queued with queueData.
 */
package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Engine {
    public static final List<Object[]> calls = new ArrayList<>();
    public static final ConcurrentLinkedQueue<byte[]> outgoing = new ConcurrentLinkedQueue<>();

    public static synchronized void record(String name, Object... args) {
        Object[] call = new Object[args.length + 1];
        call[0] = name;
        System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
    }

    /** The arguments of each recorded call of that name, oldest first. */
    public static synchronized List<Object[]> all(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls)
            if (call[0].equals(name))
                found.add(Arrays.copyOfRange(call, 1, call.length));
        return found;
    }

    /** The arguments of the newest call of that name, or null when there was none. */
    public static synchronized Object[] last(String name) {
        List<Object[]> found = all(name);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    public static synchronized void clear() {
        calls.clear();
        outgoing.clear();
    }

    /** Bytes the game wants sent to the LAN peer. */
    public static void queueData(byte[] data) {
        outgoing.add(data);
    }

    public static synchronized String dump() {
        StringBuilder text = new StringBuilder();
        for (Object[] call : calls) {
            text.append(call[0]).append('(');
            for (int i = 1; i < call.length; i++) {
                Object arg = call[i];
                text.append(i > 1 ? ", " : "").append(arg instanceof Object[] ? Arrays.toString((Object[]) arg)
                        : arg instanceof byte[] ? Arrays.toString((byte[]) arg) : String.valueOf(arg));
            }
            text.append(")\n");
        }
        return text.toString();
    }
}
