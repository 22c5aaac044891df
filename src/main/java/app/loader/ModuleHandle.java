package app.loader;

/** What ModuleLoaderFactory.loadModule returns; the loader that a caller hands in defines it. */
public interface ModuleHandle {
}
