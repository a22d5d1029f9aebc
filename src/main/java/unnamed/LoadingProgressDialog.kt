/*
 * Callers create the dialog once, call showProgress for each step of the job, and call close at
 * the end. The bar and text built in init are kept in fields, so every update changes those same
 * views in place and the layout is never rebuilt. Because the dialog cannot be cancelled, it stays
 * up until close is called.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A dialog that shows how far a job has got (merging or copying a download): a bar
 * (progressStyle 1: a horizontal bar of 0 to 100; otherwise a spinner) above a line of text.
 * showProgress opens it when it is not showing and updates both; close dismisses it for good.
 * Without a context there is no dialog and the calls do nothing.
 */
class LoadingProgressDialog(context: Context?, builder: Builder) {
    class Builder(val context: Context?) {
        var progressStyle: Int = 0
    }

    private val bar: ProgressBar?
    private val text: TextView?
    val dialog: Dialog?

    init {
        if (context == null) {
            bar = null
            text = null
            dialog = null
        } else {
            val horizontal = builder.progressStyle == 1
            bar = if (horizontal) ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) else ProgressBar(context)
            // With max fixed at 100, progress reads as a percentage. The default ProgressBar is an
            // indeterminate spinner, so a value set on it shows no visible change.
            bar.max = 100
            text = TextView(context)
            // For example, at density 3.0 this gives 72 px on every side.
            val padding = (24 * context.resources.displayMetrics.density).toInt()
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                // The bar spans the full width, so a horizontal bar stretches across the dialog.
                addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                addView(text)
            }
            dialog = Dialog(context).apply {
                setContentView(content)
                // The back key does not dismiss the dialog, so only close ends it.
                setCancelable(false)
            }
        }
    }

    fun showProgress(progress: Int, message: String) {
        // The values are set before the dialog is shown, so its first frame already holds them.
        // ProgressBar clamps the value to the range 0 to max.
        bar?.progress = progress
        text?.text = message
        // When the dialog is already showing, the call only updates the views, so it is safe to
        // call on every step.
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    fun close() {
        // Closing a dialog that is not showing does nothing.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
