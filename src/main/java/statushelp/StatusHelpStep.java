package statushelp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.keys.FeatureKeys;
import app.workflow.Block;

import com.dordatix.dordatix.R;

/**
 * The help that follows the status error screen in InstallFlows.statusFlow: opens the help center
 * (kw_helpcenter_url) in the browser, as OpenFaqErrorHandler opens an error's help article (a URL no
 * app can open is skipped), and the flow goes on to its return label at once.
 */
public final class StatusHelpStep extends Block {

    public StatusHelpStep() {
        addOutput(FeatureKeys.activity);
    }

    @Override
    public void start() {
        Context activity = (Context) requireParameter(FeatureKeys.activity);
        Intent helpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.kw_helpcenter_url)));
        if (helpIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(helpIntent);
        }
        done();
    }
}
