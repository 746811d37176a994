package com.dordatix.legacy.base.tools.syntax.iswitch;

/**
 * One case of an ISwitch: the type of value it accepts, and what runs when ISwitch.build finds
 * the switched value to be an instance of that type.
 */
public interface CaseListener<T> {

    Class<T> getType();

    void Case(T value);
}
