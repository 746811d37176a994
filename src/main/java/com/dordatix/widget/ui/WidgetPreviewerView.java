/*
 * A frame that shows a live preview of one WidgetView, centred below a title, with a button that
 * opens a popup menu of the layouts that widget offers. setWidgetView swaps the hosted widget and
 * rebuilds the menu from its available layouts. Choosing an entry re-inflates the widget in that
 * layout and reveals a warning label. Colours and the title come from XML attributes read once at
 * construction.
 */
package com.dordatix.widget.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dordatix.widget.R;

import java.util.List;

@SuppressWarnings("unused")
public class WidgetPreviewerView extends FrameLayout
{
    // =============================================================================================
    // Fields
    // =============================================================================================

    private WidgetView          currentWidgetView;
    /**
     * The list last used to fill the menu. Menu item ids are indexes into it, so it must stay in
     * step with the menu's entries.
     */
    private List<WidgetLayout>  currentAvailableWidgetLayouts;

    private int                 defaultPadding;
    private int                 pickerIconColor;
    private int                 warningTextColor;
    private int                 warningTextBackgroundColor;
    private int                 titleColor;
    private String              title;

    private ImageView           layoutButton;
    private PopupMenu           layoutPicker;
    private TextView            warningPreview;
    private TextView            previewerTitle;

    // =============================================================================================
    // Constructors
    // =============================================================================================

    public WidgetPreviewerView(Context context)
    {
        this(context, null);
    }

    public WidgetPreviewerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public WidgetPreviewerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    // =============================================================================================
    // Initializers
    // =============================================================================================

    private void initialize(Context context, AttributeSet attrs)
    {
        // Inflates the frame's own children first so the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.wl_widget_previewer_view, this);
        defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.wl_default_padding);

        layoutButton = findViewById(R.id.widget_previewer_view_layout_button);
        warningPreview = findViewById(R.id.widget_previewer_view_warning);
        previewerTitle = findViewById(R.id.widget_previewer_view_layout_title);

        // Anchored to the layout button, so the menu opens from it.
        layoutPicker = new PopupMenu(context, layoutButton);
        layoutPicker.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Item ids were set to list positions in updateLayoutPicker, so choosing the third
                // entry (id 2) applies currentAvailableWidgetLayouts.get(2).
                currentWidgetView.updateWidgetLayout(currentAvailableWidgetLayouts.get(item.getItemId()));
                // Once any layout is picked, including the one already showing, the warning stays
                // visible; nothing here hides it again.
                warningPreview.setVisibility(View.VISIBLE);

                return true;
            }
        });

        layoutButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                layoutPicker.show();
            }
        });

        currentWidgetView = null;

        // Bind attrs
        initializeAttribute(context, attrs);
        // Applied after initializeAttribute. When attrs is null nothing is read, so each colour
        // stays 0 and the title stays null.
        layoutButton.setColorFilter(pickerIconColor, PorterDuff.Mode.SRC_IN);
        warningPreview.setBackgroundColor(warningTextBackgroundColor);
        warningPreview.setTextColor(warningTextColor);
        // Index 0 is the left compound drawable, tinted to match the warning text colour.
        warningPreview.getCompoundDrawables()[0].setColorFilter(warningTextColor, PorterDuff.Mode.SRC_IN);

        previewerTitle.setTextColor(titleColor);
        previewerTitle.setText(title);
    }

    private void initializeAttribute(Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            Resources.Theme theme = context.getTheme();
            // Only the given attribute set and the theme are consulted; both style arguments are
            // 0, so no default style applies.
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.WidgetPreviewerView, 0, 0);

            // Each colour falls back to white when unset, so a label with neither colour set shows
            // white text on a white background.
            pickerIconColor = a.getColor(R.styleable.WidgetPreviewerView_wl_layout_picker_color, Color.WHITE);
            warningTextColor = a.getColor(R.styleable.WidgetPreviewerView_wl_warning_text_color, Color.WHITE);
            warningTextBackgroundColor = a.getColor(R.styleable.WidgetPreviewerView_wl_warning_text_background_color, Color.WHITE);
            titleColor = a.getColor(R.styleable.WidgetPreviewerView_wl_preview_title_color, Color.WHITE);

            title = a.getString(R.styleable.WidgetPreviewerView_wl_preview_title);

            // An absent title attribute falls back to the library's generic preview string.
            if (title == null)
            {
                title = context.getString(R.string.WL__WL__WIDGET_PREVIEW);
            }

            // The values were copied into fields above, so the typed array can be released here.
            a.recycle();
        }
    }

    // =============================================================================================
    // Internal getters / setters
    // =============================================================================================

    private void updateLayoutPicker(List<WidgetLayout> availableWidgetLayouts)
    {
        // Keeps the same list object the widget view returned, not a copy. WidgetView clears and
        // refills its list on each getAvailableWidgetLayouts call, so this snapshot follows later
        // calls.
        currentAvailableWidgetLayouts = availableWidgetLayouts;

        Menu menu = layoutPicker.getMenu();
        // Cleared first so entries from a previous widget do not remain alongside the new ones.
        menu.clear();

        int layoutsCount = currentAvailableWidgetLayouts.size();
        for (int i = 0; i < layoutsCount; i++)
        {
            // Item id i is the list index, and the title is the layout's name string resource.
            menu.add(Menu.NONE, i, Menu.NONE, currentAvailableWidgetLayouts.get(i).getNameResId());
        }
    }

    // =============================================================================================
    // Getters / Setters
    // =============================================================================================

    public void setWidgetView(WidgetView widgetView)
    {
        // Removes the previous preview so that only one widget view is hosted at a time.
        if (currentWidgetView != null)
        {
            removeView(currentWidgetView);
        }

        currentWidgetView = widgetView;
        // widgetView must be non-null, since it is dereferenced here to rebuild the menu.
        updateLayoutPicker(currentWidgetView.getAvailableWidgetLayouts());

        // Wraps the widget, which sets its own exact size in onMeasure, and centres it below a top
        // margin of the default padding.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = defaultPadding;
        addView(currentWidgetView, params);
    }

}
