package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.model.home.Home;

import java.util.List;

/**
 * Adapter used to display a list of {@link DefaultSelectHomeItemView}
 */
public class DefaultSelectHomeAdapter extends RecyclerView.Adapter<DefaultSelectHomeAdapter.ViewHolder> {

    /**
     * The constructor keeps this list as given, and both binding and the item count read it
     * directly.
     */
    private List<Home> homes;
    /**
     * May stay null, and selections are then dropped.
     */
    Listener listener;

    /**
     * View Holder for each item
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private DefaultSelectHomeItemView homeItemView;

        ViewHolder(DefaultSelectHomeItemView itemView) {
            super(itemView);
            this.homeItemView = itemView;
        }
    }

    /**
     * Listener
     */
    public interface Listener {
        void onHomeSelected(String homeId);
    }

    /**
     * One listener is shared by every item view. It reads the adapter listener at click time, so
     * that listener can be set after views are created.
     */
    private DefaultSelectHomeItemView.HomeSelectListener itemListener =
        this::notifyHomeSelected;

    /**
     * Constructor
     * @param homes List of home to display
     */
    public DefaultSelectHomeAdapter(List<Home> homes) {
        this.homes = homes;
    }

    /**
     * Bind the layout
     * @param viewHolder viewHolder of the desired position
     * @param position position of the item in the list
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.homeItemView.setHome(homes.get(position));
    }

    /**
     * Pass the event to the listener
     * @param homeId ID of the home
     */
    private void notifyHomeSelected(String homeId) {
        if (listener != null) {
            listener.onHomeSelected(homeId);
        }
    }

    @Override
    public int getItemCount() {
        return homes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item fills the parent width, and its height follows its content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        DefaultSelectHomeItemView view = new DefaultSelectHomeItemView(parent.getContext());
        view.setLayoutParams(params);

        view.setListener(itemListener);
        return new ViewHolder(view);
    }
}
