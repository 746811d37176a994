/*
 * Per-home action carrying a thermostat mode with an end time, an optional schedule id and an
 * optional correlation id; the shorter constructors chain into the five-argument one.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class SetThermModeAction extends BaseHomeAction {
  private final String thermode;
  /**
   * Boxed Long, passed through as given by every constructor, so it may be null.
   */
  private final Long endtime;
  private final String scheduleId;
  private final Long correlationId;

  /**
   * Leaves scheduleId and correlationId null.
   */
  public SetThermModeAction(String homeId, String thermode, Long endtime) {
    this(homeId, thermode, endtime, null, null);
  }

  /**
   * Leaves only correlationId null.
   */
  public SetThermModeAction(String homeId, String thermode, Long endtime, String scheduleId) {
    this(homeId, thermode, endtime, scheduleId, null);
  }

  public SetThermModeAction(String homeId, String thermode, Long endtime, String scheduleId, Long correlationId) {
    super(homeId);
    this.thermode = thermode;
    this.endtime = endtime;
    this.scheduleId = scheduleId;
    this.correlationId = correlationId;
  }

  public String getThermode() {
    return thermode;
  }

  public Long getEndtime() {
    return endtime;
  }

  public String getScheduleId() {
    return scheduleId;
  }

  public Long getCorrelationId() {
    return correlationId;
  }
}
