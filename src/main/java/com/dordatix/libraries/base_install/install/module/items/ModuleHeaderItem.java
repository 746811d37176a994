/*
 * Section header entry in a module list carrying a title string; the only ModuleItem shown whose
 * isHeader returns true.
 */
package com.dordatix.libraries.base_install.install.module.items;

public class ModuleHeaderItem
implements ModuleItem {
    public String title;

    public ModuleHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public final boolean isHeader() {
        return true;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
