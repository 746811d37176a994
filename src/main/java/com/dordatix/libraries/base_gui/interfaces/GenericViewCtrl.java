/*
 * Keeps a numbered view state for an Activity and steps a ViewFlipper through its children as that
 * state advances. Subclasses supply showState and getStateName, while changeState is final here
 * and only stores the number. nextState does its work on the UI thread: it raises the state by
 * one, wrapping within minState and maxState, lets showState react, records the state, then shows
 * the flipper child with the same index. viewFlipper, minState and maxState are never assigned in
 * this class, so they must be set before nextState changes the state.
 */
package com.dordatix.libraries.base_gui.interfaces;

import android.app.Activity;
import android.widget.ViewFlipper;

/**
 * Interface commune à un controleur de la vue 
 */

@Deprecated
public abstract class GenericViewCtrl extends  IGenericViewCtrl
{
	String logTag					= "GenericViewCtrl: ";
	protected int state				= -1;
	protected int minState			= -1;
	protected int maxState			= -1;
	protected ViewFlipper viewFlipper;
	protected Activity activity;

	protected GenericSingleView[] views = null;

	public GenericViewCtrl(String logTag, Activity activity ){
		this.activity = activity;
		this.logTag = logTag;
	}

	/**********************************************
	* 					METHODS - public
	**********************************************/
	
	public final int getState(){ 
		new StringBuilder("getCurrState:").append(getStateName(this.state));
		return this.state; 
	}
	
	@Override
	protected final void changeState(int newState) {
		new StringBuilder("changeState: ").append(getStateName(this.state)).append(" -> ").append(getStateName(newState));
		this.state = newState; 
	}
	
	public final GenericSingleView getCurrentView(){ 
		new StringBuilder("getCView: state:").append(getStateName(this.state));
		return views[this.state]; 
	}

	public final void nextState(final Runnable runnable) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int newState = getState() + 1;
				// Wraps around the range: with minState 0 and maxState 2, state 2 gives 3, which
				// becomes 0.
				if ( newState < minState ) { newState = maxState; }
				else if ( newState > maxState ) { newState = minState; }

				if ( getState() != newState ) {
					if(views != null) {
						getState();
					}
					showState(newState);
					changeState(newState);
					viewFlipper.setDisplayedChild(newState);
				}
				if(runnable != null){
					runnable.run();
				}
			}
		});
	}

	/**********************************************
	 * 					METHODS - protected
	 **********************************************/

	@Override
	protected abstract void showState(int newState);
	@Override
	protected abstract String getStateName(int newState);
	

	/**
	 * Name of a view state for the log lines of the views that have no name of their own for it
	 * (the number itself).
	 */
	public static String stateName(int state) {
		return String.valueOf(state);
	}

}
