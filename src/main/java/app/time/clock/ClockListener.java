/*
 * Holds a ServerClock while acting as that clock's empty Source marker type.
 */
package app.time.clock;

public final class ClockListener implements ServerClock.Source {

  public final ServerClock clock;

  public ClockListener(ServerClock clock) {
    this.clock = clock;
  }

}
