/*
 * Config row that shows an enum item's title and the description of its stored option. Tapping the
 * row while an item is bound opens a single-choice dialog that lists every option's description,
 * with the stored one checked. OK stores the checked option in the RuntimeConfig and rebinds so
 * the row shows it. Cancel leaves the config untouched.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordatix.dordatix.R;

import config.EnumConfigItem;
import config.EnumOption;

class EnumConfigView<E extends EnumOption> extends ConfigView implements ItemView<EnumConfigItem<E>> {
    private EnumConfigItem<E> value;

    private TextView titleView;
    private TextView valueView;

    public EnumConfigView(Context context) {
        super(context);
        initialize(context);
    }

    public EnumConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public EnumConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public EnumConfigView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cfg_enum_view, this);
        titleView = findViewById(R.id.cfg_title);
        valueView = findViewById(R.id.cfg_value);

        setOnClickListener(v -> {
            if (value != null) {
                openDialog();
            }
        });
    }

    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        E[] options = value.options;
        EnumOption currentValue = runtimeConfig.get(value);
        // Finds the stored option by identity. For options A, B, C with B stored this gives 1. It
        // stays -1, so no row is checked, when the stored option is not in the array.
        int selectedValue = -1;
        for (int i = 0; i < options.length; i++) {
            if (options[i] == currentValue) {
                selectedValue = i;
                break;
            }
        }

        builder.setTitle(value.title);
        builder.setCancelable(true);
        E[] options1 = value.options;
        String[] items = new String[options1.length];
        for (int i = 0; i < options1.length; i++) {
            items[i] = options1[i].getDescription();
        }
        // No listener is passed here, so tapping a row only moves the check and nothing is stored
        // until OK.
        builder.setSingleChoiceItems(items, selectedValue, null);

        DialogInterface.OnClickListener onClickSetListener = (dialog, which) -> {
            AbsListView s = ((AlertDialog) dialog).getListView();
            int position = s.getCheckedItemPosition();
            // Nothing is checked when the stored option was missing and the user picked none; the
            // dialog then closes without storing.
            if (position == AbsListView.INVALID_POSITION) {
                return;
            }
            E selectedOption = options[position];
            runtimeConfig.set(value, selectedOption);
            // Rebinding refreshes the shown description from the value just stored.
            bindItem(value);
        };
        String stringOK = "OK";
        builder.setPositiveButton(stringOK, onClickSetListener);
        String stringCancel = "Cancel";
        builder.setNegativeButton(stringCancel, new EnumCancelListener());
        builder.create().show();
    }

    @Override
    public void bindItem(EnumConfigItem<E> item) {
        value = item;
        titleView.setText(item.title);
        // Expects runtimeConfig to return a non-null option, since its description is read
        // directly.
        valueView.setText(runtimeConfig.get(value).getDescription());
    }

    @Override
    public void unbindItem() {
        value = null;
    }
}
