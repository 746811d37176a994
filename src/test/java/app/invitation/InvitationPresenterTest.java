package app.invitation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.action.Tracker;
import app.events2.CardListBinder;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.text.BackslashEscaper;

import behavior.ForegroundTracker;
import app.behavior.DeviceAction;
import app.dispatch2.ActionRouter;
import behavior.MainThreadHandler;
import behavior.PullingScheduler;

import com.google.common.collect.ImmutableList;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Join a home by invitation: while the invitation screen waits, its session turns active only
 * once the account's home list (the app's home notifier, updated the way the app's dispatcher
 * updates it) holds more homes than when the wait started; a refresh with the same homes keeps it
 * waiting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class InvitationPresenterTest {

    private final CardListBinder homes = new CardListBinder();

    private static HomeData home(String id) {
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId(id);
        builder.config = app.home.model2.Config.builder().build();
        return builder.build();
    }

    /** Publishes a home list as the app's dispatcher does, then lets the notifier queue drain. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void publish(ImmutableList<HomeData> before, ImmutableList<HomeData> after) {
        Tracker done = new Tracker() {
            @Override
            public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) {
                return true;
            }

            @Override
            public void acquire() {
            }

            @Override
            public void release() {
            }
        };
        new ModelUpdateRunnable((StateNotifier) homes, before, after, done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
    }

    @Test
    public void activeOnlyOnceANewHomeArrives() {
        ImmutableList<HomeData> one = ImmutableList.of(home("home-1"));
        publish(null, one);
        PullingScheduler scheduler = new PullingScheduler(new MainThreadHandler(), new BackslashEscaper(),
                new ForegroundTracker(), Collections.singletonList(new DeviceAction(new ActionRouter())));
        InvitationPresenter session = new InvitationPresenter(homes, scheduler);

        session.start();
        StateNotifier.notifierQueue.runSync(() -> { });
        ImmutableList<HomeData> same = ImmutableList.of(home("home-1"));
        publish(one, same);
        assertFalse(session.isActive());

        publish(same, ImmutableList.of(home("home-1"), home("home-2")));
        assertTrue(session.isActive());
        session.stop();
    }
}
