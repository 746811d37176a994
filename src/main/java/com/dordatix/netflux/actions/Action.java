package com.dordatix.netflux.actions;

/**
 * An action on its way through the dispatchers: its parameters (the plain object that was
 * dispatched), its name (the class name of the parameters, which selects the handler) and the
 * promise that tracks its completion.
 */
public class Action<ParametersType> {
    public final String name;
    public final ParametersType parameters;
    public ActionPromise promise;

    public Action(final ParametersType parameters, final ActionPromise promise) {
        this.parameters = parameters;
        this.name = parameters.getClass().getName();
        this.promise = promise;
    }

    public Action(final ParametersType parameters) {
        this(parameters, new ActionPromiseImpl());
    }

    public final ActionPromise getPromise() {
        return promise;
    }

    /**
     * The promise under the names the handlers use for it: they hold it while their request runs
     * (start/finish, begin/end, increment/decrement, onStart/onFinish) and pass it on to the
     * actions they dispatch with the result.
     */
    public final ActionPromise tracker() {
        return promise;
    }

    public final ActionPromise callback() {
        return promise;
    }

    public final ActionPromise pendingCounter() {
        return promise;
    }

    public final ActionPromise a() {
        return promise;
    }

    public final String getName() {
        return name;
    }

    public final ParametersType getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return "Action{" + name + "}";
    }
}
