/*
 * Wraps a ServiceLoader lookup of ServiceProvider implementations, through the held class loader,
 * in a PrivilegedAction so it can run inside a privileged block.
 */
package app.logging;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import app.logging.spi.ServiceProvider;

public final class ClassLoaderServiceAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ClassLoaderServiceAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Object run() {
        // ServiceLoader.load is lazy: providers are only located and instantiated as the returned
        // loader is iterated.
        return ServiceLoader.load(ServiceProvider.class, this.classLoader);
    }
}
