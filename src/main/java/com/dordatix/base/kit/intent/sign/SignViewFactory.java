/*
 * Supplies the two form views and the presenter; SingleTabSignView calls a form creator when it is
 * attached to a window, passing its stored context.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;

import app.navigation2.SignInPresenter;

import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

public interface SignViewFactory {
    SignInViewV2Impl createSignInView(Context context);
    SignUpViewV2Impl createSignUpView(Context context);
    SignInPresenter createPresenter();
}
