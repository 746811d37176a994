package com.dordatix.base.kit.ui.management.module.move;

/**
 * View callbacks of the move module presenter.
 */
public interface MoveModuleListener {}
