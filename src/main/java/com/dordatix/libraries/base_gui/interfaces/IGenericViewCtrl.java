package com.dordatix.libraries.base_gui.interfaces;

/**
 * Interface commune à un controleur de la vue
 */

@Deprecated
public abstract class IGenericViewCtrl
{
	/**********************************************
	 * 					METHODS - protected
	 **********************************************/

	protected abstract void changeState(int newState);
	/**
	 * Subclasses receive the target state index, and getStateName gives a readable name for it.
	 */
	protected abstract void showState(int newState);
	protected abstract String getStateName(int newState);


	/**
	 * Name of a view sub-state for the log lines (the number itself: sub-states have no names).
	 */
	public static String subStateToString(int subState) {
		return String.valueOf(subState);
	}

}
