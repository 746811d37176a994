/*
 * Turns each ModuleItem into one of three rows: a title row for headers, a named module row with a
 * type icon for installed modules, or an "add" row with a type-specific label and icon. The
 * fragment fills and replaces the items, and getView picks the layout from the item's kind.
 */
package com.dordatix.dordatix.main.install.modules_install.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatix.libraries.base_install.install.module.items.ModuleAddItem;
import com.dordatix.libraries.base_install.install.module.items.ModuleDeviceItem;
import com.dordatix.libraries.base_install.install.module.items.ModuleHeaderItem;
import com.dordatix.libraries.base_install.install.module.items.ModuleItem;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.main.install.modules_install.WSBTInstallFragmentModulesList;

import java.util.ArrayList;

public class ModulesItemsAdapter extends ArrayAdapter<ModuleItem> {

    private LayoutInflater inflater;
    WSBTInstallFragmentModulesList fragment;
    public ModulesItemsAdapter(final Context context, final ArrayList<ModuleItem> items, WSBTInstallFragmentModulesList fragment) {
        // Resource id 0 is passed because getView always supplies its own views. The adapter's
        // default row creation is never used.
        super(context, 0, items);
        this.fragment = fragment;
        new StringBuilder().append("items : ").append(items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // With no items, it returns the recycled view, or a newly inflated header row when there
        // is none.
        if (getCount() == 0) {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.ns_ia_fa_list_row, null);
        }
        else {
            final ModuleItem item = getItem(position);
            // A missing item returns convertView unchanged, which may be null.
            if (item == null) return convertView;
            if (item.isHeader()){
                ModuleHeaderItem headerItem = (ModuleHeaderItem) item;
                // A new row is inflated on every call, rather than reusing convertView. Rows come
                // in three layouts, and a recycled view could have the wrong one.
                convertView = inflater.inflate(R.layout.ns_ia_fa_list_row, null);
                TextView textView = (TextView) convertView.findViewById(R.id.install_humidity_list_header_text);
                if (null != textView) {
                    textView.setText(headerItem.title);
                }
            }
            else if (item.isSelectable()) {
                final ModuleDeviceItem deviceItem = (ModuleDeviceItem) item;

                convertView = inflater.inflate(R.layout.ns_ia_fa_module_row, null);
                TextView textView = (TextView) convertView.findViewById(R.id.install_humidity_list_item_name);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.install_humidity_list_item_module_icon);

                // The icon is chosen only when the name view exists. Types not listed keep the
                // layout's default image.
                if (null != textView) {
                    textView.setText(deviceItem.name);
                    switch (deviceItem.type){
                        case eTYPE_INTERIEUR:
                            imageView.setImageResource(R.drawable.inside_small_default);
                            break;
                        case eTYPE_EXTERIEUR:
                            imageView.setImageResource(R.drawable.inside_small_default);
                            break;
                        case eTYPE_EXTERIEUR_PLUVMTR:
                            imageView.setImageResource(R.drawable.rain_default_warning);
                            break;
                        case eTYPE_EXTERIEUR_ANEMO:
                            imageView.setImageResource(R.drawable.renmeren_small_default);
                            break;
                        default:
                            break;
                    }
                }

            }
            else{
                final ModuleAddItem addItem = (ModuleAddItem) item;

                convertView = inflater.inflate(R.layout.ns_ia_fa_add_module_row, null);
                TextView textView = (TextView) convertView.findViewById(R.id.install_add_module_text);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.install_add_module_module_icon);

                if (null != textView) {
                    // Each add row's label and icon depend on its module type. An unlisted type
                    // gets the outdoor label and keeps the layout's default icon.
                    switch (addItem.moduleInfoType){
                        case eTYPE_INTERIEUR:
                            textView.setText(getContext().getString(R.string.ns_ia_fa_sm_addModule));
                            imageView.setImageResource(R.drawable.inside_default_disconnected);
                            break;
                        case eTYPE_EXTERIEUR:
                            textView.setText(getContext().getString(R.string.install_add_outdoor_title_text));
                            imageView.setImageResource(R.drawable.inside_default_disconnected);
                            break;
                        case eTYPE_EXTERIEUR_PLUVMTR:
                            textView.setText(getContext().getString(R.string.install_add_rain_title_text));
                            imageView.setImageResource(R.drawable.rain_default_disconnected_warning);
                            break;
                        case eTYPE_EXTERIEUR_ANEMO:
                            textView.setText(getContext().getString(R.string.install_add_renmeren_title_text));
                            imageView.setImageResource(R.drawable.renmeren_default_disconnected);
                            break;
                        default:
                            textView.setText(getContext().getString(R.string.install_add_outdoor_title_text));
                            break;
                    }
                }
            }


        }
        // The returned view is the freshly inflated row, except in the empty-list and null-item
        // cases handled above.
        return convertView;
    }

}
