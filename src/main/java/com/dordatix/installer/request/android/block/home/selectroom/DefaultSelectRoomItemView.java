/*
 * A flat card for one room. setViewModel copies a Holder into a title, a room-type icon, a
 * module-count badge and a RoomKey built from the home and room ids. The constructor styles the
 * card the same way the home card is styled and sends clicks to a ClickDispatcher built from this
 * view and 1. Because the adapter reuses cards, each bind overwrites every field it shows.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import app.settings.ui.ClickDispatcher;
import app.theme.ThemeUtils;

import com.dordatix.android.netatui.ui.card.NuiHorizontalCardView;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.dordatix.R;

import drawable.DrawableLoader;

import room.Holder;
import app.room.RoomType;

import java.util.AbstractCollection;

public class DefaultSelectRoomItemView extends NuiHorizontalCardView {

    public interface RoomItemListener {
    }

    /**
     * Rebuilt on every setViewModel call, so it always refers to the room most recently bound to
     * this card.
     */
    public RoomKey roomKey;
    public RoomItemListener listener;

    public DefaultSelectRoomItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSelectRoomItemView(final Context context,
                                     final AttributeSet attrs,
                                     final int defStyleAttr) {
        super(new ContextThemeWrapper(context,
                ThemeUtils.resolveResourceId(
                        context,
                        R.attr.lirInstallSelectLocationItem,
                        R.style.LirInstall_DefaultSelectLocationItem
                )), attrs, defStyleAttr);

        setCardElevation(0f);
        setRadius(context.getResources().getDimensionPixelOffset(R.dimen.nui_default_radius));
        setCardBackgroundColor(ThemeUtils.resolveColor(context, R.attr.colorPrimary, R.color.nui_blue));
        setOnClickListener(new ClickDispatcher(this, 1));
    }

    /**
     * viewModel must not be null, because its getters are called directly.
     */
    public void setViewModel(final Holder viewModel) {
        roomKey = new RoomKey(viewModel.getHomeId(), viewModel.getRoomId());
        AbstractCollection modules = viewModel.getModuleIds();

        setTitle(viewModel.getName());
        // Clears the description, so a recycled card never keeps text from earlier use.
        setDescription((CharSequence) null);
        Context context1 = getContext();
        Context context3 = getContext();

        setIcon(
                DrawableLoader.load(
                        context1,
                        (viewModel.getType() != null ? viewModel.getType() : RoomType.Unknown).getIcon(context3)
                )
        );

        // A null or empty module list hides the number. For example, three module ids show 3, and
        // none passes null.
        if (modules != null && !modules.isEmpty()) {
            setNumber(modules.size());
        } else {
            setNumber(null);
        }
    }

    public void setListener(final RoomItemListener listener) {
        this.listener = listener;
    }
}
