/*
 * Passes PermissionX's two denial callbacks on to PermissionDialogs with the same scope and denied
 * permissions. It keeps no state, so one instance serves both roles.
 */
package listeners;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.PermissionDialogs;

/** PermissionX's callbacks for denied permissions: explain and ask again, or send to settings. */
public final class PermissionRequestCallbacks implements ExplainReasonCallback, ForwardToSettingsCallback {
    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        PermissionDialogs.requestRequiredPermissions(scope, deniedList);
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        // Hands on a new ArrayList copy of deniedList, whereas the explain path passes the list as
        // given.
        PermissionDialogs.requestManualPermissions(scope, new ArrayList<>(deniedList));
    }
}
