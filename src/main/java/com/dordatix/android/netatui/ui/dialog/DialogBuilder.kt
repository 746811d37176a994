/*
 * Builds one Dialog from the fields stored by AlertDialogBuilder and caches it in dialog. The
 * window size class picks the container: Compact gives a BottomSheetDialog, and any other class
 * gives an AlertDialog.Builder that is replaced by its created AlertDialog. A DialogView is then
 * filled with title, message, icon, content and buttons. Each button's click object reads its
 * listener from this builder at click time and passes the cached dialog. showDialog builds the
 * dialog, shows it, then sizes it.
 */
package com.dordatix.android.netatui.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordatix.dordatix.R
import theme.WindowSizeClass as ThemeType
import window.WindowSizeCalculator

open class DialogBuilder(context: Context) : AlertDialogBuilder<Dialog>(context) {

    /**
     * Briefly holds an AlertDialog.Builder inside buildDialog. Once buildDialog returns, it always
     * holds a BottomSheetDialog or an AlertDialog.
     */
    var dialog: Any? = null
        private set

    fun buildDialog(): Dialog {

        // Later calls return the cached dialog, so builder fields changed after the first build
        // are not applied.
        if (dialog == null) {

            val context = context

            dialog = when (WindowSizeCalculator.calculate(context)) {

                ThemeType.Compact ->
                    BottomSheetDialog(context, 0).apply {
                        // Reads enableEdgeToEdge from the sheet's themed context, defaulting to
                        // false, and recycles the TypedArray before the value is assigned.
                        p = this.context.theme.obtainStyledAttributes(
                            intArrayOf(
                                R.attr.enableEdgeToEdge
                            )
                        ).let { a -> a.getBoolean(0, false).also { a.recycle() } }
                    }

                else -> AlertDialog.Builder(context, R.style.Nui_ThemeOverlay_Dialog)
            }

            val dialogView = DialogView(context, null).apply {

                // The local val shadows the property to allow smart casts. In the builder branch
                // the property is swapped for the created AlertDialog before the remaining setters
                // run, and since they act on this same DialogView the created dialog still shows
                // them.
                when (val dialog = dialog) {

                    is BottomSheetDialog -> {
                        dialog.setCancelable(cancelable)
                        dialog.setOnCancelListener(cancelListener)
                        dialog.setOnDismissListener(dismissListener)
                        dialog.setContentView(this)
                    }

                    is AlertDialog.Builder -> {
                        dialog.setCancelable(cancelable)
                        dialog.setOnCancelListener(cancelListener)
                        dialog.setOnDismissListener(dismissListener)
                        dialog.setView(this)
                        this@DialogBuilder.dialog = dialog.create()
                    }
                }

                setStyle(themeResId)
                setTitle(title)
                setMessage(message)
                setIcon(icon)

                // Content precedence is customView, then layoutResId, then a single-choice list.
                // The list is used only when both items and itemsListener are set.
                when {
                    customView != null -> setView(customView!!)
                    layoutResId != 0 -> setView(layoutResId)
                    items != null && itemsListener != null ->

                        SingleChoiceView(context, null).apply {
                            // The tapped index goes to itemsListener together with the cached
                            // dialog. Both possible dialog types extend AppCompatDialog, so the
                            // cast holds.
                            setOnSelectionListener { which ->
                                itemsListener?.onClick(this@DialogBuilder.dialog as AppCompatDialog, which)
                            }
                            val choiceItems = this@DialogBuilder.items!!
                            // clear plus addAll replaces any earlier rows, and checkedItem
                            // preselects a row before the adapter is told to redraw.
                            choices.clear()
                            choices.addAll(choiceItems.asList())
                            choiceAdapter.selectedPosition = checkedItem
                            choiceAdapter.notifyDataSetChanged()
                        }.also { setView(it) }
                }

                // Each button is added only when its text is non-empty and its listener is
                // non-null. The neutral text is shown as a link.
                if (!TextUtils.isEmpty(neutralButtonText) && neutralButtonListener != null) {
                    setLink(neutralButtonText!!, DialogClickDispatcher(this@DialogBuilder, 0))
                }

                // The negative text goes through addPositiveButton, and
                // DialogPositiveClickListener calls negativeButtonListener, so the text stays
                // paired with its callback. The positive pair below is crossed the same way.
                if (!TextUtils.isEmpty(negativeButtonText) && negativeButtonListener != null) {
                    addPositiveButton(
                        negativeButtonText!!,
                        DialogPositiveClickListener(this@DialogBuilder)
                    )
                }

                // The cancel and dismiss keys become plain buttons, styled with neutralButtonStyle
                // and defaultButtonStyle respectively.
                if (!TextUtils.isEmpty(cancelButtonKey) && cancelButtonListener != null) {
                    addButton(
                        cancelButtonKey!!,
                        neutralButtonStyle,
                        DialogButtonClickDispatcher(this@DialogBuilder, 0)
                    )
                }

                if (!TextUtils.isEmpty(dismissButtonKey) && dismissButtonListener != null) {
                    addButton(
                        dismissButtonKey!!,
                        defaultButtonStyle,
                        DialogNeutralClickListener(this@DialogBuilder)
                    )
                }

                if (!TextUtils.isEmpty(positiveButtonText) && positiveButtonListener != null) {
                    addNegativeButton(
                        positiveButtonText!!,
                        DialogNegativeClickDispatcher(this@DialogBuilder, 0)
                    )
                }
            }
        }

        // Both branches leave a Dialog in the property, so this cast holds after the first build.
        return dialog as Dialog
    }

    /**
     * Create a `Dialog` with the arguments supplied to this builder.
     * The dialog will be displayed.
     */
    fun showDialog(): Dialog {
        // The size is applied to the dialog after it has been shown.
        val dialog = buildDialog()
        dialog.show()
        applyDialogSize(dialog)
        return dialog
    }
}

// Joins to the served classes: the BottomSheetDialog's edge-to-edge flag is its private edgeToEdgeEnabled (getter
// public); the single-choice list's listener, choices and adapter are SingleChoiceView's selectionListener, items
// and adapter (selected row = selectedIndex).
private var BottomSheetDialog.p: Boolean
    get() = edgeToEdgeEnabled
    set(value) = BottomSheetDialog::class.java.getDeclaredField("edgeToEdgeEnabled").run { isAccessible = true; setBoolean(this@p, value) }

private fun SingleChoiceView.setOnSelectionListener(listener: (Int) -> Unit) {
    // Adapts a Kotlin lambda to the view's ChoiceSelectionListener interface.
    selectionListener = SingleChoiceView.ChoiceSelectionListener { listener(it) }
}

private val SingleChoiceView.choices get() = items

private val SingleChoiceView.choiceAdapter get() = adapter

/**
 * Maps selectedPosition onto the adapter's selectedIndex.
 */
private var SingleChoiceAdapter.selectedPosition: Int
    get() = selectedIndex
    set(value) { selectedIndex = value }
