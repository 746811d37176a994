/*
 * Mutable holder of unit choices for rendering; the unit fields start null, while timeZone takes
 * the JVM default zone when an instance is created.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;

import java.util.TimeZone;

public class WSGLRendererData {
  public Unit unit;
  public WindUnit windUnit;
  public PressureUnit pressureUnit;
  public TimeZone timeZone = TimeZone.getDefault();
}
