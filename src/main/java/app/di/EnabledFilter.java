/*
 * Guava predicate that keeps a ModuleType only when it is non-null and enabled; an object of any
 * other type throws ClassCastException.
 */
package app.di;

import app.sync.ModuleType;

import com.google.common.base.Predicate;

public final class EnabledFilter implements Predicate {
    @Override
    public final boolean apply(Object object) {
        ModuleType type = (ModuleType) object;
        return type != null && type.enabled;
    }
}
