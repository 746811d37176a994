/*
 * Empty abstract holder type with no members of its own.
 */
package com.dordatix.base.kit.core;

public abstract class KitInternalModule {
}
