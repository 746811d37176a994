package app.ui.handlers;

/** Listener of the install error screen (ErrorScreenFragment): its return button. */
public interface ErrorScreenListener {
    void onTryAgainClick();
}
