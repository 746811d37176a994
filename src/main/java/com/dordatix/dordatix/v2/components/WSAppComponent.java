/*
 * Application-wide component type, parameterized with the login and dashboard subcomponents.
 */
package com.dordatix.dordatix.v2.components;

import com.dordatix.legacy.base.application.NAComponentGeneric;

public interface WSAppComponent extends NAComponentGeneric<WSLoginComponent, WSDashComponent, Object> {
}
