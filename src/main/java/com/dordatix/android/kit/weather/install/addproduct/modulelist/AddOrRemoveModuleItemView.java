/*
 * Draws one module slot and switches it between filled and empty by name alone. A non-null name
 * shows the remove button and a filled icon. A null name shows the add button, an empty icon and a
 * dimmed placeholder chosen by moduleType. Both button listeners read listener and module when
 * clicked, so setListener and setModule may come after construction. setName and setModuleType
 * redraw through updateViews, but neither setModule overload does. A kit Listener is adapted onto
 * ModuleItemListener and returns the kit module.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.location.ModuleInfo;

import com.dordatix.dordatix.R;

/**
 *  Row showing a module slot with add and remove buttons.
 */
public class AddOrRemoveModuleItemView extends LinearLayout {

    /**
     * onRemoveClicked receives whatever ModuleInfo setModule last stored, which is null until it
     * is called.
     */
    public interface ModuleItemListener {
        void onAddClicked();
        void onRemoveClicked(ModuleInfo module);
    }

    /**
     * Kept so updateViews can load the placeholder strings.
     */
    public final Context context;

    public final FrameLayout removeButton;

    public final FrameLayout addButton;

    /**
     * Null marks the slot as empty, and updateViews picks the buttons, icon and label from it.
     */
    public String name;

    public ModuleItemListener listener;

    /**
     * Expected range is 0 to 3. Any other value still swaps the buttons but leaves the icon and
     * label unchanged; it defaults to 0.
     */
    public int moduleType;

    public ModuleInfo module;

    public AddOrRemoveModuleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddOrRemoveModuleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.kw_block_add_remove_module_item, this);

        TextView moduleName = (TextView)findViewById(R.id.module_name);
        if(name != null && moduleName != null) {
            moduleName.setText(name);
        }
        // Assumes the inflated layout has remove_module and add_module; if either is missing,
        // setOnClickListener throws during construction.
        removeButton = (FrameLayout) findViewById(R.id.remove_module);
        removeButton.setOnClickListener(new RemoveModuleClickListener(this));

        addButton = (FrameLayout) findViewById(R.id.add_module);
        addButton.setOnClickListener(new AddModuleClickListener(this));
    }

    public final void updateViews() {
        ImageView moduleIcon = (ImageView)findViewById(R.id.module_icon);
        TextView moduleName = (TextView)findViewById(R.id.module_name);

        // Nothing is redrawn unless the layout contains both the icon and the name views.
        if(moduleIcon != null && moduleName != null) {
            if (name != null && addButton != null && removeButton != null) {
                addButton.setVisibility(GONE);
                removeButton.setVisibility(VISIBLE);
            } else if (addButton != null && removeButton != null) {
                addButton.setVisibility(VISIBLE);
                removeButton.setVisibility(GONE);
            }

            // Example: moduleType 2 with a null name shows the empty anemo icon and the wind gauge
            // placeholder at alpha 0.7. A later setName restores alpha 1.0 before redrawing.
            switch (moduleType) {
                case 0: // outdoor module
                    if (name != null) {
                        moduleIcon.setImageResource(R.drawable.kw_ic_module);
                    } else {
                        moduleIcon.setImageResource(R.drawable.kw_ic_module_empty);
                        moduleName.setText(context.getString(R.string.KW__BT_ADD_MODULE_OUTDOOR_MODULE_EMPTY));
                        moduleName.setAlpha(0.7f);
                    }
                    break;
                case 1: // indoor module
                    if (name != null) {
                        moduleIcon.setImageResource(R.drawable.kw_ic_module);
                    } else {
                        moduleIcon.setImageResource(R.drawable.kw_ic_module_empty);
                        moduleName.setText(context.getString(R.string.KW__BT_ADD_MODULE_INDOOR_MODULE_EMPTY));
                        moduleName.setAlpha(0.7f);
                    }
                    break;
                case 2: // wind gauge
                    if (name != null) {
                        moduleIcon.setImageResource(R.drawable.kw_ic_module_anemo);
                    } else {
                        moduleIcon.setImageResource(R.drawable.kw_ic_module_anemo_empty);
                        moduleName.setText(context.getString(R.string.KW__BT_ADD_MODULE_WIND_GAUGE_EMPTY));
                        moduleName.setAlpha(0.7f);
                    }
                    break;
                case 3: // rain gauge
                    if (name != null) {
                        moduleIcon.setImageResource(R.drawable.kw_ic_module_pluvio);
                    } else {
                        moduleIcon.setImageResource(R.drawable.kw_ic_module_pluvio_empty);
                        moduleName.setText(context.getString(R.string.KW__BT_ADD_MODULE_RAIN_GAUGE_EMPTY));
                        moduleName.setAlpha(0.7f);
                    }
                    break;
            }
        }
    }
    /**
     * The kit module-list screen's (AddOrRemoveModulesController) listener: the same two buttons,
     * with the kit's module data given to setModule(Module).
     */
    public interface Listener {
        void onRemoveRequested(com.dordatix.installer.data.Module module);
        void onAddRequested();
    }

    /**
     * Kit module of this slot, handed back through Listener.onRemoveRequested.
     */
    public com.dordatix.installer.data.Module kitModule;

    /**
     * Only stores the value; the row is not redrawn.
     */
    public void setModule(com.dordatix.installer.data.Module module) {
        this.kitModule = module;
    }

    /**
     * Replaces any listener set before. Remove sends back kitModule as read at click time and
     * ignores the ModuleInfo argument, so setModule(Module) may be called after this.
     */
    public void setListener(final Listener kitListener) {
        setListener(new ModuleItemListener() {
            @Override
            public void onAddClicked() {
                kitListener.onAddRequested();
            }

            @Override
            public void onRemoveClicked(ModuleInfo module) {
                kitListener.onRemoveRequested(kitModule);
            }
        });
    }

    public  void setListener(ModuleItemListener listener) {
        this.listener = listener;
    }


    public void setModule(ModuleInfo module) {
        this.module = module;
    }

    /**
     * Redraws at once, so calling it before setName draws the empty state for the type.
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
        updateViews();
    }

    /**
     * Writes the text at full alpha before updateViews. With a null name, updateViews then
     * replaces it with the placeholder at alpha 0.7.
     */
    public void setName(String name) {
        this.name = name;

        TextView moduleName = (TextView)findViewById(R.id.module_name);
        if(moduleName != null) {
            moduleName.setText(name);
            moduleName.setAlpha(1.0f);
        }
        updateViews();
    }

}
