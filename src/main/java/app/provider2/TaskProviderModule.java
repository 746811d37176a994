/*
 * Provides a new FirebaseTokenProvider on each call; the argument is unused.
 */
package app.provider2;

import app.inject.Provider;
import push.fcm.FirebaseTokenProvider;

public final class TaskProviderModule implements Provider {

    public static FirebaseTokenProvider provideTask(androidx.room.o_2 module) {
        return new FirebaseTokenProvider();
    }
}
