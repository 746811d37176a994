/*
 * Single-method contract through which an implementer receives an int position.
 */
package com.dordatix.libraries.base_gui.interfaces;

public interface IFragmentItemCtrl {

	void setPosition2(int position);
}
