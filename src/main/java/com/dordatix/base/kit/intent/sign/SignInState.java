package com.dordatix.base.kit.intent.sign;

/**
 * The state of a completed sign-in. SignInPresenter creates the single instance when the first
 * sign-in of the process succeeds; it stays for the life of the process.
 */
public final class SignInState {
    public static SignInState instance;
}
