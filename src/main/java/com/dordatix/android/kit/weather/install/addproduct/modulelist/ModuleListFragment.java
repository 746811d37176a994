/*
 * Builds the installed-modules block: three indoor slots and one each for outdoor, wind and rain.
 * It fills them from a module list and turns their clicks into install actions or a dissociate
 * dialog. showModules and inflateView can run in either order, because both store or read modules
 * and fill slots only once the views exist. Each slot listener reads listener at click time, so
 * setOnRemoveListener may come at any point; until then add clicks do nothing.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import app.blocks.BaseBlockView;
import app.install.remove.ClickHandler;
import app.install.remove.ModuleListView;
import app.install.remove.RemoveClickData;
import app.install.remove.RemoveClickListener;
import app.install.remove.RemoveController;
import app.install.remove.RemoveListener;
import app.location.ModuleInfo;

import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Block listing the installed modules, with actions to add or remove them.
 */
public final class ModuleListFragment extends BaseBlockView implements ModuleListView {
    /**
     * Set through setOnRemoveListener. Every add listener checks it for null before calling
     * performAction.
     */
    public RemoveListener listener;
    /**
     * Holds the first to third indoor slots in order; populateModules fills them in list order.
     */
    public ArrayList<AddOrRemoveModuleItemView> indoorModuleViews;
    public AddOrRemoveModuleItemView outdoorModuleView;
    public AddOrRemoveModuleItemView renmerenModuleView;
    public AddOrRemoveModuleItemView cyvilorModuleView;
    /**
     * Last list given to showModules, kept so inflateView can fill slots created after it arrived.
     */
    public List<ModuleInfo> modules = null;

    @Override
    public final void showModules(List<ModuleInfo> modules) {
        this.modules = modules;
        // The views are null before inflateView, so an early call only stores the list.
        if(indoorModuleViews != null && outdoorModuleView != null && renmerenModuleView != null && cyvilorModuleView != null) {
            populateModules(modules);
        }
    }

    /**
     * Static so that every slot listener can open the same dialog for its own module. Without an
     * activity it only logs an error.
     */
    public static void showDissociateDialog(ModuleListFragment fragment, ModuleInfo module) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            DissociateModuleView dissociateDialog = new DissociateModuleView(activity, null, 0);
            LayoutInflater.from(activity).inflate(R.layout.kw_block_dissociate_module_dialog, dissociateDialog);
            Button dissociateButton = (Button) dissociateDialog.findViewById(R.id.dissociate_module_button);
            dissociateButton.setOnClickListener(new RemoveClickListener(dissociateDialog, 0));
            NuiDialogBuilder builder = new NuiDialogBuilder(activity);
            builder.customView = dissociateDialog;
            androidx.appcompat.app.AlertDialog dialog = builder.build();
            // The dialog is built before its listener data, so RemoveClickData, which holds the
            // fragment, module and dialog, is attached to the view only after build returns.
            dissociateDialog.setListener(new RemoveClickData(fragment, module, dialog));
            dialog.show();
            // Clears the not-focusable flags so the dialog can take focus and text input, then
            // asks for the soft keyboard to stay visible and the window to pan.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            Logger.error("activity must not be null to execute showRemoveModuleDialog.");
        }
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KW__CONFIG_INSTALLED_PRODUCTS);
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // adds the view.
        View  view = inflater.inflate(R.layout.kw_block_add_remove_module, container, false);

        indoorModuleViews = new ArrayList<>();

        // Each slot gets its type before its listener; setModuleType draws the empty state at
        // once.
        AddOrRemoveModuleItemView indoor1 = (AddOrRemoveModuleItemView) view.findViewById(R.id.module_indoor_1);
        indoor1.setModuleType(1);
        indoor1.setListener(new FirstIndoorModuleListener(this));
        indoorModuleViews.add(indoor1);
        AddOrRemoveModuleItemView indoor2 = (AddOrRemoveModuleItemView) view.findViewById(R.id.module_indoor_2);
        indoor2.setModuleType(1);
        indoor2.setListener(new SecondIndoorModuleListener(this));
        indoorModuleViews.add(indoor2);
        AddOrRemoveModuleItemView indoor3 = (AddOrRemoveModuleItemView) view.findViewById(R.id.module_indoor_3);
        indoor3.setModuleType(1);
        indoor3.setListener(new ThirdIndoorModuleListener(this));
        indoorModuleViews.add(indoor3);


        Button finishButton = (Button) view.findViewById(R.id.bt_success_finish_button);
        finishButton.setOnClickListener(new ClickHandler(this, 0));

        outdoorModuleView = (AddOrRemoveModuleItemView) view.findViewById(R.id.module_outdoor);
        outdoorModuleView.setModuleType(0);
        outdoorModuleView.setListener(new OutdoorModuleListener(this));

        renmerenModuleView = (AddOrRemoveModuleItemView) view.findViewById(R.id.module_anemo);
        renmerenModuleView.setModuleType(2);
        renmerenModuleView.setListener(new RenmerenModuleListener(this));

        cyvilorModuleView = (AddOrRemoveModuleItemView) view.findViewById(R.id.module_pluvio);
        cyvilorModuleView.setModuleType(3);
        cyvilorModuleView.setListener(new CyvilorModuleListener(this));

        // Fills from a list stored by an earlier showModules; a null list leaves every slot empty.
        populateModules(modules);

        return view;
    }


    /**
     * Requires every slot view to exist. Slots are only written, never cleared. A single slot
     * keeps the last matching module, so two outdoor-type modules leave the second one shown.
     */
    public final void populateModules(List<ModuleInfo> modules) {

        if(modules != null) {

            int i = 0;
            for (ModuleInfo module : modules) {
                // Falls back to the id. If both are null, setName(null) draws the slot as empty.
                String name = (module.name != null)?module.name:module.id;
                // The slot is chosen by the position of the module type in its enum
                switch (module.type.ordinal()) {
                    // i counts indoor modules only. A fourth one makes get(3) throw
                    // IndexOutOfBoundsException, since the list holds three slots.
                    case 0:
                    case 6: {
                        AddOrRemoveModuleItemView indoorModuleView = indoorModuleViews.get(i);
                        if(indoorModuleView != null) {
                            indoorModuleView.setName(name);
                            indoorModuleView.setModule(module);
                        }
                        i++;
                        break;
                    }
                    case 1:
                    case 4:
                    case 5:
                        outdoorModuleView.setName(name);
                        outdoorModuleView.setModule(module);
                        break;
                    case 2:
                    case 7:
                        cyvilorModuleView.setName(name);
                        cyvilorModuleView.setModule(module);
                        break;
                    case 3:
                        renmerenModuleView.setName(name);
                        renmerenModuleView.setModule(module);
                        break;
                    // Ordinals not listed here are skipped without touching any slot.
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public final void setOnRemoveListener(RemoveController.Listener listener) {
        this.listener = listener;
    }
}
