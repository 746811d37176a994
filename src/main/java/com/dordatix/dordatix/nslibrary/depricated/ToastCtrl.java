/*
 * Shows long, screen-centred toasts built either from a layout resource or from plain text on a
 * DordatixGenericActivity.
 */
package com.dordatix.dordatix.nslibrary.depricated;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.nslibrary.R;

public class ToastCtrl
{
    public static void showToast( DordatixGenericActivity activity, int res_layout)
	{
		// A Toast made with the constructor has no view of its own, so setView must run before
		// show.
		Toast toast = new Toast(activity); 

		toast.setGravity(Gravity.CENTER, 0, 0);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 


		// The layout is inflated with the activity's R.id.toast_linear view as parent, and
		// whatever inflate returns becomes the toast's view.
		View layout = inflater.inflate(res_layout, (ViewGroup) activity.findViewById(R.id.toast_linear)); 
		toast.setView(layout); 

		toast.setDuration(Toast.LENGTH_LONG); 

		toast.show();
	}	

    /**
     * Shows a long, centred toast with that text.
     */
    public static void showToast( DordatixGenericActivity activity, String text)
	{
		Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);

		toast.setGravity(Gravity.CENTER, 0, 0);

		toast.show();
	}
}
