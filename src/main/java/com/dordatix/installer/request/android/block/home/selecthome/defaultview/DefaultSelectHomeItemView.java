/*
 * Shows one home as a grey, tappable row with its name and a comma-separated list of its rooms,
 * and reports taps as the home's id. setHome fills the row and stores the id, and a tap passes
 * that id to the listener given through setListener.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.modules.core.model.home.Home;
import app.modules.core.model.home.HomeData;
import app.modules.core.model.room.Room;
import app.modules.core.model.room.RoomInfo;
import app.modules.installer.request.resources.Colors;
import app.modules.installer.request.resources.Ids;
import app.modules.installer.request.resources.Layouts;

public class DefaultSelectHomeItemView extends FrameLayout {

  public interface HomeSelectListener {
    void onHomeSelected(String homeId);
  }

  public String homeId;
  public HomeSelectListener listener;

  public TextView homeNameView;
  public TextView roomsView;

  public DefaultSelectHomeItemView(Context context) {
    super(context);
    initView(context);
  }

  public DefaultSelectHomeItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public DefaultSelectHomeItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  /**
   * Each constructor calls this right after super, so both text views exist before setHome runs.
   */
  public final void initView(Context context) {

    LayoutInflater.from(context).inflate(Layouts.lir_item_select_home, this);

    homeNameView = findViewById(Ids.select_home_item_home_name_textview);
    roomsView = findViewById(Ids.select_home_item_rooms_textview);
    setBackgroundColor(ContextCompat.getColor(context, Colors.lir_grey_200));

    // homeId is read at tap time, so the id comes from the latest setHome call, or is null if
    // setHome never ran.
    setOnClickListener(
        v -> {
          if (listener != null) {
            listener.onHomeSelected(homeId);
          }
        });
  }

  public void setHome(Home home) {
    // Each field is read through a cast to HomeData, so any other Home implementation fails here
    // with a ClassCastException.
    homeId = ((HomeData) home).id;
    homeNameView.setText(((HomeData) home).name);

    // first keeps the separator off the first name: rooms Kitchen and Hall give "Kitchen, Hall",
    // and null or empty rooms leave the text empty.
    boolean first = true;
    StringBuilder roomsString = new StringBuilder();
    if (((HomeData) home).rooms != null) {
      for (Room room : ((HomeData) home).rooms) {
        roomsString.append(first ? "" : ", ").append(((RoomInfo) room).name);
        first = false;
      }
    }
    roomsView.setText(roomsString.toString());
  }

  public void setListener(HomeSelectListener listener) {
    this.listener = listener;
  }
}
