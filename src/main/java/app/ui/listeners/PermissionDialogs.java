package app.ui.listeners;

import app.permission.PermissionScope;

import java.util.ArrayList;
import java.util.List;

public final class PermissionDialogs {

    /**
     * Both methods pass scope.task to the same dialog. They differ only in the flag, the list and
     * the two texts: true for the required list, false for the manual one.
     */
    public static void requestRequiredPermissions(PermissionScope scope, List required) {
        scope.handler.showPermissionDialog(
                scope.task, true, required, "Core app functionality are based on these permissions",
                "OK"
        );
    }

    public static void requestManualPermissions(PermissionScope scope, ArrayList manual) {
        scope.handler.showPermissionDialog(
                scope.task, false, manual,
                /* explanation -> */
                "You need to allow necessary permissions in settings manually",
                /* positive option -> */
                "Do It"
        );
    }
}
