package app.permission;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/** The scope PermissionX hands a callback (task), and the handler that shows its dialog. */
public final class PermissionScope {
    public final Object task;
    public final PermissionScope handler = this;

    public PermissionScope(Object task) {
        this.task = task;
    }

    /** showReason: the explain-reason dialog that asks again; else the go-to-settings dialog. */
    public void showPermissionDialog(Object task, boolean showReason, List permissions, String message, String positiveText) {
        if (showReason) {
            ((ExplainScope) task).showRequestReasonDialog(permissions, message, positiveText);
        } else {
            ((ForwardScope) task).showForwardToSettingsDialog(permissions, message, positiveText);
        }
    }
}
