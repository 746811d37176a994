package com.dordatix.installer.android.block.permissions;

/**
 * Answers of the permission explanation screen: go back, or continue to the permission request.
 * The screens name continue "next" and report back clicks by name; both end here.
 */
public interface ExplainPermissionListener {

    void onBack();

    void onContinue();

    default void onNext() {
        onContinue();
    }

    default void onNextClicked() {
        onContinue();
    }

    default void onBackClicked() {
        onBack();
    }
}
