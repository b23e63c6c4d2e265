package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** Checks runtime permissions, and asks the player for the missing ones. */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 4100;

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions)
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    public static void requestMissing(Activity activity, String[] permissions) {
        if (!hasPermissions(activity, permissions))
            activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
