/*
 * Injection interface the generated component is cast to, to inject SignActivity.
 */
package com.dordatix.base.kit.intent.sign;

public interface SignActivityInjector {
    void inject(SignActivity activity);
}
