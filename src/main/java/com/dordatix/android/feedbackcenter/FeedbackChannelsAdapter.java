/*
 * RecyclerView adapter that shows one row per intent channel, followed by a single word-cloud row
 * holding every selectable channel. The constructor splits the input by type code (0 is intent, 1
 * is selectable, any other code is dropped). It also builds two forwarding listeners that pass
 * clicks to the package-visible listener, which can be assigned after construction. Positions
 * below the intent count have view type 0; the position equal to that count has type 1 and exists
 * only when there are selectable channels. Views are built in code in onCreateViewHolder and
 * filled in onBindViewHolder.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/*package*/ class FeedbackChannelsAdapter extends RecyclerView.Adapter<FeedbackChannelsAdapter.ViewHolder> {
    /**
     * Input order is kept, so adapter position i shows intentChannels element i.
     */
    private List<IntentFeedbackChannel> intentChannels = new ArrayList<>();
    private List<SelectableFeedbackChannel> selectableChannels = new ArrayList<>();

    /*package*/ Listener listener;

    private IntentFeedbackChannelView.Listener intentChannelListener;
    private WordCloudView.Listener wordCloudListener;

    interface Listener {
        void onChannelSelected(FeedbackChannel channel);
        void onChannelsSelected(List<SelectableFeedbackChannel> channels);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private IntentFeedbackChannelView intentView;
        private WordCloudView wordCloudView;

        ViewHolder(IntentFeedbackChannelView intentChannelView) {
            super(intentChannelView);
            this.intentView = intentChannelView;
        }

        ViewHolder(WordCloudView wordCloudView) {
            super(wordCloudView);
            this.wordCloudView = wordCloudView;
        }
    }

    /*package*/ FeedbackChannelsAdapter(List<FeedbackChannel> channels) {
        for (var channel : channels) {
            // The casts rely on type codes matching subclasses: a type-0 channel that is not an
            // IntentFeedbackChannel throws ClassCastException here.
            if (channel.type == 0) {
                this.intentChannels.add((IntentFeedbackChannel)channel);
            } else if (channel.type == 1) {
                this.selectableChannels.add((SelectableFeedbackChannel)channel);
            }
        }

        // The lambdas read this.listener when they run, so assigning listener after construction
        // still takes effect.
        this.intentChannelListener = intentChannel -> {
            if (this.listener != null) {
                listener.onChannelSelected(intentChannel);
            }
        };
        this.wordCloudListener = channels1 -> {
            if (this.listener != null) {
                listener.onChannelsSelected(channels1);
            }
        };
    }

    @Override
    public int getItemCount() {
        // For example, 3 intent and 2 selectable channels give 4 items, the last being the word
        // cloud; with no selectable channels the count is just 3.
        if (this.selectableChannels.isEmpty()) {
            return this.intentChannels.size();
        } else {
            return this.intentChannels.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        var intentChannelCount = this.intentChannels.size();
        // With 3 intent channels, positions 0 to 2 return 0, position 3 returns 1, and any higher
        // position throws.
        if (position < intentChannelCount) {
            return 0;
        } else if (position == intentChannelCount) {
            return 1;
        } else {
            throw new IllegalStateException("Unhandled feedback channel type");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows fill the parent's width and size their height to their content.
        var layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (viewType) {
            case 0:
                var intentChannelView = new IntentFeedbackChannelView(parent.getContext());
                intentChannelView.setLayoutParams(layoutParams);
                // Every created view gets the same forwarding listener, so recycled holders need
                // no listener rebinding.
                intentChannelView.listener = this.intentChannelListener;
                return new ViewHolder(intentChannelView);
            case 1:
                var wordCloudView = new WordCloudView(parent.getContext());
                wordCloudView.setLayoutParams(layoutParams);
                wordCloudView.listener = this.wordCloudListener;
                return new ViewHolder(wordCloudView);
            default:
                throw new IllegalStateException("View type not handled : " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Switches on the holder's type, which matches the view field set by the holder's
        // constructor; the other field is null.
        switch (holder.getItemViewType()) {
            case 0: {
                var intentChannelView = holder.intentView;
                // Intent rows take the first positions, so the adapter position indexes
                // intentChannels directly.
                var intentChannel = this.intentChannels.get(position);
                intentChannelView.channel = intentChannel;
                // format is loaded in the view's constructor and gets the channel name as its
                // argument; the plain name is used when format is null.
                if (intentChannelView.format != null) {
                    intentChannelView.setText(String.format(intentChannelView.format, intentChannel.name));
                } else {
                    intentChannelView.setText(intentChannel.name);
                }
                // Background and text colors are set on every bind because holders are reused;
                // without both branches a recycled view would keep the previous channel's styling.
                if (intentChannel.highlighted) {
                    intentChannelView.setBackgroundDrawable(ResourceUtils.createHighlightedButtonBackground(intentChannelView.getContext()));
                    intentChannelView.setTextColor(ResourceUtils.createHighlightedButtonColorStateList(intentChannelView.getContext()));
                } else {
                    intentChannelView.setBackgroundDrawable(ResourceUtils.createPrimaryButtonBackground(intentChannelView.getContext()));
                    intentChannelView.setTextColor(ResourceUtils.createButtonColorStateList(intentChannelView.getContext()));
                }
                break;
            }
            case 1: {
                var wordCloudView = holder.wordCloudView;
                Context context = wordCloudView.getContext();
                // Clearing first keeps a rebound word cloud from piling up duplicate items, since
                // a new item view is created for every selectable channel on each bind.
                wordCloudView.removeAllViewsInLayout();
                for (var selectableChannel : this.selectableChannels) {
                    var itemView = new WordCloudItemView(context);
                    // Items report clicks to the word cloud's own itemListener, not directly to
                    // this adapter.
                    itemView.listener = wordCloudView.itemListener;
                    itemView.channel = selectableChannel;
                    itemView.setText(selectableChannel.name);
                    itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    wordCloudView.addView(itemView);
                }
                break;
            }
            default:
                throw new IllegalStateException("View type not handled : " + holder.getItemViewType());
        }
    }
}
