package com.dordatix.netflux.dispatchers;

import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.netflux.actions.ActionPromise;

/** Sets the callbacks of one promise, then dispatches actions on it. */
public interface PromiseBuilder {
    PromiseBuilder onCompletion(ActionCompletion completion);

    PromiseBuilder onError(ActionError actionError);

    ActionPromise dispatch(Object action);

    default PromiseBuilder error(ActionError actionError) { return onError(actionError); }

    default PromiseBuilder completion(ActionCompletion completion) { return onCompletion(completion); }

    default PromiseBuilder withError(ActionError actionError) { return onError(actionError); }

    default PromiseBuilder withCompletion(ActionCompletion completion) { return onCompletion(completion); }

    /** The listener is told whether the dispatch succeeded (no error raised), the opposite of onCompletion's flag. */
    default PromiseBuilder onResult(ActionCompletion result) { return onCompletion(withErrors -> result.onFinished(!withErrors)); }

    /** The listener runs only when the dispatch succeeded (no error raised), and is told true. */
    default PromiseBuilder success(ActionCompletion success) { return onCompletion(withErrors -> { if (!withErrors) success.onFinished(true); }); }
}
