/*
 * Feeds a ViewPager2 with one FullScreenErrorView page for each FormattedError in errors, a list
 * that FullScreenErrorsView fills. The adapter listener passes each page's action callback
 * outward.
 */
package com.dordatix.base.kit.ui.error.fullscreen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.base.model.error.FormattedError

class FullScreenErrorsAdapter : RecyclerView.Adapter<FullScreenErrorsAdapter.ErrorViewHolder>() {

    internal val errors = arrayListOf<FormattedError>()
    var listener: AdapterListener? = null

    override fun getItemCount(): Int {
        return errors.size
    }

    override fun onBindViewHolder(holder: ErrorViewHolder, position: Int) {
        holder.errorView.setFormattedError(errors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorViewHolder {
        val errorView = FullScreenErrorView(parent.context)
        // ViewPager2 requires pages that fill it, so both dimensions are set to match parent.
        errorView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ErrorViewHolder(errorView)
    }

    inner class ErrorViewHolder(val errorView: FullScreenErrorView) : RecyclerView.ViewHolder(errorView) {

        init {
            // The adapter's listener is read when the action fires, so setting it after holders
            // exist still works, and with no listener the press is dropped.
            errorView.listener = object : FullScreenErrorView.ErrorActionListener {
                override fun onAction() {
                    listener?.onAction()
                }
            }
        }
    }

    interface AdapterListener {
        fun onAction()
    }
}
