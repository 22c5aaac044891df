/*
 * Reports an integer version for a named module, with a variant taking an update flag.
 */
package app.module;

import android.content.Context;

public interface ModuleVersionProvider {
    int getModuleVersion(Context context, String moduleName);
    int getModuleVersionWithUpdate(Context context, String moduleName, boolean update);
}
