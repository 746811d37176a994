/*
 * Pairs an attach/detach interactor with an empty view type.
 */
package com.dordatix.dordatix.signinup;

public class SignInUpContract {

    interface Interactor {
        void attachView(View view);

        void detachView(View view);
    }

    interface View {

    }
}
