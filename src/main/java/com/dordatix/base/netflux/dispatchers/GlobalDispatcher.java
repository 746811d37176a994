package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.AppData;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.ExtensionData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.KitData;
import com.dordatix.base.netflux.actions.parameters.BaseDataAction;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.BaseDispatcher;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.errors.ErrorsNotifier;
import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dispatcher for the core state.
 */
public class GlobalDispatcher extends SimpleDispatcher<GlobalData> {

    /**
     * All extensions reducers
     */
    private final Map<Class<? extends ExtensionData>, BaseDispatcher.Reducer<GlobalData, ? extends ExtensionData, BaseDataAction>> extensionReducers = new LinkedHashMap<>();
    /**
     * All kits reducers
     */
    private final Map<Class<? extends KitData>, BaseDispatcher.Reducer<GlobalData, ? extends KitData, BaseDataAction>> kitReducers = new LinkedHashMap<>();
    /**
     * App reducer
     */
    private BaseDispatcher.Reducer<GlobalData, ? extends AppData, BaseDataAction> appReducer = null;

    /**
     * Create the dispatcher.
     *
     * @param notifier    the global state notifier.
     * @param dispatcher  the dispatcher dispatching actions to core data.
     * @param errorsNotifier an error notifier.
     */
    public GlobalDispatcher(final GlobalNotifier notifier, final BaseDataDispatcher dispatcher, ErrorsNotifier errorsNotifier) {
        super(notifier, errorsNotifier);
        // Every BaseDataAction goes first to the base data dispatcher; selectBaseData hands it the
        // baseData slice and reduceBaseData merges the result back.
        addChild(BaseDataAction.class, dispatcher, GlobalDispatcher::selectBaseData, GlobalDispatcher.this::reduceBaseData);
    }

    private static BaseData selectBaseData(GlobalData data, BaseDataAction action) {
        return data.baseData();
    }

    /**
     * Add an extension to the global data.
     * <p>
     * Its reducer is called each time the global data is reduced, before the kits and the app data.
     *
     * @param extensionId    the extension id.
     * @param extensionReducer a reducer which will reduce every required {@link BaseDataAction} into data for the extension.
     * @param <E>            the extension kind.
     */
    public <E extends ExtensionData> void addExtension(Class<E> extensionId,
                                                       BaseDispatcher.Reducer<GlobalData,E, BaseDataAction> extensionReducer) {
        // Registering the same class again replaces its reducer but keeps its first position in
        // the LinkedHashMap order.
        extensionReducers.put(extensionId, extensionReducer);
    }

    /**
     * Add a kit to the global data.
     * <p>
     * Its reducer is called each time the global data is reduced, after the extensions and before the app data.
     *
     * @param kitId      the kit id.
     * @param kitReducer a reducer which will reduce every required {@link BaseDataAction} into data for the kit.
     * @param <K>        the kit kind.
     */
    public <K extends KitData> void addKit(Class<K> kitId, BaseDispatcher.Reducer<GlobalData, K, BaseDataAction> kitReducer) {
        kitReducers.put(kitId, kitReducer);
    }

    /**
     * Set the app model
     *
     * @param appReducer an app reducer
     * @param <A>        the app type
     */
    public <A extends AppData> void setApp(BaseDispatcher.Reducer<GlobalData, A, BaseDataAction> appReducer) {
        // Only one app reducer may be set; a second call throws instead of replacing it.
        if (this.appReducer != null) {
            throw new IllegalStateException("App model already registered");
        }
        this.appReducer = appReducer;
    }

    @Override
    public void setState(final GlobalData newState) {
        // Only newState's base data is used; on the first state everything else is rebuilt by the
        // reducers from an empty GlobalData.
        if(model == null){
            // NoopAction lets every reducer recompute from the new base data without a real
            // action.
            super.setState(reduceAll(GlobalData.builder().build(), newState.baseData(), new NoopAction()));
        } else {
            super.setState(reduceAll(model, newState.baseData(), new NoopAction()));
        }
    }

    /**
     * Reduce the global data after the base data has been reduced.
     * <p>
     * If the base data did not change, the current state is returned;
     * otherwise the extensions, the kits and the application data are reduced again.
     *
     * @param data the current dispatcher state for this object.
     * @param base the reduced base data.
     * @param action   the action being dispatched.
     * @return a new dispatcher state, inheriting the current state.
     */
    private GlobalData reduceBaseData(GlobalData data, final BaseData base, BaseDataAction action) {
        // Unchanged base data, by equals, skips all reducers and returns the same instance.
        if(base.equals(data.baseData())) {
            return data;
        } else {
            return reduceAll(data, base, action);
        }
    }

    /**
     * Destined to call all the reducers and create a new {@link GlobalData}.
     * @param data the current state
     * @param base the new base data
     * @param action the action being dispatched
     * @return the new state, or the current state with the new base data if a reducer failed
     */
    private GlobalData reduceAll(GlobalData data, BaseData base, BaseDataAction action) {
        try {
            // Extensions all see one snapshot with the new base data but the previous extension,
            // kit and app data.
            GlobalData.Builder builder = data.toBuilder().baseData(base);
            GlobalData baseData = builder.build();
            // Keys come from a map's key set, so no duplicate key can reach the builder.
            ImmutableMap.Builder extensionMap = ImmutableMap.builder();
            for (Class<? extends ExtensionData> extensionId : extensionReducers.keySet()) {
                extensionMap.put(extensionId, extensionReducers.get(extensionId).reduce(baseData,action));
            }
            builder.extensionsData(extensionMap.build());
            // Kits see this pass's extension data but still the previous kit and app data.
            GlobalData extensionData = builder.build();

            ImmutableMap.Builder kitMap = ImmutableMap.builder();
            for (Class<? extends KitData> kitId : kitReducers.keySet()) {
                kitMap.put(kitId, kitReducers.get(kitId).reduce( extensionData,action));
            }
            builder.kitsData(kitMap.build());
            GlobalData kitsData = builder.build();


            // Without an app reducer, the previous app data stays from the builder.
            if (appReducer != null) {
                builder.appData(
                        appReducer.reduce(kitsData, action));
            }

            return builder.build();
        } catch (InvalidActionParametersException ipae){
            // Only InvalidActionParametersException is caught; any other exception propagates to
            // the caller.
            Logger.error("Fail to call the Creator stack: "+ipae);
            // All results of this pass are dropped; only the new base data is kept, beside the
            // previous derived data.
            return data.toBuilder().baseData(base).build();
        }
    }

    /**
     * An action doing nothing.
     * <p>
     * Used to reduce all data again when the state is set directly.
     */
    final static class NoopAction extends BaseDataAction {
        /**
         * Private, so only this class creates it.
         */
        private NoopAction() {}
    }
}
