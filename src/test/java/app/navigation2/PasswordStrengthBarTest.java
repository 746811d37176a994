package app.navigation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dordatix.base.kit.intent.sign.SignView;
import com.dordatix.dordatix.R;
import com.nulabinc.zxcvbn.Zxcvbn;

import java.lang.reflect.Proxy;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import password.PasswordFeedback;

/**
 * Sign-up: the strength bar shows the lower of the form's own rule score and the score of the
 * evaluator the app gives the presenter (PasswordFeedback over zxcvbn, as MessagingHelpers.createConfig
 * builds it), with its advice. The zxcvbn copy it used before never set the score, so the bar stayed empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class PasswordStrengthBarTest {

    @Test
    @SuppressWarnings("unchecked")
    public void barFollowsTheEstimatorScoreAndAdvice() {
        Context context = RuntimeEnvironment.getApplication();
        PasswordFeedback feedback = new PasswordFeedback();
        feedback.estimator = new Zxcvbn();
        feedback.context = context;
        SignInPresenter presenter = new SignInPresenter(context, null, null, null, null, null, feedback, null);
        int[] percent = new int[1];
        Set<String>[] advice = new Set[1];
        presenter.view = (SignView) Proxy.newProxyInstance(SignView.class.getClassLoader(), new Class<?>[] {SignView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setConsentStates")) {
                        percent[0] = (Integer) args[0];
                        advice[0] = (Set<String>) args[2];
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });

        // The form's rules give full marks (8+ characters, all four classes); zxcvbn knows the word.
        assertTrue(presenter.checkPasswordStrength("Password1!"));
        assertTrue(percent[0] < 100);
        assertTrue(advice[0].contains(context.getString(R.string.KIT__ZXCVBN_SUGG_CAPITALIZATION)));

        presenter.checkPasswordStrength("k7#Vq!m2Zr@9wXp$");
        assertEquals(100, percent[0]);
    }
}
