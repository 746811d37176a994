/*
 * Declares one shared NamedKey constant, built from a name and false.
 */
package app.install3;

import app.store.NamedKey;

import kotlin.jvm.JvmField;

public final class InstallFlags {

    @JvmField
    public static final NamedKey installQuantityOfModules = new NamedKey<>("InstallQuantityOfModules", false);
}
