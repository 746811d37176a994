/*
 * Injection entry point that supplies a RequestInvitationActivity with its dependencies.
 */
package app.invitation;

import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity;

public interface RequestInvitationComponent {
  void inject(RequestInvitationActivity activity);
}
