package com.dordatix.base.netflux.actions.parameters.user;

import com.dordatix.base.model.user.User;

/**
 * An action which contains the user from server
 */
public class GetUserReceivedAction extends BaseUserAction {
    /**
     * The received user.
     */
    private User user;

    /**
     * Create the action.
     *
     * @param user the user received
     */
    public GetUserReceivedAction(User user) {
        // Not final, but only this constructor assigns it, so the user stays as received.
        this.user = user;
    }

    /**
     * Get the retrieved user.
     *
     * @return the retrieved user
     */
    public User getUser() {
        return user;
    }

}
