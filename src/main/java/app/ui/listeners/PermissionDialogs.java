package app.ui.listeners;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

public final class PermissionDialogs {

    /**
     * Both methods show PermissionX's dialog for the denied list. They differ only in the scope,
     * the list and the two texts: asking again for the required list, settings for the manual one.
     */
    public static void requestRequiredPermissions(ExplainScope scope, List required) {
        scope.showRequestReasonDialog(
                required, "Core app functionality are based on these permissions",
                "OK"
        );
    }

    public static void requestManualPermissions(ForwardScope scope, ArrayList manual) {
        scope.showForwardToSettingsDialog(
                manual,
                /* explanation -> */
                "You need to allow necessary permissions in settings manually",
                /* positive option -> */
                "Do It"
        );
    }
}
