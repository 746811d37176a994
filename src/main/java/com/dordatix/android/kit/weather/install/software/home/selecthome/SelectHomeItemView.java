/*
 * One row of the home list: the constructor inflates a layout that holds the name and rooms texts
 * and installs a click router, and the two setHome overloads fill the row from either a HomeData
 * or a Home. Both write the home's id into homeId and list the room names joined by commas, so a
 * recycled row reflects the last home bound to it.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.home.model.HomeData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.Room;
import room.Holder;
import app.weather.ui.HomeClickRouter;

import com.dordatix.dordatix.R;

public class SelectHomeItemView extends LinearLayout {

    public final TextView nameView;
    public final TextView roomsView;
    /**
     * Replaced on every setHome call, so it matches the home currently shown.
     */
    public String homeId;
    public Listener listener;

    public SelectHomeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectHomeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.kw_block_select_home_item, this);
        nameView = findViewById(R.id.select_home_item_home_name_textview);
        roomsView = findViewById(R.id.select_home_item_rooms_textview);
        setOnClickListener(new HomeClickRouter(this, 0));
    }

    public void setHome(HomeData home) {
        this.homeId = home.getHomeId();
        nameView.setText(home.getTitle());
        String roomTitles = "";
        // A null room list leaves the rooms text empty; rooms named A and B give "A, B", with the
        // separator added before every room but the first.
        if (home.getRooms() != null) {
            boolean first = true;
            for (Holder holder : home.getRooms()) {
                roomTitles = new StringBuilder(roomTitles).append(first ? "" : ", ").append(holder.getName()).toString();
                first = false;
            }
        }
        roomsView.setText(roomTitles);
    }

    /** The kit's home: its id for the click, its name, and its rooms' names as setHome(HomeData) shows them. */
    public void setHome(Home home) {
        this.homeId = home.id();
        nameView.setText(home.name());
        StringBuilder roomNames = new StringBuilder();
        // A null room list gives empty text here as well.
        if (home.roomList() != null) {
            for (Room room : home.roomList()) {
                roomNames.append(roomNames.length() == 0 ? "" : ", ").append(room.name());
            }
        }
        roomsView.setText(roomNames.toString());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

    }
}
