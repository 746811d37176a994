/*
 * Pairs a View that shows content and opens sign-in or sign-up Intents with an Interactor that
 * builds those Intents and reaches the View only while one is attached.
 */
package com.dordatix.dordatix.welcome;

import android.content.Intent;

public interface WelcomeContract {

    interface View {
        void showPrimaryContent();
        void openSignIn(Intent intent);
        void showSecondaryContent();
        void openSignUp(Intent intent);
    }

    interface Interactor {
        void signIn();
        void attachView(View view);
        void signUp();
        void detachView(View view);
        void requestPrimaryContent();
        void requestSecondaryContent();
    }
}
