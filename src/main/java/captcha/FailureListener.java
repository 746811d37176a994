/*
 * Callback that receives the stored HCaptchaException when a captcha task's failure is delivered.
 */
package captcha;

import com.stripe.hcaptcha.HCaptchaException;

public interface FailureListener {
    void onFailure(HCaptchaException e);
}
