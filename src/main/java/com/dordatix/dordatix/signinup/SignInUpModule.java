/*
 * Dagger module that supplies the interactor as a SignInUpInteractorImpl built from the given
 * Context.
 */
package com.dordatix.dordatix.signinup;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class SignInUpModule {

    @Provides
    static SignInUpContract.Interactor provideInteractor(Context context){
        return new SignInUpInteractorImpl(context);
    }
}
