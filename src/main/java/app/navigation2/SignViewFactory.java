/*
 * Builds the sign-up view, the sign-in view and the SignInPresenter for the sign flow, and holds
 * the dependencies the presenter needs. Views are created from the Context passed to each call,
 * while the presenter gets the factory's own context. Every createPresenter call makes a new
 * presenter with its own Handler, so it must run on a thread that has a Looper.
 */
package app.navigation2;

import android.content.Context;

import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

import app.navigation.ScreenRouter;
import auth.Scope;
import app.dashboard.RouteHandler;
import app.di.DialogReasons;
import app.errors2.ErrorFormatter;
import password.PasswordEvaluator;
import app.ui4.HomeController;

import java.util.EnumSet;

import kotlin.collections.CollectionsKt;

public class SignViewFactory implements com.dordatix.base.kit.intent.sign.SignViewFactory
{
    public final Context context;
    public final HomeController uiFacade;
    public final ScreenRouter signInService;
    public final PasswordEvaluator signInDelegate;
    public final EnumSet<Scope> authTypes;
    public final DialogReasons analyticsSender;
    public final RouteHandler consentRepo;
    public final ErrorFormatter logger;

    public SignViewFactory(Context context, final HomeController uiFacade, final ScreenRouter signInService,
                           final EnumSet<Scope> authTypes, final RouteHandler consentRepo,
                           final DialogReasons analyticsSender, PasswordEvaluator signInDelegate, ErrorFormatter logger)
    {
        this.context = context;
        this.uiFacade = uiFacade;
        this.signInService = signInService;
        this.authTypes = authTypes;
        this.consentRepo = consentRepo;
        this.analyticsSender = analyticsSender;
        this.signInDelegate = signInDelegate;
        this.logger = logger;
    }

    @Override
    public final SignUpViewV2Impl createSignUpView(final Context context)
    {
        final SignUpViewV2Impl signUpView = new SignUpViewV2Impl(context);
        // The lower-case codes "ru" and "by" are set on every new sign-up view through
        // setExcludedCountries.
        signUpView.setExcludedCountries(CollectionsKt.listOf(new String[]{"ru", "by"}));
        return signUpView;
    }

    @Override
    public final SignInViewV2Impl createSignInView(final Context context)
    {
        return new SignInViewV2Impl(context, null);
    }

    @Override
    public final SignInPresenter createPresenter()
    {
        // Field names differ from the presenter's: signInService becomes its consentRepo,
        // consentRepo its consentSource, analyticsSender its settingsRepo and logger its
        // signUpPolicy. The argument order matches the presenter's constructor.
        return new SignInPresenter(context, uiFacade, signInService,
                authTypes, consentRepo,
                analyticsSender, signInDelegate, logger);
    }
}
