/*
 * Declares an empty marker interface that has no methods to implement.
 */
package com.dordatix.libraries.module_install.adapters;

public interface ModelBase { }
