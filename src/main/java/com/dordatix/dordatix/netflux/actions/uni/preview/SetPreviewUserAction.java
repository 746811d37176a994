/*
 * Action carrying a User payload in a public, non-final field.
 */
package com.dordatix.dordatix.netflux.actions.uni.preview;

import com.dordatix.legacy.base.models.user.User;

public class SetPreviewUserAction extends PreviewStationBaseAction {
	public User user;

	public SetPreviewUserAction(final User user) {
		this.user = user;
	}
}
