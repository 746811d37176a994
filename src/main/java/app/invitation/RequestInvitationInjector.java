/*
 * Context-available callback that injects dependencies into a RequestInvitationActivity through
 * the component its Hilt base class generates. The activity's injected flag guards the injection.
 */
package app.invitation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.base.kit.ui.addproducts.invitation.Hilt_RequestInvitationActivity;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity;

public final class RequestInvitationInjector implements OnContextAvailableListener {
  public final Hilt_RequestInvitationActivity activity;

  public RequestInvitationInjector(Hilt_RequestInvitationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    Hilt_RequestInvitationActivity activity = this.activity;
    // Inject only once, on the first context
    if (!activity.injected) {
      // The flag is set before injecting, so if inject throws, injection is not attempted again on
      // a later context.
      activity.injected = true;
      ((RequestInvitationComponent) activity.generatedComponent()).inject((RequestInvitationActivity) activity);
    }
  }
}
