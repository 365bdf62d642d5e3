/*
 * Reports whether any of the given runtime permissions is still denied.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限
 */
public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        // Keeping the application context means the checker holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
    }

    // 是否缺少其中任一权限
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; when called with no permissions it returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
