package homeselection;

import android.os.Handler;
import android.os.Looper;

import app.action.CallbackTracker;
import app.dispatch2.ModelActionDispatcher;
import app.events2.CardListBinder;
import app.home4.HomeSelectionCallback;
import app.home4.HomeSelectionView;
import app.install3.SetupKeys;
import app.model.TextValueA;
import app.sync.ModuleType;
import app.workflow2.Context2;

import request.keys.ServiceKeys;
import steps.StepBuilder;

import java.util.Collections;
import java.util.List;

/**
 * The home-selection step of the software install (the app.workflow twin of the kit's SelectHome):
 * its screen (HomeSelectionView, SelectHomeBlock) lists the account's named homes that hold no
 * module of the excluded types; a home tapped gets the station (the assign request, TextValueA of
 * home id and station MAC) and, once the request is through, becomes the current home and the step
 * ends with HOME_SELECTED; "create a home" ends it with CREATE_HOME. The flows also name it
 * HomeSelectionStep, HomeSelectionBlock and HomeSelectionPresenterImpl.
 */
public class HomeSelectionPresenter extends StepBuilder {

    public enum Result {
        HOME_SELECTED,
        CREATE_HOME
    }

    /** Where the screen posts the loading of the homes. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The account's homes. */
    public final CardListBinder homeList;
    /** Module types that keep a home out of the list. */
    public final List<ModuleType> excludedPriorities;

    public HomeSelectionPresenter(CardListBinder homeList, List<ModuleType> excludedPriorities) {
        this.homeList = homeList;
        this.excludedPriorities = excludedPriorities;
        addOutput(ServiceKeys.globalDispatcherKey);
        addOutput(SetupKeys.deviceMacAddress);
        registerCaseListener(ServiceKeys.currentHomeIdKey, Result.HOME_SELECTED);
    }

    @Override
    public Class<?> getViewClass() {
        return HomeSelectionView.class;
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context) {
        ((HomeSelectionView) this.view).setHomeChangeListener(this);
    }

    /** A home row tapped: the station goes into that home. */
    public void selectHome(String homeId) {
        ((HomeSelectionView) this.view).showLoading();
        ModelActionDispatcher dispatcher = (ModelActionDispatcher) requireParameter(ServiceKeys.globalDispatcherKey);
        String macAddress = (String) requireParameter(SetupKeys.deviceMacAddress);
        CallbackTracker tracker = new CallbackTracker();
        tracker.setCompletionListener(new HomeSelectionCallback(this, homeId));
        dispatcher.dispatchAll(Collections.singleton(new TextValueA(homeId, macAddress)), tracker);
    }

    /** The "create a home" row. */
    public void createHome() {
        evaluate(Result.CREATE_HOME);
    }
}
