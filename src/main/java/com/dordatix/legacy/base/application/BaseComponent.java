/*
 * Empty interface marked with NAComponentGeneric.BaseScope, declaring no members of its own.
 */
package com.dordatix.legacy.base.application;

@NAComponentGeneric.BaseScope
public interface BaseComponent
{
}
