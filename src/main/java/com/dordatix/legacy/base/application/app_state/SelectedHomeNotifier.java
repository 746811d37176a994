/*
 * Delivers a selected-home value to listeners by calling selectedHomeUpdate.
 */
package com.dordatix.legacy.base.application.app_state;

import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class SelectedHomeNotifier  extends ObjectNotifierBase
{
  public boolean shouldExecuteNotification()
  {
    return true;
  }

  /**
   * Both casts throw ClassCastException unless the listener is a SelectedHomeListener and the
   * value is a String or null.
   */
  @Override
  public void executeNotification(NotifierListener notifierListener, Object value)
  {
    ((SelectedHomeListener) notifierListener).selectedHomeUpdate((String)value);
  }
}
