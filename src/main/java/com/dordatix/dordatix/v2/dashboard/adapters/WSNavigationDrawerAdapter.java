/*
 * Turns a list of typed drawer items into the rows of a navigation drawer list, choosing a layout
 * and filling it for each item type. The constructor records where the first station row and the
 * first news message row sit. getView later combines that station offset with the public
 * selectedPosition to pick the header's title and description. Callers set selectedPosition and
 * wmapSelected directly, and each getView call reads them afresh, so rows reflect whatever values
 * were set before the list was redrawn. Every known item type gets a newly built view, and
 * convertView is not reused.
 */
package com.dordatix.dordatix.v2.dashboard.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.dordatix.android.marketingmessaging.MessageView;
import com.dordatix.android.marketingmessaging.NewsHeaderView;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.navdrawer.items.WSNavigationDrawerHeaderItem;
import com.dordatix.dordatix.v2.navdrawer.items.WSNavigationDrawerItem;
import com.dordatix.dordatix.v2.navdrawer.items.WSNavigationDrawerNewsMessageItem;
import com.dordatix.dordatix.v2.navdrawer.items.WSNavigationDrawerSettingItem;
import com.dordatix.dordatix.v2.navdrawer.items.WSNavigationDrawerStationItem;
import com.dordatix.dordatix.v2.navdrawer.items.WSNavigationDrawerWmapItem;

import java.util.ArrayList;

public class WSNavigationDrawerAdapter extends BaseAdapter {

    /**
     * The caller's list is held as is, not copied, so later changes to it show up in getCount and
     * getView; stationIndex and newsMessageIndex are not recomputed when that happens.
     */
    private ArrayList<WSNavigationDrawerItem> items;
    private LayoutInflater inflater = null;
    /**
     * Row drawn as the current station, starting at 0; the header reads its arrays at
     * selectedPosition minus stationIndex, so a value below stationIndex makes that index negative
     * and the array access throws.
     */
    public int selectedPosition;
    /**
     * When true, the header shows the map title, no station row is highlighted and the map row
     * uses its selected style.
     */
    public boolean wmapSelected;
    /**
     * Position of the first STATION item, found once in the constructor; it stays 0 when the list
     * has none.
     */
    public int stationIndex;
    /**
     * Position of the first NEWS_MESSAGE item, set the same way; it stays 0 when there is none,
     * and getView does not read it.
     */
    public int newsMessageIndex;
    private TimeServer timeServer;

    public WSNavigationDrawerAdapter(Context context, TimeServer timeServer, ArrayList<WSNavigationDrawerItem> items) {
        super();
        this.items = new ArrayList<>();
        this.selectedPosition = 0;
        this.wmapSelected = false;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.timeServer = timeServer;
        this.items = items;

        // Scans from the start and stops at the first station, e.g. items [HEADER, SEPARATOR,
        // STATION, STATION] give stationIndex 2.
        for (int i = 0; i < this.items.size(); i++) {
            WSNavigationDrawerItem item = this.items.get(i);
            if (item.getItemType() == WSNavigationDrawerItem.WSNavigationDrawerItemType.STATION) {
                this.stationIndex = i;
                break;
            }
        }

        for (int j = 0; j < this.items.size(); j++) {
            WSNavigationDrawerItem item = this.items.get(j);
            if (item.getItemType() == WSNavigationDrawerItem.WSNavigationDrawerItemType.NEWS_MESSAGE) {
                this.newsMessageIndex = j;
                break;
            }
        }
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Every row, headers and separators included, reports itself as clickable.
     */
    public boolean isEnabled(int position) {
        return true;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when items are inserted or removed.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Linear scan returning the first station row whose deviceId equals the argument, or -1 when
     * none does; a null argument matches nothing.
     */
    public final int findStationPosition(String deviceId) {
        for (int i = 0; i < this.items.size(); i++) {
            WSNavigationDrawerItem item = this.items.get(i);
            if (item.getItemType() == WSNavigationDrawerItem.WSNavigationDrawerItemType.STATION) {
                WSNavigationDrawerStationItem stationItem = (WSNavigationDrawerStationItem) item;
                if (stationItem.deviceId.equals(deviceId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate;
        WSNavigationDrawerItem item = this.items.get(position);
        TextView wmapTextView;
        View selectionView;
        TextView titleText;
        TextView subtitleText;
        Drawable settingDrawable;
        switch (item.getItemType()) {
            case HEADER:
                WSNavigationDrawerHeaderItem headerItem = (WSNavigationDrawerHeaderItem) item;
                inflate = this.inflater.inflate(R.layout.component_navigation_drawer_header_item, parent, false);
                TextView headerTitle = inflate.findViewById(R.id.component_navigation_drawer_header_item_title);
                TextView headerTitleDescription = inflate.findViewById(R.id.component_navigation_drawer_header_item_description);
                ImageView headerLogo = inflate.findViewById(R.id.component_navigation_drawer_header_item_logo);
                headerLogo.setImageResource(R.drawable.header_logo_menu_alt);
                String location;
                String locationId;
                // With the map selected the station arrays are not read at all, and the
                // description gets a single space.
                if (this.wmapSelected) {
                    headerTitle.setText(NABaseApp.getString2(R.string.WMAP_TITLE));
                    headerTitleDescription.setText(" ");
                    break;
                } else {
                    // Maps the selected row to its rank among stations, treating stations as
                    // consecutive rows from stationIndex: with stationIndex 2 and selectedPosition
                    // 4 it reads titles[2] and descriptions[2].
                    location = headerItem.titles[this.selectedPosition - this.stationIndex];
                    locationId = headerItem.descriptions[this.selectedPosition - this.stationIndex];
                    headerTitle.setText(location);
                    headerTitleDescription.setText(locationId);
                    break;
                }
            case STATION:
                WSNavigationDrawerStationItem stationConcreteItem = (WSNavigationDrawerStationItem) item;
                inflate = this.inflater.inflate(R.layout.component_navigation_drawer_station_item, parent, false);
                selectionView = inflate.findViewById(R.id.component_navigation_drawer_station_item_selected);
                titleText = inflate.findViewById(R.id.component_navigation_drawer_station_item_title);
                subtitleText = inflate.findViewById(R.id.component_navigation_drawer_station_item_subtitle);
                ImageView stationLogo = inflate.findViewById(R.id.component_navigation_drawer_station_item_logo);
                titleText.setText(stationConcreteItem.title);
                // Hidden subtitles are replaced by the shared placeholder from StationUtils, so
                // the row keeps its second text line.
                if (stationConcreteItem.showSubtitle) {
                    subtitleText.setText(stationConcreteItem.subtitle);
                } else {
                    subtitleText.setText(StationUtils.emptyTwoSlashValue());
                }
                if (stationConcreteItem.showIcon) {
                    stationLogo.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the logo's space, so titles stay aligned
                    // with rows that show an icon.
                    stationLogo.setVisibility(View.INVISIBLE);
                }
                // Only the selected station, and only while the map is not selected, gets the
                // marker, an opaque logo and solid black text.
                if (position == this.selectedPosition && !this.wmapSelected) {
                    selectionView.setVisibility(View.VISIBLE);
                    stationLogo.setAlpha(1.0f);
                    titleText.setTextColor(Color.parseColor("#000000"));
                    subtitleText.setTextColor(Color.parseColor("#000000"));
                    break;
                }
                // Other stations hide the marker without keeping its space, fade the logo to 40%
                // and use black at alpha 0x55, about 33% opacity.
                selectionView.setVisibility(View.GONE);
                stationLogo.setAlpha(0.4f);
                titleText.setTextColor(Color.parseColor("#55000000"));
                subtitleText.setTextColor(Color.parseColor("#55000000"));
                break;
            case SETTING:
                WSNavigationDrawerSettingItem settingConcreteItem = (WSNavigationDrawerSettingItem) item;
                inflate = this.inflater.inflate(R.layout.component_navigation_drawer_setting_item, parent, false);
                TextView settingTitle = inflate.findViewById(R.id.component_navigation_drawer_setting_item_title);
                ImageView settingIcon = inflate.findViewById(R.id.component_navigation_drawer_setting_item_icon);
                settingTitle.setText(settingConcreteItem.title);
                try {
                    // With no icon resource the icon view is left as the layout defines it.
                    if (settingConcreteItem.iconRes != null) {
                        settingDrawable = ContextCompat.getDrawable(this.inflater.getContext(), settingConcreteItem.iconRes);
                        if (settingDrawable != null) {
                            // Only vector drawables are dimmed and tinted black
                            boolean tintable = settingDrawable instanceof VectorDrawableCompat || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (settingDrawable instanceof VectorDrawable));
                            if (tintable) {
                                // setAlpha takes 0 to 255, so 55 leaves the icon at about 22%
                                // opacity.
                                settingDrawable.setAlpha(55);
                                DrawableCompat.setTint(settingDrawable, Color.BLACK);
                            }
                        }
                        settingIcon.setImageDrawable(settingDrawable);
                        break;
                    }
                    break;
                } catch (Exception e) {
                    Log.e(e);
                    break;
                }
            case SEPARATOR:
                inflate = this.inflater.inflate(R.layout.component_navigation_drawer_separator, parent, false);
                break;
            case WEATHER_MAP:
                StringBuilder sb = new StringBuilder();
                sb.append("[[[ isWmapSelected:");
                sb.append(this.wmapSelected);
                WSNavigationDrawerWmapItem wmapConcreteItem = (WSNavigationDrawerWmapItem) item;
                inflate = this.inflater.inflate(R.layout.component_navigation_drawer_wmap_item, parent, false);
                wmapTextView = inflate.findViewById(R.id.titleTextView);
                ImageView wmapImageView = inflate.findViewById(R.id.mapImageView);
                wmapTextView.setText(wmapConcreteItem.title);
                try {
                    // Unlike setting icons, the map drawable is dimmed and tinted whatever its
                    // drawable type.
                    if (wmapConcreteItem.mapId != null) {
                        settingDrawable = ContextCompat.getDrawable(this.inflater.getContext(), wmapConcreteItem.mapId);
                        if (wmapImageView != null && settingDrawable != null) {
                            settingDrawable.setAlpha(55);
                            DrawableCompat.setTint(settingDrawable, Color.BLACK);
                            wmapImageView.setImageDrawable(settingDrawable);
                        }
                    }
                } catch (Exception e2) {
                    Log.e(e2);
                }
                // When the map is not selected, the text color, image alpha and separator keep the
                // values from the layout.
                if (this.wmapSelected) {
                    wmapTextView.setTextColor(Color.parseColor("#000000"));
                    wmapImageView.setAlpha(1.0f);
                    inflate.findViewById(R.id.separatorView).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Reuses the station header layout with a fixed maps title and a blank two-space
            // description.
            case HEADER_WMAP:
                inflate = this.inflater.inflate(R.layout.component_navigation_drawer_header_item, parent, false);
                wmapTextView = inflate.findViewById(R.id.component_navigation_drawer_header_item_title);
                TextView wmapTitleDescription = inflate.findViewById(R.id.component_navigation_drawer_header_item_description);
                wmapTextView.setText(NABaseApp.getString2(R.string.drawer_dordatix_maps));
                wmapTitleDescription.setText("  ");
                break;
            case HEADER_NEWS:
                // News header and message rows are built directly as views rather than inflated
                // from a layout resource.
                inflate = new NewsHeaderView(this.inflater.getContext());
                break;
            case NEWS_MESSAGE:
                WSNavigationDrawerNewsMessageItem newsMessageConcreteItem = (WSNavigationDrawerNewsMessageItem) item;
                MessageView messageView = new MessageView(this.inflater.getContext());
                messageView.setViewModel(newsMessageConcreteItem.message);
                inflate = messageView;
                break;
            // Unknown item types yield a null view.
            default:
                inflate = null;
                break;

        }
        return inflate;
    }
}
