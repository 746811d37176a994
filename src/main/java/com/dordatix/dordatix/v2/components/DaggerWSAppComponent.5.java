package com.dordatix.dordatix.v2.components;

import android.content.Context;
import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideAddProductWorkflowFactoryFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideHardwareInstallWorkflowFactoryFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideModuleRemoverFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideSoftwareInstallWorkflowFactoryFactory;
import com.dordatix.android.kit.weather.install.addproduct.AddProductWorkflowFactory;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallWorkflowFactory;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallWorkflowFactory;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.ui.KitUiModule_InjectDeleteRoomDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectErrorDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRemoveSyleMexDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRemoveModuleDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameHomeDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameModuleDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameRoomDialogFragment;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.error.ErrorModule;
import com.dordatix.base.kit.ui.error.ErrorModule_ProvideErrorInteractorFactory;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexDialogFragment;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexModule;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexModule_ProvideRemoveSyleMexInteractorFactory;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeDialogFragment;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeModule;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeModule_ProvideRenameHomeInteractorFactory;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleDialogFragment;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleModule;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleModule_ProvideRemoveModuleInteractorFactory;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleDialogFragment;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleModule;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleModule_ProvideRenameModuleInteractorFactory;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomModule;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomModule_ProvideDeleteRoomInteractorFactory;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomDialogFragment;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomModule;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomModule_ProvideRenameRoomInteractorFactory;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.lib_obveza_bt.dagger.BtModule_ProvideKitFactory;
import com.dordatix.lib_obveza_bt.iap.BtIapStackModule_ProvideKitFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;
import com.dordatix.obveza.ObvezaKit;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements WSAppComponent. Each dialog fragment type from the base kit UI gets a builder and an
 * Impl. The builder seeds the fragment and supplies a default module. The Impl sets the fragment's
 * interactor from this component's shared providers.
 */
public final class DaggerWSAppComponent implements WSAppComponent {
  private final WeatherKitModule weatherKitModule;

  private final MarketingMessagingModule marketingMessagingModule;

  private final WSInteractorsModule wsInteractorsModule;

  private Provider<Context> context;

  private Provider<WeatherLegacyApi> weatherLegacyApi;

  private Provider<GlobalDispatcher> globalDispatcher2;

  private Provider<FormattedErrorManager> formattedErrorManager;

  private Provider<ModuleNotifier> moduleNotifier;

  private Provider<HomeNotifier> homeNotifier;

  private Provider<RoomNotifier> roomNotifier;

  private HardwareInstallWorkflowFactory getHardwareInstallWorkflowFactory() {
    // Nothing is cached. Every call reads the context, home notifier and legacy API providers
    // afresh and runs the module's provide method again.
    return WeatherKitModule_ProvideHardwareInstallWorkflowFactoryFactory.provideHardwareInstallWorkflowFactory(context.get(), homeNotifier.get(), weatherLegacyApi.get());
  }

  /**
   * The Bluetooth kit has to be built first because it is the argument of the IAP wrapper. Nothing
   * here caches the result, so every call runs both provideKit calls again.
   */
  private ObvezaKit getObvezaKit() {
    // The IAP stack kit wraps the Bluetooth kit.
    return BtIapStackModule_ProvideKitFactory.provideKit(BtModule_ProvideKitFactory.provideKit(context.get()));
  }

  /**
   * Like the hardware workflow, this is rebuilt on each call from the context and legacy API
   * providers. It does not take the home notifier.
   */
  private AddProductWorkflowFactory getAddProductWorkflowFactory() {
    return WeatherKitModule_ProvideAddProductWorkflowFactoryFactory.provideAddProductWorkflowFactory(context.get(), weatherLegacyApi.get());
  }

  private SoftwareInstallWorkflowFactory getSoftwareInstallWorkflowFactory() {
    // Only the home notifier is needed here. Neither context nor the legacy API is read.
    return WeatherKitModule_ProvideSoftwareInstallWorkflowFactoryFactory.provideSoftwareInstallWorkflowFactory(homeNotifier.get());
  }

  final class RemoveModuleDialogFragmentSubcomponentImpl implements KitUiModule_InjectRemoveModuleDialogFragment.RemoveModuleDialogFragmentSubcomponent {
    private final RemoveModuleModule removeModuleModule;

    /**
     * The module is kept for the subcomponent's lifetime and passed as the first argument to every
     * interactor it provides.
     */
    private RemoveModuleDialogFragmentSubcomponentImpl(RemoveModuleModule removeModuleModule) {

      this.removeModuleModule = removeModuleModule;
    }

    @Override
    public final void inject(RemoveModuleDialogFragment removeModuleDialogFragment) {
      WeatherKitModule module = weatherKitModule;
      // Each inject asks the module for a new interactor from the current provider values, so
      // injecting the same fragment twice replaces its interactor. The module remover comes from a
      // no-argument provide call, not from a provider field. Arguments are positional and follow
      // the factory's parameter list: dispatcher, remover, error manager, notifier.
      RemoveModuleDialogFragment_MembersInjector.injectInteractor(removeModuleDialogFragment, RemoveModuleModule_ProvideRemoveModuleInteractorFactory.proxyProvideRemoveModuleInteractor(removeModuleModule, globalDispatcher2.get(), WeatherKitModule_ProvideModuleRemoverFactory.provideModuleRemover(), formattedErrorManager.get(), moduleNotifier.get()));
    }
  }

  final class RemoveModuleDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRemoveModuleDialogFragment.RemoveModuleDialogFragmentSubcomponent.Builder {
    private RemoveModuleModule removeModuleModule;

    private RemoveModuleDialogFragment removeModuleDialogFragment;

    private RemoveModuleDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RemoveModuleDialogFragment instance) {
      // A null fragment fails here at once with a NullPointerException. The stored fragment is
      // only checked in build and never passed to the subcomponent. inject receives the fragment
      // again as its own argument.
      this.removeModuleDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      // Only build assigns this field. A second build on the same builder therefore reuses the
      // module made by the first, while a new builder makes a new module.
      if (removeModuleModule == null) {
        this.removeModuleModule = new RemoveModuleModule();
      }
      // Throws IllegalStateException when seedInstance was never called. The module default above
      // runs first, so a failed build still leaves the module field set.
      Preconditions.checkBuilderRequirement(removeModuleDialogFragment, RemoveModuleDialogFragment.class);
      return new RemoveModuleDialogFragmentSubcomponentImpl(removeModuleModule);
    }
  }

  final class RenameModuleDialogFragmentSubcomponentImpl implements KitUiModule_InjectRenameModuleDialogFragment.RenameModuleDialogFragmentSubcomponent {
    private final RenameModuleModule renameModuleModule;

    private RenameModuleDialogFragmentSubcomponentImpl(RenameModuleModule renameModuleModule) {

      this.renameModuleModule = renameModuleModule;
    }

    @Override
    public final void inject(RenameModuleDialogFragment renameModuleDialogFragment) {
      // Renaming a module needs both the home and the module notifier, and takes the dispatcher
      // last. Removal takes the dispatcher first, so the order differs between factories.
      RenameModuleDialogFragment_MembersInjector.injectInteractor(renameModuleDialogFragment, RenameModuleModule_ProvideRenameModuleInteractorFactory.proxyProvideRenameModuleInteractor(renameModuleModule, homeNotifier.get(), moduleNotifier.get(), formattedErrorManager.get(), globalDispatcher2.get()));
    }
  }

  final class RenameModuleDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRenameModuleDialogFragment.RenameModuleDialogFragmentSubcomponent.Builder {
    private RenameModuleModule renameModuleModule;

    private RenameModuleDialogFragment renameModuleDialogFragment;

    private RenameModuleDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RenameModuleDialogFragment instance) {
      // Same null rule as the other builders: a null fragment throws here, not in build.
      this.renameModuleDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (renameModuleModule == null) {
        this.renameModuleModule = new RenameModuleModule();
      }
      // Throws IllegalStateException if no fragment was seeded.
      Preconditions.checkBuilderRequirement(renameModuleDialogFragment, RenameModuleDialogFragment.class);
      return new RenameModuleDialogFragmentSubcomponentImpl(renameModuleModule);
    }
  }

  final class DeleteRoomDialogFragmentSubcomponentImpl implements KitUiModule_InjectDeleteRoomDialogFragment.DeleteRoomDialogFragmentSubcomponent {
    private final DeleteRoomModule deleteRoomModule;

    private DeleteRoomDialogFragmentSubcomponentImpl(DeleteRoomModule deleteRoomModule) {

      this.deleteRoomModule = deleteRoomModule;
    }

    @Override
    public final void inject(DeleteRoomDialogFragment deleteRoomDialogFragment) {
      // Room deletion gets the room notifier first and takes no home notifier.
      DeleteRoomDialogFragment_MembersInjector.injectInteractor(deleteRoomDialogFragment, DeleteRoomModule_ProvideDeleteRoomInteractorFactory.proxyProvideDeleteRoomInteractor(deleteRoomModule, roomNotifier.get(), globalDispatcher2.get(), formattedErrorManager.get()));
    }
  }

  final class DeleteRoomDialogFragmentSubcomponentBuilder extends KitUiModule_InjectDeleteRoomDialogFragment.DeleteRoomDialogFragmentSubcomponent.Builder {
    private DeleteRoomModule deleteRoomModule;

    private DeleteRoomDialogFragment deleteRoomDialogFragment;

    private DeleteRoomDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(DeleteRoomDialogFragment instance) {
      this.deleteRoomDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (deleteRoomModule == null) {
        this.deleteRoomModule = new DeleteRoomModule();
      }
      // Throws IllegalStateException if no fragment was seeded. The default module is already
      // assigned at that point.
      Preconditions.checkBuilderRequirement(deleteRoomDialogFragment, DeleteRoomDialogFragment.class);
      return new DeleteRoomDialogFragmentSubcomponentImpl(deleteRoomModule);
    }
  }

  final class RenameRoomDialogFragmentSubcomponentImpl implements KitUiModule_InjectRenameRoomDialogFragment.RenameRoomDialogFragmentSubcomponent {
    private final RenameRoomModule renameRoomModule;

    private RenameRoomDialogFragmentSubcomponentImpl(RenameRoomModule renameRoomModule) {

      this.renameRoomModule = renameRoomModule;
    }

    @Override
    public final void inject(RenameRoomDialogFragment renameRoomDialogFragment) {
      // Renaming a room reads both the home and the room notifier, in that order, before the error
      // manager and dispatcher.
      RenameRoomDialogFragment_MembersInjector.injectInteractor(renameRoomDialogFragment, RenameRoomModule_ProvideRenameRoomInteractorFactory.proxyProvideRenameRoomInteractor(renameRoomModule, homeNotifier.get(), roomNotifier.get(), formattedErrorManager.get(), globalDispatcher2.get()));
    }
  }

  final class RenameRoomDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRenameRoomDialogFragment.RenameRoomDialogFragmentSubcomponent.Builder {
    private RenameRoomModule renameRoomModule;

    private RenameRoomDialogFragment renameRoomDialogFragment;

    private RenameRoomDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RenameRoomDialogFragment instance) {
      this.renameRoomDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (renameRoomModule == null) {
        this.renameRoomModule = new RenameRoomModule();
      }
      // Throws IllegalStateException if no fragment was seeded.
      Preconditions.checkBuilderRequirement(renameRoomDialogFragment, RenameRoomDialogFragment.class);
      return new RenameRoomDialogFragmentSubcomponentImpl(renameRoomModule);
    }
  }

  final class RemoveSyleMexDialogFragmentSubcomponentImpl implements KitUiModule_InjectRemoveSyleMexDialogFragment.RemoveSyleMexDialogFragmentSubcomponent {
    private final RemoveSyleMexModule removeSyleMexModule;

    private RemoveSyleMexDialogFragmentSubcomponentImpl(RemoveSyleMexModule removeSyleMexModule) {

      this.removeSyleMexModule = removeSyleMexModule;
    }

    @Override
    public final void inject(RemoveSyleMexDialogFragment removeSyleMexDialogFragment) {
      // Removing home access takes the dispatcher, the home notifier and the error manager, with
      // no module or room notifier.
      RemoveSyleMexDialogFragment_MembersInjector.injectInteractor(removeSyleMexDialogFragment, RemoveSyleMexModule_ProvideRemoveSyleMexInteractorFactory.proxyProvideRemoveSyleMexInteractor(removeSyleMexModule, globalDispatcher2.get(), homeNotifier.get(), formattedErrorManager.get()));
    }
  }

  final class RemoveSyleMexDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRemoveSyleMexDialogFragment.RemoveSyleMexDialogFragmentSubcomponent.Builder {
    private RemoveSyleMexModule removeSyleMexModule;

    private RemoveSyleMexDialogFragment removeSyleMexDialogFragment;

    private RemoveSyleMexDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RemoveSyleMexDialogFragment instance) {
      this.removeSyleMexDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (removeSyleMexModule == null) {
        this.removeSyleMexModule = new RemoveSyleMexModule();
      }
      // Throws IllegalStateException if no fragment was seeded.
      Preconditions.checkBuilderRequirement(removeSyleMexDialogFragment, RemoveSyleMexDialogFragment.class);
      return new RemoveSyleMexDialogFragmentSubcomponentImpl(removeSyleMexModule);
    }
  }

  final class RenameHomeDialogFragmentSubcomponentImpl implements KitUiModule_InjectRenameHomeDialogFragment.RenameHomeDialogFragmentSubcomponent {
    private final RenameHomeModule renameHomeModule;

    private RenameHomeDialogFragmentSubcomponentImpl(RenameHomeModule renameHomeModule) {

      this.renameHomeModule = renameHomeModule;
    }

    @Override
    public final void inject(RenameHomeDialogFragment renameHomeDialogFragment) {
      // Same providers in the same order as home access removal: dispatcher, home notifier, error
      // manager.
      RenameHomeDialogFragment_MembersInjector.injectInteractor(renameHomeDialogFragment, RenameHomeModule_ProvideRenameHomeInteractorFactory.proxyProvideRenameHomeInteractor(renameHomeModule, globalDispatcher2.get(), homeNotifier.get(), formattedErrorManager.get()));
    }
  }

  final class RenameHomeDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRenameHomeDialogFragment.RenameHomeDialogFragmentSubcomponent.Builder {
    private RenameHomeModule renameHomeModule;

    private RenameHomeDialogFragment renameHomeDialogFragment;

    private RenameHomeDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RenameHomeDialogFragment instance) {
      this.renameHomeDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (renameHomeModule == null) {
        this.renameHomeModule = new RenameHomeModule();
      }
      // Throws IllegalStateException if no fragment was seeded.
      Preconditions.checkBuilderRequirement(renameHomeDialogFragment, RenameHomeDialogFragment.class);
      return new RenameHomeDialogFragmentSubcomponentImpl(renameHomeModule);
    }
  }

  final class ErrorDialogFragmentSubcomponentImpl implements KitUiModule_InjectErrorDialogFragment.ErrorDialogFragmentSubcomponent {
    private final ErrorModule errorModule;

    private ErrorDialogFragmentSubcomponentImpl(ErrorModule errorModule) {

      this.errorModule = errorModule;
    }

    @Override
    public final void inject(ErrorDialogFragment errorDialogFragment) {
      // The error interactor depends only on the formatted error manager.
      ErrorDialogFragment_MembersInjector.injectInteractor(errorDialogFragment, ErrorModule_ProvideErrorInteractorFactory.proxyProvideErrorInteractor(errorModule, formattedErrorManager.get()));
    }
  }

  final class ErrorDialogFragmentSubcomponentBuilder extends KitUiModule_InjectErrorDialogFragment.ErrorDialogFragmentSubcomponent.Builder {
    private ErrorModule errorModule;

    private ErrorDialogFragment errorDialogFragment;

    private ErrorDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(ErrorDialogFragment instance) {
      this.errorDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (errorModule == null) {
        this.errorModule = new ErrorModule();
      }
      // Throws IllegalStateException if no fragment was seeded.
      Preconditions.checkBuilderRequirement(errorDialogFragment, ErrorDialogFragment.class);
      return new ErrorDialogFragmentSubcomponentImpl(errorModule);
    }
  }
}
