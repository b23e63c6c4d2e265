package v4;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * A random id made on the first start and kept in filesDir/INSTALLATION; SDHelper.initialize
 * caches it here under this class's lock.
 */
public final class InstallationHelper {
    public static String installationId;

    public static void writeInstallationFile(Context context, File installation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
        }
    }

    public static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(installation, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        }
    }
}
