/*
 * A clock based on the system time, truncated to whole seconds. The first getEpochSeconds call
 * records the current second in both baseSeconds and startOffset, and later calls add the seconds
 * elapsed since then to the base. getCalendar builds a Calendar from that value.
 */
package app.time.clock;

import java.util.Calendar;
import java.util.Date;

public final class ServerClock implements Clock {

  public long baseSeconds;
  public long startOffset;

  public static abstract interface Source {
  }

  public ServerClock() {
  }

  @Override
  public long getEpochSeconds() {
    long startTime;
    synchronized(this) {
      if(baseSeconds == 0) {
        long nowSeconds = nowSeconds();
        synchronized(this) {
          baseSeconds = nowSeconds;
          startOffset = nowSeconds();
        }
      }
      if(startOffset == 0) {
        startOffset = nowSeconds();
      }
      // Example: a first call at second 1000 stores 1000 in both fields and returns 1000; thirty
      // seconds later the call returns 1000 + 1030 - 1000 = 1030.
      startTime = baseSeconds + nowSeconds() - startOffset;
    }
    return startTime;
  }



  @Override
  public Calendar getCalendar() {
    Calendar calendar;
    synchronized(this) {
      Calendar calendar2 = Calendar.getInstance();
      calendar = calendar2;
      calendar.setTimeInMillis(getEpochSeconds() * 1000L);
    }
    return calendar;
  }

  public long nowSeconds() {
    synchronized(this) {
      return new Date().getTime() / 1000;
    }
  }
}
