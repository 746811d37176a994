/*
 * Shows setup entries from the presenter as a list, or a congratulations view once no entries are
 * pending, and switches between them as states arrive. In onResume the activity registers itself
 * as the presenter's listener and then calls onStart; onPause unregisters it, so states only reach
 * the screen while it is resumed. Each state is wrapped in a feed and handed to the adapter,
 * diffed against the previous feed when there is one. Tapping an entry starts the intent the
 * presenter builds for it and tracks an analytics event. The ignore action opens a dialog whose
 * confirm button calls the presenter's onStop.
 */
package com.dordatix.base.kit.ui.belsabex

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.belsabex.DismissOnClickListener
import app.belsabex.BelsaBexDiffCallback
import app.belsabex.BelsaBexFeed
import app.belsabex.BelsaBexPresenter2
import app.belsabex.RoomPickListener
import app.draberio.BelsaBexEntry
import app.draberio.BelsaBexPending
import app.draberio.BelsaBexState
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.android.netatui.ui.installer.InstallerInstructionBaseView
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogActionListener
import app.util.BundleByteUtils as AnalyticsEventFields
import javax.inject.Inject
import androidx.appcompat.content.res.AppCompatResources
import app.analytics.EventTracker

@AndroidEntryPoint
class BelsaBexActivity : Hilt_BelsaBexActivity(),
    RoomPickListener {

    /**
     * Filled in by Hilt during super.onCreate, so it can be used from onCreate onward and in every
     * later lifecycle callback.
     */
    @Inject
    lateinit var interactor: BelsaBexPresenter2

    lateinit var recyclerViewGroup: Group
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: BelsaBexAdapter
    lateinit var congratsView: InstallerInstructionView

    /**
     * The first state has no earlier feed, so the whole list is refreshed. Later states diff a
     * feed rebuilt from the old state against the new one and dispatch only the changed rows.
     */
    override fun onRoomPicked(belsaBexState: BelsaBexState) {
        val feed = BelsaBexFeed(belsaBexState)
        val existingFeed = adapter.feed
        if (existingFeed != null) {
            val diffResult = DiffUtil.calculateDiff(
                BelsaBexDiffCallback(
                    BelsaBexFeed(existingFeed.belsaBexState),
                    feed
                )
            )
            // The notifications sent here only schedule a layout pass, so assigning the new feed
            // right after still lets the rebinds read it.
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            adapter.feed = feed
        } else {
            adapter.feed = feed
            adapter.notifyDataSetChanged()
        }

        // Only a pending state shows the list. Any other state hides the whole list group and
        // shows the congratulations view instead.
        if (belsaBexState is BelsaBexPending) {
            congratsView.visibility = View.GONE
            recyclerViewGroup.visibility = View.VISIBLE
        } else {
            congratsView.visibility = View.VISIBLE
            recyclerViewGroup.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.kui_install_assistant_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        setTitle(R.string.KIT__COM_SETTINGS)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeActionContentDescription(R.string.BACK_CONTENT_LABEL)
        }

        recyclerViewGroup = findViewById(R.id.install_assistant_group_rv)
        recyclerView = findViewById(R.id.install_assistant_recycler_view)
        congratsView = findViewById(R.id.install_assistant_congrats_view)

        // The title goes through the base view's static helper; the image, texts and button label
        // are set together just below.
        InstallerInstructionBaseView.applyTitle(
            congratsView,
            getString(R.string.KUI__LEG_CONGRATS)
        )
        with(congratsView) {
            setContent(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.nui_illu_full_large_general_congratulations
                ),
                getString(R.string.KUI__INSTALL_ASSISTANT_CONGRATS),
                getString(R.string.KUI__INSTALL_ASSISTANT_CONGRATS_TEXT),
                getString(R.string.KUI__LEG_FINISH)
            )
            // The finish button on the congratulations view closes the activity.
            setListener(object : InstallerInstructionView.InstallerListener {
                override fun onAction() {
                    finish()
                }
            })
        }

        adapter = BelsaBexAdapter().apply {
            listener = object : BelsaBexAdapter.AdapterListener {
                override fun onEntrySelected(belsaBexEntry: BelsaBexEntry) {
                    // The presenter builds the intent for the tapped entry, and the entry's id
                    // becomes the item name of the tracked event.
                    startActivity(interactor.createIntent(this@BelsaBexActivity, belsaBexEntry))
                    // Report the selected entry
                    val item = belsaBexEntry.entryId
                    val event = AnalyticsEvent("INSTALLATION_ASSISTANT_ITEM_ENTRY", 1)
                    AnalyticsEventFields.setItemName(event, item)
                    AnalyticsEventFields.setActionName(event, "selected")
                    AnalyticsEventFields.setFrom(event, "cell")
                    EventTracker.track(event)
                }

                // The confirm label sits on the negative button and calls interactor.onStop(),
                // while the cancel label sits on the positive button and only dismisses the
                // dialog.
                override fun onIgnoreClicked() {
                    NuiDialogBuilder(this@BelsaBexActivity).apply {
                        setTitle(R.string.KUI__INSTALL_ASSISTANT_IGNORE_OPTIONAL_CONFIG)
                        setMessage(R.string.KUI__INSTALL_ASSISTANT_IGNORE_TEXT)
                        setNegativeButton(
                            R.string.KUI__INSTALL_ASSISTANT_CONFIRM,
                            DialogActionListener({ interactor.onStop() }, 1)
                        )
                        setPositiveButton(
                            R.string.KUI__INSTALL_ASSISTANT_CANCEL,
                            DismissOnClickListener()
                        )
                        show()
                    }
                }
            }
        }

        recyclerView.adapter = adapter
        recyclerView
            .addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    /**
     * Only the up arrow is acted on, but every item is reported as handled because the method
     * always returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * The listener is cleared before super.onPause, so no state callback reaches a paused
     * activity.
     */
    override fun onPause() {
        interactor.setListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered before onStart, so any state the presenter delivers from
        // onStart already reaches this activity.
        interactor.setListener(this)
        interactor.onStart()
    }

    companion object {
        /** The screen's request code as DismissOnClickListener reads it; the screen starts its entries without one. */
        @JvmField
        val requestCode = 0
    }
}
