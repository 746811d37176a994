package com.dordatix.libraries.module_install.v2.views;

/**
 * Marker for the models a view container unit is given, updated with, or reports to its
 * container. Each unit declares its own in, update and out model types.
 */
public interface UnitModelBase {
}
