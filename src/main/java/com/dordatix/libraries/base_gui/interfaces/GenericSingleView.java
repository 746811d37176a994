/*
 * Empty abstract type; the view controller keeps one instance of it per state.
 */
package com.dordatix.libraries.base_gui.interfaces;

@Deprecated
public abstract class GenericSingleView
{
}
