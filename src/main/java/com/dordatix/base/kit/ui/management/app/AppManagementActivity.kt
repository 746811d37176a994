/*
 * Hosts the app settings screen. onCreate inflates the layout and passes the DEVELOPER_MODE flag
 * to the injected presenter. The activity registers as the presenter's listener in onResume.
 * onResume also calls hide on the presenter, and onPause calls show. Each onSettingsChanged call
 * rebuilds the whole row list from the given map, in the map's insertion order.
 */
package com.dordatix.base.kit.ui.management.app

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import com.dordatix.android.netatui.ui.settings.SettingsSectionHeaderView
import com.dordatix.dordatix.R
import javax.inject.Inject
import app.settings3.SettingsChangeListener
import app.settings3.SettingsRowFactory
import app.settings3.ScreenPresenter as SettingsScreenPresenter

/**
 * Activity class to manage the application settings
 */
class AppManagementActivity : Hilt_AppManagementActivity(), SettingsChangeListener {

    @Inject
    internal lateinit var interactor: @JvmSuppressWildcards SettingsScreenPresenter
    /**
     * Assigned in onCreate. onSettingsChanged reads it, and the listener is only registered later,
     * in onResume.
     */
    internal lateinit var view: AppManagementView

    override fun onSettingsChanged(rowMap: LinkedHashMap<String, Set<SettingsRowFactory>>, developerModelEnabled: Boolean) {
        view.rowLayout.apply {
            // Clearing first stops rows from being duplicated on repeated callbacks. It also
            // detaches informationRow, which Android would refuse to add again while it still has
            // a parent.
            removeAllViews()
            // Each map key becomes a section header followed by its rows at full width. For
            // example, two categories give header, rows, header, rows.
            rowMap.forEach { (category, rows) ->
                addView(
                    SettingsSectionHeaderView(view.context, null).apply {
                        setText(category)
                    }
                )
                rows.forEach {
                    addView(
                        it.createRow(view.context),
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    )
                }
            }
            // In developer mode, a spacer one padding-dimension tall and the information row are
            // appended after all categories.
            if (developerModelEnabled) {
                // Margin
                addView(View(view.context), LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    view.context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding)
                ))
                addView(view.informationRow, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kui_activity_app_mamanegement)
        setSupportActionBar(findViewById(R.id.app_management_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        view = findViewById(R.id.app_management_view)

        // Defaults to false when the extra is absent.
        interactor.setEnabled(intent.getBooleanExtra("DEVELOPER_MODE", false))
    }

    override fun onResume() {
        super.onResume()
        interactor.setListener(this)
        interactor.hide()
    }

    override fun onPause() {
        super.onPause()

        interactor.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
