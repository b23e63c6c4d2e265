/*
 * Static helpers that each throw a specific exception, plus one stream factory method. Several
 * helpers build a message from a prefix and a value's toString. Four of them, throwServiceError,
 * throwGeneralSecurity, throwRemote and throwInvalidData, create a checked exception and rethrow
 * it through sneakyThrow, so it escapes without a throws clause. The instance method a returns
 * whatever n.a builds from the given stream.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;

public final class ObjectStreamFactory implements com.vungle.ads.internal.util.m{
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwUnknownField(int index) {
        throw new FieldIndexException(MessageText.concat(index, "An unknown field for index "));
    }

    public static void throwNullSubfield(int index, Object source) {
        // Example: index 3 and a source whose toString is "X" give "Source subfield 3 is present
        // but null: X"; a null source throws NullPointerException here instead.
        String message = "Source subfield " + index + " is present but null: " + source.toString();
        throw new IllegalStateException(message);
    }

    public static void throwProtocolError(Object value, String message) throws com.umeng.analytics.pro.ee {
        throw new com.umeng.analytics.pro.ee(new StringBuilder(message).append((Object) value.toString()).toString());
    }

    public static void throwServiceError(String message) {
        try {
            // Thrown and caught at once so the catch block can pass it through sneakyThrow
            // unchanged.
            throw new ServiceException(message);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwStructError(String message, com.umeng.analytics.pro.bw struct) throws com.umeng.analytics.pro.ee {
        throw new com.umeng.analytics.pro.ee(new StringBuilder(message).append((Object) struct.toString()).toString());
    }

    public static void throwWrapped(Throwable e) {
        throw new WrappedException(e);
    }

    public static void throwInvalidState() throws InvalidStateException {
        throw new InvalidStateException();
    }

    public static void throwIllegalNumber(int number, Object prefix) {
        // Example: prefix "n=" and number 5 give "n=5"; a null prefix gives "null5".
        String message = "" + prefix + number;
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalValue(Object value, String prefix) {
        // StringBuilder.append(Object) writes a null value as "null", so this line does not fail
        // on null.
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwGeneralSecurity(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwRemote() {
        try {
            throw new RemoteException();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwInvalidData(String message) {
        try {
            throw new InvalidDataException(message);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public ObjectInputStream a(InputStream inputStream) throws IOException {
        return com.vungle.ads.internal.util.n.a(inputStream);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as is. The
        // method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
