/*
 * Package-private holder for the Context passed in at construction; it exposes only that field.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;

/*package*/ class FeedbackManager {
    Context context;

    /*package*/ FeedbackManager(Context context) {
        this.context = context;
    }
}
