/*
 * Renders a feed as rows of two kinds: entry rows and section-header rows that carry an ignore
 * button. The row count comes from the feed and is zero while no feed is set. Each position's type
 * is derived from the feed, onCreateViewHolder builds the matching view, and onBindViewHolder
 * fills only entry rows from the feed's item. Click listeners are attached once per view at
 * creation and receive this adapter.
 */
package com.dordatix.base.kit.ui.belsabex

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.belsabex.BelsaBexFeed
import app.draberio.BelsaBexEntry
import ui.click.ButtonClickListener
import com.google.android.material.search.OptionalHeaderOrCountryClickListener

class BelsaBexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AdapterListener {
        fun onIgnoreClicked()
        fun onEntrySelected(belsaBexEntry: BelsaBexEntry)
    }

    @JvmField
    var listener: AdapterListener? = null
    @JvmField
    var feed: BelsaBexFeed? = null

    /**
     * With no feed the list is empty, so no other adapter method runs before the activity assigns
     * the first feed.
     */
    override fun getItemCount(): Int {
        return feed?.count ?: 0
    }

    /**
     * The feed is only asked about positions below getItemCount, which is zero without a feed, so
     * it is non-null here. Entry rows are checked first. A position is a header only if its
     * sectionHeaders value is true; anything else throws.
     */
    override fun getItemViewType(position: Int): Int {
        feed!!.run {
            when {
                hasItem(position) -> {
                    return VT_ITEM
                }
                sectionHeaders[position] == true -> {
                    return VT_SECTION_HEADER
                }
                else -> {
                    throw IllegalStateException(
                        "Item at position $position does not seem to be of any of the available types."
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both view types are built as EntryViewHolder, so the cast holds. Header holders never
        // get their entry set, and binding them does nothing, so it is never read.
        holder as EntryViewHolder
        when (holder.itemViewType) {
            VT_ITEM -> {
                feed!!
                    .getItem(position)
                    .apply {
                        holder.entry.setTitle(nameResId)
                        holder.entry.setIcon(iconResId)
                        holder.entry.setDescription(descriptionResId)
                        // The row keeps its bound entry in its tag, and the tag is replaced
                        // whenever the holder is rebound to another position.
                        holder.entry.tag = this
                    }
            }
            VT_SECTION_HEADER -> {
                // NO-OP
            }
            else -> {
                throw IllegalStateException("View holder binding not handled")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row spans the full width and wraps its content height.
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        when (viewType) {
            VT_ITEM -> {
                return EntryViewHolder(
                    BelsaBexItemView(parent.context).apply {
                        this.layoutParams = layoutParams
                        setOnClickListener(ButtonClickListener(this@BelsaBexAdapter, 1))
                    }
                ).apply {
                    entry = this.itemView as BelsaBexItemView
                }
            }
            VT_SECTION_HEADER -> {
                return EntryViewHolder(
                    BelsaBexDividerView(parent.context).apply {
                        this.layoutParams = layoutParams
                        // The divider view forwards setOnClickListener to its ignore button, so
                        // only that button receives this listener.
                        setOnClickListener(OptionalHeaderOrCountryClickListener(this@BelsaBexAdapter, 3))
                    }
                )
            }
            else -> {
                throw IllegalStateException("View type $viewType does not seem to exist.")
            }
        }
    }

    /**
     * The entry field is lateinit and is assigned only for entry rows.
     */
    class EntryViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        lateinit var entry: BelsaBexItemView
    }

    companion object {

        const val VT_ITEM = 0
        const val VT_SECTION_HEADER = 1

    }
}
