/*
 * Declares a factory that loads a named module into a ModuleHandle, given a version provider.
 */
package app.module;

import android.content.Context;
import app.loader.ModuleHandle;

public interface ModuleLoaderFactory {
    ModuleHandle loadModule(Context context, String moduleName, ModuleVersionProvider moduleVersionProvider);
}
