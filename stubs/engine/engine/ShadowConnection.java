/* Engine stand-in: receives Connection's native calls and hands out queued game data (see Engine). */
package engine;

import com.drabevel.LAN.Connection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Connection.class)
public class ShadowConnection {
    @Implementation protected static void nativeOnConnected(boolean success) { Engine.record("nativeOnConnected", success); }
    @Implementation protected static void nativeOnError() { Engine.record("nativeOnError"); }
    @Implementation protected static void nativeOnCanceled() { Engine.record("nativeOnCanceled"); }
    /**
     * poll gives null once nothing queued with Engine.queueData is left.
     */
    @Implementation protected static byte[] nativeReadData() { return Engine.outgoing.poll(); }
    @Implementation protected static void nativeOnRecievedData(byte[] data, int offset) { Engine.record("nativeOnRecievedData", data, offset); }
}
