package com.dordatix.library.oauth;

/**
 * The NAOAuthUserBase class is the base class of the user authentication classes.
 */
public abstract class NAOAuthUserBase extends NAOAuth {

    /** The session data and state kept between screens (the launcher routing clears both). */
    public Object storedSessionData;
    public Object storedSessionState;

    /**
     * Creates a user authentication with the given log tag and authentication index.
     */
    public NAOAuthUserBase(String TAG, int authenticationIndex)
    {
        // Tag and index go unchanged to NAOAuth; subclasses supply the refresh behaviour.
        super(TAG, authenticationIndex);
    }
}
