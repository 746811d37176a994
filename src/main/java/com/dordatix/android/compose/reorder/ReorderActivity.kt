/*
 * Shows a reorderable list passed in through the starting intent and hands the reordered list back
 * as the activity result. onCreate reads three extras: the items and the result code are required,
 * and the toolbar title is optional. Confirming sets the result with the caller's result code and
 * the reordered list under "RESULT_REORDER_EXTRAS", then finishes. The back button finishes
 * without calling setResult.
 */
package com.dordatix.android.compose.reorder

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import app.compose.ReorderableItemData
import app.compose.ReorderableListWithConfirm
import theme.ConcertoTheme
import toolbar.TitleBar

class ReorderActivity : AppCompatActivity() {
    companion object {
        private const val PARAM_ITEMS = "PARAM_ITEMS"
        private const val PARAM_RESULT_CODE = "PARAM_RESULT_CODE"
        private const val PARAM_TOOLBAR_TITLE = "PARAM_TOOLBAR_TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is absent or not an ArrayList, the safe cast yields null and error throws
        // IllegalStateException, so the activity fails during creation.
        val reorderExtras = this.intent.getSerializableExtra(PARAM_ITEMS) as? ArrayList<ReorderableItemData>
                ?: error("$PARAM_ITEMS not found when starting ReorderActivity")
        // A missing result code extra throws here; any int value, -1 included, is accepted.
        val resultCode = if (this.intent.hasExtra(PARAM_RESULT_CODE)) this.intent.getIntExtra(PARAM_RESULT_CODE, -1)
                else error("No result code passed to ReorderActivity")
        // An absent title is not an error; the bar just shows an empty title.
        val toolbarTitle = this.intent.getStringExtra(PARAM_TOOLBAR_TITLE) ?: ""

        this@ReorderActivity.setContent {
            ConcertoTheme.Theme {
                Scaffold(
                    topBar = {
                        TitleBar(
                            title = toolbarTitle,
                            onBackClick = {
                                finish()
                            }
                        )
                    },
                ) {
                    // Applying the Scaffold's inner padding keeps the list from being drawn under
                    // the top bar.
                    ReorderableListWithConfirm(
                        modifier = Modifier.padding(it),
                        items = reorderExtras,
                        onConfirm = { reorderedExtras: ArrayList<ReorderableItemData> ->
                            val data = Intent().apply {
                                putExtra("RESULT_REORDER_EXTRAS", reorderedExtras)
                            }
                            this@ReorderActivity.setResult(resultCode, data)
                            finish()
                        }
                    )
                }
            }
        }
    }
}
