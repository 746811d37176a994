/*
 * A flat card that shows one home, taking its title and a pluralised room count from a HomeData.
 * The constructor styles the card with no elevation, the default radius and the primary colour,
 * and sends clicks to a HomeItemClickListener built from this view. setHome can be called again on
 * a recycled card; each call overwrites the title and description.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import app.home.model.HomeData;
import app.theme.ThemeUtils;

import com.dordatix.android.netatui.ui.card.NuiHorizontalCardView;
import com.dordatix.dordatix.R;

import homeselect.HomeItemClickListener;

import java.util.List;

public class DefaultHomeItemView extends NuiHorizontalCardView {

    public interface HomeItemListener {
    }

    public HomeItemListener listener;

    public DefaultHomeItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultHomeItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(new ContextThemeWrapper(context,
                ThemeUtils.resolveResourceId(
                        context,
                        R.attr.lirInstallSelectLocationItem,
                        R.style.LirInstall_DefaultHomeSelectLocationItem
                )), attrs, defStyleAttr);

        setCardElevation(0f);
        // getDimensionPixelOffset gives the radius as a whole pixel count, truncated from the
        // dimension value.
        setRadius(context.getResources().getDimensionPixelOffset(R.dimen.nui_default_radius));
        // The card colour is resolved from the theme's colorPrimary, with nui_blue passed as the
        // second choice.
        setCardBackgroundColor(ThemeUtils.resolveColor(context, R.attr.colorPrimary, R.color.nui_blue));
        setOnClickListener(new HomeItemClickListener(this));
    }

    /**
     * home must not be null, because its methods are called directly.
     */
    public void setHome(final HomeData home) {
        final List<?> rooms = home.getRooms();
        // A null room list counts as zero rooms, so the description falls back to the zero plural
        // form and does not throw.
        final int roomCount = rooms != null ? rooms.size() : 0;
        home.getHomeId();
        setTitle(home.getTitle());
        final Resources resources = getResources();

        // roomCount is passed twice: once to pick the plural form and once as the format argument.
        // For example, 3 rooms selects the "other" form with 3 filled in.
        setDescription(resources.getQuantityString(
                R.plurals.LIR__ROOM_PLURAL,
                roomCount,
                roomCount)
        );
    }

    public void setListener(HomeItemListener listener) {
        this.listener = listener;
    }
}
