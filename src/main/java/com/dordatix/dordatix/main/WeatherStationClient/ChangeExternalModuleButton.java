/*
 * Image button whose drawable level serves as a state from 0 to 3.
 */
package com.dordatix.dordatix.main.WeatherStationClient;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ChangeExternalModuleButton extends ImageButton {

	public ChangeExternalModuleButton(Context context, AttributeSet attrs) { super(context, attrs); }

	public ChangeExternalModuleButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

	/**
	 * Out-of-range values such as -1 or 4 are ignored, so the previous level stays.
	 */
	public void setImageState(int state) { if (state < 0 || state > 3) return; setImageLevel(state); }

	public int getImageState() { return getDrawable().getLevel(); }
}
