package com.dordatix.libraries.base_gui.utils.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The animated view uses a hardware layer while the animation runs, and its previous layer type is
 * restored at the end.
 */
public class HardwareLayerEnablerAnimatorListener extends AnimatorListenerAdapter {

	/**********************
	 * 	ATTRIBUTES
	 **********************/
	private final View view;
	/**
	 * This is only valid after onAnimationStart. Subclasses that override start or end must call
	 * super to keep the save and restore paired.
	 */
	private int savedLayerType;

	/**********************
	 * 	CONSTRUCTORS
	 **********************/
	public HardwareLayerEnablerAnimatorListener(final View view) {
		this.view = view;
	}

	/**********************
	 * 	PUBLIC METHODS	
	 **********************/
	
	/** ON START */ 
	@Override
	public void onAnimationStart(final Animator animation) {
		super.onAnimationStart(animation);
		
		//get the original layerType
		savedLayerType = view.getLayerType();
		
		//use a hardware layer while the animation runs
		view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	/** ON END */ 
	@Override
	public void onAnimationEnd(final Animator animation) {
		super.onAnimationEnd(animation);
		
		//set back the original layerType
		view.setLayerType(savedLayerType, null);
	}
}
