/*
 * Root Dagger module for the kit's UI screens. It lists the nine screen subcomponents declared in
 * the KitUiModule_Inject classes, making each a child of whatever component installs this module.
 */
package com.dordatix.base.kit.ui;

import dagger.Module;

/**
 * The module has no bindings of its own; the abstract class exists only to carry this subcomponent
 * list.
 */
@Module(subcomponents = {
        KitUiModule_InjectErrorDialogFragment.ErrorDialogFragmentSubcomponent.class,
        KitUiModule_InjectRenameHomeDialogFragment.RenameHomeDialogFragmentSubcomponent.class,
        KitUiModule_InjectRemoveSyleMexDialogFragment.RemoveSyleMexDialogFragmentSubcomponent.class,
        KitUiModule_InjectMoveModuleActivity.MoveModuleActivitySubcomponent.class,
        KitUiModule_InjectRenameModuleDialogFragment.RenameModuleDialogFragmentSubcomponent.class,
        KitUiModule_InjectRemoveModuleDialogFragment.RemoveModuleDialogFragmentSubcomponent.class,
        KitUiModule_InjectEditRoomActivity.EditRoomActivitySubcomponent.class,
        KitUiModule_InjectRenameRoomDialogFragment.RenameRoomDialogFragmentSubcomponent.class,
        KitUiModule_InjectDeleteRoomDialogFragment.DeleteRoomDialogFragmentSubcomponent.class
})
public abstract class KitUiModule {
}
