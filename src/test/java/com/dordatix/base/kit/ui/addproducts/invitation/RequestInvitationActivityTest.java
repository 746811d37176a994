package com.dordatix.base.kit.ui.addproducts.invitation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.action.Tracker;
import app.behavior.DeviceAction;
import app.dispatch2.ActionRouter;
import app.events2.CardListBinder;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.invitation.InvitationPresenter;
import app.invitation.RequestInvitationComponent;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.testing.TestHiltApplication;
import app.text.BackslashEscaper;

import behavior.ForegroundTracker;
import behavior.MainThreadHandler;
import behavior.PullingScheduler;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * P5.9 join a home by invitation: the waiting screen's refresh button only explains (popup) while the
 * account has no new home; once the invitation's home arrives in the account's home list, the same
 * button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class)
public class RequestInvitationActivityTest {

    private final CardListBinder homes = new CardListBinder();

    private static HomeData home(String id) {
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId(id);
        builder.config = app.home.model2.Config.builder().build();
        return builder.build();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void publish(ImmutableList<HomeData> before, ImmutableList<HomeData> after) {
        Tracker done = new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        new ModelUpdateRunnable((StateNotifier) homes, before, after, done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
    }

    @Test
    public void refreshClosesTheScreenOnlyOnceTheNewHomeIsThere() {
        ImmutableList<HomeData> one = ImmutableList.of(home("home-1"));
        publish(null, one);
        PullingScheduler scheduler = new PullingScheduler(new MainThreadHandler(), new BackslashEscaper(),
                new ForegroundTracker(), Collections.singletonList(new DeviceAction(new ActionRouter())));
        InvitationPresenter session = new InvitationPresenter(homes, scheduler);
        TestHiltApplication.injectWith(RequestInvitationComponent.class,
                (RequestInvitationActivity screen) -> screen.interactor = session);

        ActivityController<RequestInvitationActivity> controller =
                Robolectric.buildActivity(RequestInvitationActivity.class).setup();
        RequestInvitationActivity screen = controller.get();
        StateNotifier.notifierQueue.runSync(() -> { });
        InstallerInstructionView instruction = screen.findViewById(R.id.request_invitation_instruction_view);

        instruction.listener.onAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());

        publish(one, ImmutableList.of(home("home-1"), home("home-2")));
        instruction.listener.onAction();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }
}
