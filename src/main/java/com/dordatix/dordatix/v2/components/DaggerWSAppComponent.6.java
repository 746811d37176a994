package com.dordatix.dordatix.v2.components;

import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectRenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectIndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectOutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectCyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectSoftwareInstallActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectWeatherStationManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity_MembersInjector;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallModule;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementModule;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementModule_ProvideRenmerenModuleManagementPresenterFactory;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementModule;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementModule_ProvideIndoorModuleManagementPresenterFactory;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementModule;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementModule_ProvideOutdoorModuleManagementPresenterFactory;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementModule;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementModule_ProvideCyvilorModuleManagementPresenterFactory;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementModule;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementModule_ProvideWeatherStationManagementPresenterFactory;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.ui.KitUiModule_InjectEditRoomActivity;
import com.dordatix.base.kit.ui.KitUiModule_InjectMoveModuleActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity_MembersInjector;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleModule;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleModule_ProvideMoveModuleInteractorFactory;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity_MembersInjector;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomModule;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomModule_ProvideEditRoomInteractorFactory;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.RoomListNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.device.DeviceClient;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that holds the app-level providers. The subcomponent classes are inner, non-static
 * classes so their inject methods can reach these providers through DaggerWSAppComponent.this.
 */
public final class DaggerWSAppComponent implements WSAppComponent {
    private final WeatherKitModule weatherKitModule;
    private final MarketingMessagingModule marketingMessagingModule;
    /**
     * The provider fields are not final, and inject methods call get() on them with no null check.
     * They must all be assigned before any activity is injected, or injection throws
     * NullPointerException.
     */
    private Provider<DefaultNameManager> defaultNameManager;
    private Provider<GlobalDispatcher> globalDispatcher2;
    private Provider<WeatherKitTracker> weatherKitTracker;
    private Provider<WeatherHomesNotifier> weatherHomesNotifier;
    private Provider<DeviceClient> deviceClient;
    private Provider<RoomFilterManager> roomFilterManager;
    private Provider<FormattedErrorManager> formattedErrorManager;
    private Provider<HomeNotifier> homeNotifier;
    private Provider<ModuleNotifier> moduleNotifier;
    private Provider<RoomListNotifier> roomListNotifier;
    private Provider<RoomNotifier> roomNotifier;
    private final WSInteractorsModule wsInteractorsModule;

    final class WeatherStationManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectWeatherStationManagementActivity.WeatherStationManagementActivitySubcomponent.Builder {
        private WeatherStationManagementActivity activity;
        private WeatherStationManagementModule module;

        private WeatherStationManagementActivitySubcomponentBuilder() {
        }

        /**
         * A null instance is rejected here with NullPointerException rather than later when the
         * component is built.
         */
        @Override
        public void seedInstance(WeatherStationManagementActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injector for the station management activity. Its private constructor means instances come
     * only from within this component.
     */
    final class WeatherStationManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectWeatherStationManagementActivity.WeatherStationManagementActivitySubcomponent {
        private final WeatherStationManagementModule weatherStationManagementModule;

        private WeatherStationManagementActivitySubcomponentImpl(WeatherStationManagementModule weatherStationManagementModule) {
            this.weatherStationManagementModule = weatherStationManagementModule;
        }

        /**
         * The presenter comes from a no-argument static call, so the stored module and the
         * component's providers play no part in it.
         */
        @Override
        public void inject(WeatherStationManagementActivity instance) {
            WeatherStationManagementActivity_MembersInjector.injectPresenter(instance, WeatherStationManagementModule_ProvideWeatherStationManagementPresenterFactory.providePresenter());
        }
    }

    final class OutdoorModuleManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectOutdoorModuleManagementActivity.OutdoorModuleManagementActivitySubcomponent.Builder {
        private OutdoorModuleManagementActivity outdoorModuleManagementActivity;
        private OutdoorModuleManagementModule outdoorModuleManagementModule;

        private OutdoorModuleManagementActivitySubcomponentBuilder() {
        }

        /**
         * checkNotNull rejects a null activity right away. Calling it again replaces the earlier
         * instance.
         */
        @Override
        public void seedInstance(OutdoorModuleManagementActivity instance) {
            this.outdoorModuleManagementActivity = Preconditions.checkNotNull(instance);
        }

        /**
         * Builds the outdoor subcomponent. If no module was supplied, a default one is created, so
         * build() never fails for a missing module. It fails only for a missing seeded activity.
         */
        @Override
        public AndroidInjector build() {
            if (this.outdoorModuleManagementModule == null) {
                this.outdoorModuleManagementModule = new OutdoorModuleManagementModule();
            }
            // Throws if seedInstance was never called. The activity itself is not passed on, so
            // this check only enforces the builder contract and leaves the injected object to the
            // inject call.
            Preconditions.checkBuilderRequirement(this.outdoorModuleManagementActivity, OutdoorModuleManagementActivity.class);
            return new OutdoorModuleManagementActivitySubcomponentImpl(this.outdoorModuleManagementModule);
        }
    }

    final class OutdoorModuleManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectOutdoorModuleManagementActivity.OutdoorModuleManagementActivitySubcomponent {
        private final OutdoorModuleManagementModule outdoorModuleManagementModule;

        private OutdoorModuleManagementActivitySubcomponentImpl(OutdoorModuleManagementModule outdoorModuleManagementModule) {
            this.outdoorModuleManagementModule = outdoorModuleManagementModule;
        }

        /**
         * The presenter comes from a static factory call with no arguments, so no provider from
         * the enclosing component feeds into it.
         */
        @Override
        public void inject(OutdoorModuleManagementActivity instance) {
            OutdoorModuleManagementActivity_MembersInjector.injectPresenter(instance, OutdoorModuleManagementModule_ProvideOutdoorModuleManagementPresenterFactory.providePresenter());
        }
    }

    final class IndoorModuleManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectIndoorModuleManagementActivity.IndoorModuleManagementActivitySubcomponent.Builder {
        private IndoorModuleManagementActivity indoorModuleManagementActivity;
        private IndoorModuleManagementModule indoorModuleManagementModule;

        private IndoorModuleManagementActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(IndoorModuleManagementActivity instance) {
            this.indoorModuleManagementActivity = Preconditions.checkNotNull(instance);
        }

        /**
         * Uses a default module when none was set, then requires that an activity was seeded
         * before the subcomponent is created.
         */
        @Override
        public AndroidInjector build() {
            if (this.indoorModuleManagementModule == null) {
                this.indoorModuleManagementModule = new IndoorModuleManagementModule();
            }
            Preconditions.checkBuilderRequirement(this.indoorModuleManagementActivity, IndoorModuleManagementActivity.class);
            return new IndoorModuleManagementActivitySubcomponentImpl(this.indoorModuleManagementModule);
        }
    }

    final class IndoorModuleManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectIndoorModuleManagementActivity.IndoorModuleManagementActivitySubcomponent {
        private final IndoorModuleManagementModule indoorModuleManagementModule;

        private IndoorModuleManagementActivitySubcomponentImpl(IndoorModuleManagementModule indoorModuleManagementModule) {
            this.indoorModuleManagementModule = indoorModuleManagementModule;
        }

        /**
         * The presenter comes from a no-argument static call, independent of the stored module.
         */
        @Override
        public void inject(IndoorModuleManagementActivity instance) {
            IndoorModuleManagementActivity_MembersInjector.injectPresenter(instance, IndoorModuleManagementModule_ProvideIndoorModuleManagementPresenterFactory.providePresenter());
        }
    }

    final class RenmerenModuleManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectRenmerenModuleManagementActivity.RenmerenModuleManagementActivitySubcomponent.Builder {
        private RenmerenModuleManagementActivity renmerenModuleManagementActivity;
        private RenmerenModuleManagementModule renmerenModuleManagementModule;

        private RenmerenModuleManagementActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(RenmerenModuleManagementActivity instance) {
            this.renmerenModuleManagementActivity = Preconditions.checkNotNull(instance);
        }

        /**
         * Same contract as the other builders: the module is optional and gets a default, while
         * the seeded activity is mandatory.
         */
        @Override
        public AndroidInjector build() {
            if (this.renmerenModuleManagementModule == null) {
                this.renmerenModuleManagementModule = new RenmerenModuleManagementModule();
            }
            Preconditions.checkBuilderRequirement(this.renmerenModuleManagementActivity, RenmerenModuleManagementActivity.class);
            return new RenmerenModuleManagementActivitySubcomponentImpl(this.renmerenModuleManagementModule);
        }
    }

    final class RenmerenModuleManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectRenmerenModuleManagementActivity.RenmerenModuleManagementActivitySubcomponent {
        private final RenmerenModuleManagementModule renmerenModuleManagementModule;

        private RenmerenModuleManagementActivitySubcomponentImpl(RenmerenModuleManagementModule renmerenModuleManagementModule) {
            this.renmerenModuleManagementModule = renmerenModuleManagementModule;
        }

        /**
         * The presenter comes from a no-argument static call, independent of the stored module and
         * the component's providers.
         */
        @Override
        public void inject(RenmerenModuleManagementActivity instance) {
            RenmerenModuleManagementActivity_MembersInjector.injectPresenter(instance, RenmerenModuleManagementModule_ProvideRenmerenModuleManagementPresenterFactory.providePresenter());
        }
    }

    final class CyvilorModuleManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectCyvilorModuleManagementActivity.CyvilorModuleManagementActivitySubcomponent.Builder {
        private CyvilorModuleManagementActivity cyvilorModuleManagementActivity;
        private CyvilorModuleManagementModule cyvilorModuleManagementModule;

        private CyvilorModuleManagementActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(CyvilorModuleManagementActivity instance) {
            this.cyvilorModuleManagementActivity = Preconditions.checkNotNull(instance);
        }

        /**
         * The module is optional and defaults to a new instance. Calling build() without
         * seedInstance throws from checkBuilderRequirement.
         */
        @Override
        public AndroidInjector build() {
            if (this.cyvilorModuleManagementModule == null) {
                this.cyvilorModuleManagementModule = new CyvilorModuleManagementModule();
            }
            Preconditions.checkBuilderRequirement(this.cyvilorModuleManagementActivity, CyvilorModuleManagementActivity.class);
            return new CyvilorModuleManagementActivitySubcomponentImpl(this.cyvilorModuleManagementModule);
        }
    }

    final class CyvilorModuleManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectCyvilorModuleManagementActivity.CyvilorModuleManagementActivitySubcomponent {
        private final CyvilorModuleManagementModule cyvilorModuleManagementModule;

        private CyvilorModuleManagementActivitySubcomponentImpl(CyvilorModuleManagementModule cyvilorModuleManagementModule) {
            this.cyvilorModuleManagementModule = cyvilorModuleManagementModule;
        }

        /**
         * The presenter comes from a no-argument static call, independent of the stored module.
         */
        @Override
        public void inject(CyvilorModuleManagementActivity instance) {
            CyvilorModuleManagementActivity_MembersInjector.injectPresenter(instance, CyvilorModuleManagementModule_ProvideCyvilorModuleManagementPresenterFactory.providePresenter());
        }
    }

    final class SoftwareInstallActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectSoftwareInstallActivity.SoftwareInstallActivitySubcomponent.Builder {
        private SoftwareInstallActivity softwareInstallActivity;
        private SoftwareInstallModule softwareInstallModule;

        private SoftwareInstallActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(SoftwareInstallActivity instance) {
            this.softwareInstallActivity = Preconditions.checkNotNull(instance);
        }

        /**
         * A default module is created when none was set. The seeded activity is required even
         * though only the enclosing component's providers feed the interactor.
         */
        @Override
        public AndroidInjector build() {
            if (this.softwareInstallModule == null) {
                this.softwareInstallModule = new SoftwareInstallModule();
            }
            Preconditions.checkBuilderRequirement(this.softwareInstallActivity, SoftwareInstallActivity.class);
            return new SoftwareInstallActivitySubcomponentImpl(this.softwareInstallModule);
        }
    }

    /**
     * The module field is kept, but injection draws its dependencies from the enclosing
     * component's providers.
     */
    final class SoftwareInstallActivitySubcomponentImpl implements WeatherKitInternalModule_InjectSoftwareInstallActivity.SoftwareInstallActivitySubcomponent {
        private final SoftwareInstallModule softwareInstallModule;

        private SoftwareInstallActivitySubcomponentImpl(SoftwareInstallModule softwareInstallModule) {
            this.softwareInstallModule = softwareInstallModule;
        }

        @Override
        public void inject(SoftwareInstallActivity instance) {
            // The argument order must match the parameter order of provideInteractor. Each get()
            // runs on every inject call, so each activity instance receives whatever the providers
            // return at that moment, and getWorkflowFactory() is called again for each injection.
            SoftwareInstallActivity_MembersInjector.injectInteractor(instance, SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory.provideInteractor(DaggerWSAppComponent.this.globalDispatcher2.get(), DaggerWSAppComponent.this.getWorkflowFactory(), DaggerWSAppComponent.this.defaultNameManager.get(), DaggerWSAppComponent.this.deviceClient.get(), DaggerWSAppComponent.this.weatherKitTracker.get(), DaggerWSAppComponent.this.weatherHomesNotifier.get()));
        }
    }

    final class EditRoomActivitySubcomponentBuilder extends KitUiModule_InjectEditRoomActivity.EditRoomActivitySubcomponent.Builder {
        private EditRoomActivity editRoomActivity;
        private EditRoomModule editRoomModule;

        private EditRoomActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(EditRoomActivity instance) {
            this.editRoomActivity = Preconditions.checkNotNull(instance);
        }

        /**
         * A default EditRoomModule is created when none was set. That instance later goes into the
         * interactor factory, so replacing it changes how the interactor is built.
         */
        @Override
        public AndroidInjector build() {
            if (this.editRoomModule == null) {
                this.editRoomModule = new EditRoomModule();
            }
            Preconditions.checkBuilderRequirement(this.editRoomActivity, EditRoomActivity.class);
            return new EditRoomActivitySubcomponentImpl(this.editRoomModule);
        }
    }

    /**
     * Keeps the module from build() because inject passes it to the interactor factory.
     */
    final class EditRoomActivitySubcomponentImpl implements KitUiModule_InjectEditRoomActivity.EditRoomActivitySubcomponent {
        private final EditRoomModule editRoomModule;

        private EditRoomActivitySubcomponentImpl(EditRoomModule editRoomModule) {
            this.editRoomModule = editRoomModule;
        }

        @Override
        public void inject(EditRoomActivity instance) {
            // This is the only kind of call here that passes the module instance from build() into
            // the factory, so the module chosen in the builder shapes this interactor. The
            // argument order must match proxyProvideEditRoomInteractor: room list notifier, then
            // room notifier, then module notifier last.
            EditRoomActivity_MembersInjector.injectInteractor(instance, EditRoomModule_ProvideEditRoomInteractorFactory.proxyProvideEditRoomInteractor(this.editRoomModule, DaggerWSAppComponent.this.roomFilterManager.get(), DaggerWSAppComponent.this.formattedErrorManager.get(), DaggerWSAppComponent.this.globalDispatcher2.get(), DaggerWSAppComponent.this.homeNotifier.get(), DaggerWSAppComponent.this.roomListNotifier.get(), DaggerWSAppComponent.this.roomNotifier.get(), DaggerWSAppComponent.this.moduleNotifier.get()));
        }
    }

    final class MoveModuleActivitySubcomponentBuilder extends KitUiModule_InjectMoveModuleActivity.MoveModuleActivitySubcomponent.Builder {
        private MoveModuleActivity moveModuleActivity;
        private MoveModuleModule moveModuleModule;

        private MoveModuleActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(MoveModuleActivity instance) {
            this.moveModuleActivity = Preconditions.checkNotNull(instance);
        }

        /**
         * A default MoveModuleModule is created when none was set. It is passed on and used by
         * inject, so it must be non-null by the time the subcomponent is created.
         */
        @Override
        public AndroidInjector build() {
            if (this.moveModuleModule == null) {
                this.moveModuleModule = new MoveModuleModule();
            }
            Preconditions.checkBuilderRequirement(this.moveModuleActivity, MoveModuleActivity.class);
            return new MoveModuleActivitySubcomponentImpl(this.moveModuleModule);
        }
    }

    /**
     * Keeps the module from build() because inject passes it to the interactor factory along with
     * the component's providers.
     */
    final class MoveModuleActivitySubcomponentImpl implements KitUiModule_InjectMoveModuleActivity.MoveModuleActivitySubcomponent {
        private final MoveModuleModule moveModuleModule;

        private MoveModuleActivitySubcomponentImpl(MoveModuleModule moveModuleModule) {
            this.moveModuleModule = moveModuleModule;
        }

        @Override
        public void inject(MoveModuleActivity instance) {
            // This works like the edit-room injection but takes only the home and module
            // notifiers, with no room list or room notifier. Keep the argument order in line with
            // proxyProvideMoveModuleInteractor.
            MoveModuleActivity_MembersInjector.injectInteractor(instance, MoveModuleModule_ProvideMoveModuleInteractorFactory.proxyProvideMoveModuleInteractor(this.moveModuleModule, DaggerWSAppComponent.this.roomFilterManager.get(), DaggerWSAppComponent.this.formattedErrorManager.get(), DaggerWSAppComponent.this.globalDispatcher2.get(), DaggerWSAppComponent.this.homeNotifier.get(), DaggerWSAppComponent.this.moduleNotifier.get()));
        }
    }
}
