/*
 * Common type for module list rows, letting a list ask each row whether it is a header and whether
 * it can be selected.
 */
package com.dordatix.libraries.base_install.install.module.items;

public interface ModuleItem {
    public boolean isHeader();

    public boolean isSelectable();
}
