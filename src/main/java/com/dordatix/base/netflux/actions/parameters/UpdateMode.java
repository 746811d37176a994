/*
 * Update modes used by the home config and status actions. Status actions default to Ignored.
 */
package com.dordatix.base.netflux.actions.parameters;

public enum UpdateMode
{
  Optimistic,
  Pessimistic,
  Ignored
}
