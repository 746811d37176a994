/*
 * Gives screen-switching delegates four hooks, each handed the activity it acts from, plus static
 * helpers that start the download service or the next activity. startActivityWithBundle either
 * keeps the caller alive for a result or starts the target and closes the caller, depending on a
 * widget marker in both bundles.
 */
package com.dordatix.dordatix.nslibrary.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dordatix.libraries.base_install.install.services.DownloadService;

public abstract class IntentDelegateBase
{
    public abstract void onPrepare(Activity fromActivity);
    public abstract void onExecute(Activity fromActivity);
    public abstract void onComplete(Activity fromActivity);
    public abstract void onCancel(Activity fromActivity);




    // ------------------------------------------------------------
    //                       Static helpers
    // ------------------------------------------------------------
    public static void startDownloadService(Context ctx, ResultReceiver rvr, String url) {
        Intent intent = new Intent(ctx, DownloadService.class);

        // Here we assign the URL we received as the intent data so
        //  we can use it later by.
        intent.putExtra("url", url);
        // The receiver travels in the same intent under "receiver", so the service can report back
        // through it.
        intent.putExtra("receiver", rvr);

        // Here we start the Intent Service to download the data from the passed URL.
        ctx.startService(intent);
    }

    protected static void startActivityWithBundle(Activity         fromActivity, Class<?> toClazz, Bundle delegatebundle){
		Intent activstartnent = new Intent(fromActivity, toClazz);

		activstartnent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY) ;

		activstartnent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) ;

		if(delegatebundle != null)
			activstartnent.putExtras(delegatebundle);

        // Stays false unless the widget branch launches, so the fallback below runs only when that
        // branch did not.
        boolean handledAsWidget =false;
        Bundle fromActivityDelegateBundle = null;

        if(fromActivity.getIntent() != null)
            fromActivityDelegateBundle = fromActivity.getIntent().getExtras();

        if(delegatebundle != null)
        {
            // The widget path needs the marker in both the new bundle and the caller's own extras;
            // a null bundle or a missing marker on either side falls through to a plain start.
            if( delegatebundle.containsKey("called_from_widget") &&
                fromActivityDelegateBundle != null &&
                fromActivityDelegateBundle.containsKey("called_from_widget"))
            {
                handledAsWidget = true;
                fromActivity.startActivityForResult(activstartnent,0);
            }
        }
        if(!handledAsWidget)
        {
            // Finishing the caller removes it from the back stack, so Back from the new screen
            // does not return to it.
            fromActivity.startActivity(activstartnent);
            fromActivity.finish();
        }
	}

}
