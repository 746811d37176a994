/*
 * Listener callback that receives the id of the newly selected home.
 */
package com.dordatix.legacy.base.application.app_state;

import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface SelectedHomeListener extends NotifierListener
{
  void selectedHomeUpdate(String id);
}
