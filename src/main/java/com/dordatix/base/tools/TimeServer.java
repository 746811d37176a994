/*
 * Supplies a server time as a long value through one method.
 */
package com.dordatix.base.tools;

public interface TimeServer {
  long getServerTime();
}
