package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

/** Checks runtime permissions. */
public final class PermissionHelper {
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions)
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }
}
