/*
 * Drives RemoveUserAccessFromHomeHandler against two JDK dynamic proxies. One proxy implements
 * HomeApi and records each method name with its arguments. The other implements Dispatcher and
 * records dispatched actions and raised errors. The tests inspect these lists, and one test
 * invokes the captured result callback itself to play the server's success reply. JUnit creates a
 * new instance for each test, so every test starts with empty lists.
 */
package com.dordatix.base.netflux.actions.handlers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.callback.ResultCallback;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.user.User;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveUserAccessFromHomeAction;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Leaving a home removes the signed-in user's own access, then reloads the homes. */
public class RemoveUserAccessFromHomeHandlerTest {

    /**
     * Each entry is {method name, argument array}, and the argument array is null for a method
     * with no arguments.
     */
    private final List<Object[]> apiCalls = new ArrayList<>();
    private final List<Object> dispatched = new ArrayList<>();
    private final List<Object> raised = new ArrayList<>();

    private final HomeApi homeApi = (HomeApi) Proxy.newProxyInstance(HomeApi.class.getClassLoader(),
            new Class<?>[]{HomeApi.class}, (proxy, method, args) -> {
                apiCalls.add(new Object[]{method.getName(), args});
                // The call itself answers nothing: the handler only hears back when the test
                // invokes the callback captured in the arguments.
                return null;
            });

    private final Dispatcher<?> dispatcher = (Dispatcher<?>) Proxy.newProxyInstance(Dispatcher.class.getClassLoader(),
            new Class<?>[]{Dispatcher.class}, (proxy, method, args) -> {
                if (method.getName().equals("dispatchAction")) {
                    dispatched.add(args[0]);
                } else if (method.getName().equals("raiseError")) {
                    // Keeps only the second argument of raiseError, so tests can count raised
                    // errors.
                    raised.add(args[1]);
                }
                // A proxy method with a primitive boolean return type cannot return null without a
                // NullPointerException on unboxing, so it gets false; every other return type gets
                // null.
                return method.getReturnType() == boolean.class ? false : null;
            });

    private static UserNotifier signedIn(User user) {
        return new UserNotifier() {
            @Override
            public Object get() {
                return user;
            }
        };
    }

    private void leave(User user) {
        RemoveUserAccessFromHomeAction action = new RemoveUserAccessFromHomeAction("h1");
        // A fresh handler for home "h1" whose notifier hands out the given user, which may be
        // null.
        new RemoveUserAccessFromHomeHandler(homeApi, signedIn(user))
                .execute(dispatcher, (Home) null, action, new Action<>(action));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leaving_removes_own_access_then_reloads_homes() {
        leave(User.builder().id("u7").build());

        assertEquals("removeUserAccessToHome", apiCalls.get(0)[0]);
        Object[] args = (Object[]) apiCalls.get(0)[1];
        assertEquals("h1", args[0]);
        // The call carries the home id from the action and the user id read from the notifier,
        // then the callback as the third argument.
        assertEquals("u7", args[1]);
        ((ResultCallback<Object>) args[2]).onSuccess(null);

        // Checked only after the callback has run; the reload action is what the handler
        // dispatches on success.
        assertTrue(dispatched.get(0) instanceof GetHomesDataAction);
        assertTrue(raised.isEmpty());
    }

    @Test
    public void without_a_signed_in_user_nothing_is_sent_and_an_error_is_raised() {
        leave(null);

        assertTrue(apiCalls.isEmpty());
        // With a null user, no HomeApi call is made and exactly one error is raised.
        assertEquals(1, raised.size());
    }

    @Test
    public void without_a_signed_in_user_the_action_still_completes() {
        RemoveUserAccessFromHomeAction action = new RemoveUserAccessFromHomeAction("h1");
        Action<RemoveUserAccessFromHomeAction> parent = new Action<>(action);
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        final boolean[] finished = {false};
        parent.getPromise().setCompletion(withErrors -> finished[0] = true);

        new RemoveUserAccessFromHomeHandler(homeApi, signedIn(null)).execute(dispatcher, (Home) null, action, parent);

        // Checked right after execute with no waiting, so the completion runs synchronously on
        // this error path.
        assertTrue(finished[0]);
    }
}
