/*
 * Component entry point that injects MoveModuleActivity's fields.
 */
package com.dordatix.base.kit.ui.management.module.move;

public interface MoveModuleActivityInjector {
    void inject(MoveModuleActivity activity);
}
