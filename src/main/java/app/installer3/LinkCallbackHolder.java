package app.installer3;

/**
 * What an error step hands its page (LinkRouter.setCallbackHolder): the page keeps it and casts it
 * back to ErrorActivationStep.LinkCallback to reach the step.
 */
public interface LinkCallbackHolder {
    void onCameraLinkClicked();
}
