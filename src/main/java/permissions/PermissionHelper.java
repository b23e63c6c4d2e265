package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/** Checks runtime permissions, and asks the player for the missing ones. */
public final class PermissionHelper {
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions)
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /** Runtime permissions exist from API 23; before that they were granted at install. */
    public static void requestMissing(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPermissions(activity, permissions))
            activity.requestPermissions(permissions, 0);
    }
}
