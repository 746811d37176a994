/*
 * Draws the installed-products screen: three indoor slots plus one outdoor, one anemo and one
 * pluvio item view. In each, add asks the interactor for the matching install case, and remove
 * first asks for confirmation in a RemoveModuleDialog. Module data can arrive through showModules
 * before or after createView; it is kept in the modules field and bound by whichever of the two
 * calls comes second. The finish button ends the screen through interactor.exit().
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

import java.util.ArrayList;
import java.util.List;

public class AddOrRemoveModulesController extends BlockController implements AddOrRemoveModulesContract.View {
    /**
     * Set by setInteractor. Every callback checks it for null, so taps made before it is set are
     * ignored.
     */
    AddOrRemoveModulesContract.Interactor                interactor;
    /**
     * The three indoor slots in layout order. bindModules fills them with ADDITIONAL modules by
     * position, so after createView it holds exactly three entries.
     */
    private ArrayList<AddOrRemoveModuleItemView>         moduleViews;
    private AddOrRemoveModuleItemView                    outdoorView;
    private AddOrRemoveModuleItemView                    anemoView;
    private AddOrRemoveModuleItemView                    pluvioView;
    private Button                                       finishButton;
    /**
     * Last list given to showModules, kept so createView can bind it if the list arrived before
     * the views existed.
     */
    private List<com.dordatix.installer.data.Module> modules = null;

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.kw_block_add_remove_module, container, false);
        // A new list is made on every createView, so a new view never keeps slots from an earlier
        // one.
        moduleViews = new ArrayList<>();

        final AddOrRemoveModuleItemView indoor1View = view.findViewById(R.id.module_indoor_1);
        // All indoor slots get type code 1. The outdoor view gets 0, the anemo view 2 and the
        // pluvio view 3.
        indoor1View.setModuleType(1);
        indoor1View.setListener(new AddOrRemoveModuleItemView.Listener() {
            @Override
            public void onRemoveRequested(final com.dordatix.installer.data.Module module) {
                // A fresh dialog is made for each tap. The module comes from this call, so
                // confirming removes exactly the module passed to onRemoveRequested.
                final RemoveModuleDialog removeModuleDialog = new RemoveModuleDialog(getActivity());

                // The listener is assigned before show(), so it is in place before the confirm
                // button can be clicked.
                removeModuleDialog.listener = new RemoveModuleDialog.Listener() {
                    @Override
                    public void onRemoveConfirmed() {
                        AddOrRemoveModulesController.this.onRemoveModule(module);
                    }
                };
                removeModuleDialog.show();
                // show() runs the dialog's onCreate, where AlertDialog can set these flags on a
                // window without a text field. Clearing them therefore has to come after show(),
                // and once cleared the window can take focus and the input method.
                removeModuleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // Pans the window instead of resizing it when the keyboard opens, and asks for the
                // keyboard to be shown while the dialog has focus.
                removeModuleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            @Override
            public void onAddRequested() {
                // All three indoor slots ask for the same INSTALL_ADDITIONAL_MODULE case; which
                // slot was tapped does not change the request.
                if (interactor != null) {
                    interactor.addAdditionalModule();
                }
            }
        });

        // Adding in layout order fixes where each ADDITIONAL module lands: the first goes to
        // indoor 1, the second to indoor 2.
        moduleViews.add(indoor1View);

        // Wired exactly like the first indoor slot; only its position in moduleViews differs.
        final AddOrRemoveModuleItemView indoor2View = view.findViewById(R.id.module_indoor_2);
        indoor2View.setModuleType(1);
        indoor2View.setListener(new AddOrRemoveModuleItemView.Listener() {
            @Override
            public void onRemoveRequested(final com.dordatix.installer.data.Module module) {
                final RemoveModuleDialog removeModuleDialog = new RemoveModuleDialog(getActivity());

                removeModuleDialog.listener = new RemoveModuleDialog.Listener() {
                    @Override
                    public void onRemoveConfirmed() {
                        AddOrRemoveModulesController.this.onRemoveModule(module);
                    }
                };
                removeModuleDialog.show();
                removeModuleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                removeModuleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            @Override
            public void onAddRequested() {
                if (interactor != null) {
                    interactor.addAdditionalModule();
                }
            }
        });

        moduleViews.add(indoor2View);


        // Third and last indoor slot, wired the same way, at index 2 of moduleViews.
        final AddOrRemoveModuleItemView indoor3View = view.findViewById(R.id.module_indoor_3);
        indoor3View.setModuleType(1);
        indoor3View.setListener(new AddOrRemoveModuleItemView.Listener() {
            @Override
            public void onRemoveRequested(final com.dordatix.installer.data.Module module) {
                final RemoveModuleDialog removeModuleDialog = new RemoveModuleDialog(getActivity());

                removeModuleDialog.listener = new RemoveModuleDialog.Listener() {
                    @Override
                    public void onRemoveConfirmed() {
                        AddOrRemoveModulesController.this.onRemoveModule(module);
                    }
                };
                removeModuleDialog.show();
                removeModuleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                removeModuleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            @Override
            public void onAddRequested() {
                if (interactor != null) {
                    interactor.addAdditionalModule();
                }
            }
        });

        moduleViews.add(indoor3View);

        finishButton = view.findViewById(R.id.bt_success_finish_button);
        // A tap asks for the EXIT case through onFinishClicked.
        finishButton.setOnClickListener(this::onFinishClicked);

        outdoorView = view.findViewById(R.id.module_outdoor);
        outdoorView.setModuleType(0);
        // Outdoor removal uses the same confirm dialog, but add asks for INSTALL_OUTDOOR_MODULE
        // instead of an indoor install.
        outdoorView.setListener(new AddOrRemoveModuleItemView.Listener() {
            @Override
            public void onRemoveRequested(final com.dordatix.installer.data.Module module) {
                final RemoveModuleDialog removeModuleDialog = new RemoveModuleDialog(getActivity());

                removeModuleDialog.listener = new RemoveModuleDialog.Listener() {
                    @Override
                    public void onRemoveConfirmed() {
                        AddOrRemoveModulesController.this.onRemoveModule(module);
                    }
                };
                removeModuleDialog.show();
                removeModuleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                removeModuleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            }

            @Override
            public void onAddRequested() {
                if (interactor != null) {
                    interactor.addOutdoorModule();
                }
            }
        });

        anemoView = view.findViewById(R.id.module_anemo);
        anemoView.setModuleType(2);
        // Add asks for INSTALL_RENMEREN; remove follows the same dialog flow.
        anemoView.setListener(new AddOrRemoveModuleItemView.Listener() {
            @Override
            public void onRemoveRequested(final com.dordatix.installer.data.Module module) {
                final RemoveModuleDialog removeModuleDialog = new RemoveModuleDialog(getActivity());

                removeModuleDialog.listener = new RemoveModuleDialog.Listener() {
                    @Override
                    public void onRemoveConfirmed() {
                        AddOrRemoveModulesController.this.onRemoveModule(module);
                    }
                };
                removeModuleDialog.show();
                removeModuleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                removeModuleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            }

            @Override
            public void onAddRequested() {
                if (interactor != null) {
                    interactor.addRenmeren();
                }
            }
        });


        pluvioView = view.findViewById(R.id.module_pluvio);
        pluvioView.setModuleType(3);
        // Add asks for INSTALL_CYVILOR; remove follows the same dialog flow.
        pluvioView.setListener(new AddOrRemoveModuleItemView.Listener() {
            @Override
            public void onRemoveRequested(final com.dordatix.installer.data.Module module) {
                final RemoveModuleDialog removeModuleDialog = new RemoveModuleDialog(getActivity());

                removeModuleDialog.listener = new RemoveModuleDialog.Listener() {
                    @Override
                    public void onRemoveConfirmed() {
                        AddOrRemoveModulesController.this.onRemoveModule(module);
                    }
                };
                removeModuleDialog.show();
                removeModuleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                removeModuleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            @Override
            public void onAddRequested() {
                if (interactor != null) {
                    interactor.addCyvilor();
                }
            }
        });


        // Binds any list that showModules stored before this view existed. If showModules has not
        // run yet, modules is null and nothing is bound.
        bindModules(modules);
        return view;
    }

    private void onFinishClicked(final android.view.View view) {
        if (interactor != null) {
            interactor.exit();
        }
    }

    @Override
    public void showModules(final List<com.dordatix.installer.data.Module> modules) {
        // Stored first, so a later createView can bind it even when the views are not ready now.
        this.modules = modules;

        // Binds now only if createView has already built every target view; otherwise createView
        // binds the stored list later.
        if (moduleViews != null && outdoorView != null && anemoView != null && pluvioView != null) {
            bindModules(modules);
        }
    }

    private void bindModules(final List<com.dordatix.installer.data.Module> modules) {

        if (modules != null) {
            // Counts the ADDITIONAL modules seen so far to pick the next indoor slot. The list
            // must hold at most three of them, since moduleViews has three entries.
            int indoorIndex = 0;

            for (final com.dordatix.installer.data.Module module : modules) {
                // GetModulesName stores the looked-up module name in serialNumber. When none was
                // found it is null and the slot shows module.name instead: serialNumber "Garden"
                // shows Garden, while a null one shows the name.
                final String moduleName = (module.serialNumber != null) ? module.serialNumber : module.name;

                // Trace: a list of ADDITIONAL, EXTERIOR, ADDITIONAL fills indoor 1, then the
                // outdoor view, then indoor 2. Indoor 3 and the anemo and pluvio views stay
                // unbound.
                switch (module.type) {
                    case ADDITIONAL:
                        final AddOrRemoveModuleItemView moduleView = moduleViews.get(indoorIndex);
                        if (moduleView != null) {
                            moduleView.setName(moduleName);
                            moduleView.setModule(module);
                        }
                        indoorIndex++;
                        break;
                    // Both exterior kinds share the one outdoor view; if both appear, the one
                    // later in the list wins.
                    case EXTERIOR:
                    case EXTERIOR_V2:
                        outdoorView.setName(moduleName);
                        outdoorView.setModule(module);
                        break;
                    case RENMEREN:
                        anemoView.setName(moduleName);
                        anemoView.setModule(module);
                        break;
                    case CYVILOR:
                        pluvioView.setName(moduleName);
                        pluvioView.setModule(module);
                        break;
                    // Any other type gets no view and does not advance indoorIndex.
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void setInteractor(final AddOrRemoveModulesContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.KW__CONFIG_INSTALLED_PRODUCTS);
    }

    /**
     * Reached only from a confirmed RemoveModuleDialog, so the removal case is asked for only
     * after the user confirms.
     */
    private void onRemoveModule(final com.dordatix.installer.data.Module module) {
        if (interactor != null) {
            interactor.removeModule(module);
        }
    }

    /**
     * Always returns false and, unlike the failure and loading controllers, never calls the
     * interactor here.
     */
    @Override
    public boolean isActive() {
        return false;
    }

}
