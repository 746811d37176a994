/*
 * Contract for attaching a layout listener to an Activity through a k5.d_2 and for detaching a
 * d4.a_2 consumer.
 */
package androidx.window.layout;

import android.app.Activity;

public interface WindowLayoutComponent {
    void addListener(Activity activity, k5.d_2 activityExecutor, c0_2 layoutInfoConsumer);

    void removeListener(d4.a_2<e0_2> consumer2);
}
