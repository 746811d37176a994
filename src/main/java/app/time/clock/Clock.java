/*
 * Supplies the current time, both as epoch seconds and as a Calendar.
 */
package app.time.clock;

import java.util.Calendar;

public interface Clock {

  long getEpochSeconds();

  Calendar getCalendar();
}
