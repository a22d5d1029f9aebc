/*
 * Swaps which of several pages occupies one slot in the content view's parent. show removes the
 * current view and puts the new one at the same child index with the same layout params, and
 * current records which view is in the slot now. The loading, empty and error pages are built
 * lazily on first show and then reused. showEmpty builds a new page on every call. Builder exposes
 * the page colour and the retry listener under several names that all write the same two fields.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import anime.free.hd.R

/** Told when the user taps the empty or error page to load again. */
fun interface OnRetryClickListener {
    fun onRetryClick()
}

/** A tap on the empty page, as DoubanListFragment names its retry. */
fun interface OnEmptyClickListener {
    fun onEmptyClick()
}

/**
 * Swaps a screen's content view for a loading, empty or error page and back, in the same place of
 * its parent. Tapping the empty or error page calls the builder's listener.
 */
class StatusLayoutManager(private val builder: Builder) {

    /**
     * The Builder is kept by the manager, so the colour and listener are read from it when pages
     * are built or tapped, not copied at build().
     */
    class Builder(val contentView: View) {
        @JvmField
        var backgroundColor: Int = 0

        @JvmField
        var listener: OnRetryClickListener? = null

        fun setBackgroundColor(color: Int): Builder = apply { backgroundColor = color }

        /** The page colour, as the favourites feed names it. */
        var statusColor: Int
            get() = backgroundColor
            set(value) { backgroundColor = value }

        /** The retry listener, as the favourites feed names it. */
        var onRetry: OnRetryClickListener?
            get() = listener
            set(value) { listener = value }

        fun setListener(listener: OnRetryClickListener?): Builder = apply { this.listener = listener }

        /** The page colour and the retry, as DoubanListFragment names them. */
        var mDefaultLoadingBackgroundColor: Int
            get() = backgroundColor
            set(value) { backgroundColor = value }

        /**
         * Each read wraps the stored retry listener in a new OnEmptyClickListener, and each write
         * wraps the given one. Setting null clears the listener.
         */
        var mDefaultEmptyClickViewClickListener: OnEmptyClickListener?
            get() = listener?.let { retry -> OnEmptyClickListener { retry.onRetryClick() } }
            set(value) { listener = value?.let { OnRetryClickListener { it.onEmptyClick() } } }

        fun build(): StatusLayoutManager = StatusLayoutManager(this)
    }

    private val content = builder.contentView
    /**
     * current starts as the content view, so a first showSuccessLayout does nothing.
     */
    private var current: View = content

    /**
     * Because pages are lazy, the colour is read when each page is first shown, and later colour
     * changes do not reach pages already built.
     */
    private val loadingPage: View by lazy { page(ProgressBar(content.context), false) }
    private val emptyPage: View by lazy { page(text(R.string.no_data), true) }
    private val errorPage: View by lazy { page(text(R.string.net_error), true) }

    private fun text(resId: Int) = TextView(content.context).apply {
        setText(resId)
        gravity = Gravity.CENTER
    }

    private fun page(child: View, retry: Boolean): View = FrameLayout(content.context).apply {
        setBackgroundColor(builder.backgroundColor)
        addView(child, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Only the empty and error pages take taps. The listener is read at tap time, so one set
        // after the page was built still works.
        if (retry) setOnClickListener { builder.listener?.onRetryClick() }
    }

    private fun show(view: View) {
        // Showing the view that is already in place does nothing.
        if (current === view) return
        // If the current view has no parent yet, for example content not yet attached, nothing is
        // swapped.
        val parent = current.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(current)
        val params = current.layoutParams
        parent.removeViewAt(index)
        (view.parent as? ViewGroup)?.removeView(view)
        // Example: with parent children [toolbar, content], showErrorLayout finds index 1 and
        // leaves [toolbar, error], with the error page sized like the content.
        parent.addView(view, index, params)
        current = view
    }

    fun showLoadingLayout() = show(loadingPage)

    fun showEmptyLayout() = show(emptyPage)

    fun showErrorLayout() = show(errorPage)

    /** An empty page with the given picture above the given text (the favourites feed's "none yet"). */
    fun showEmpty(iconRes: Int, textRes: Int) = show(page(text(textRes).apply {
        // The icon is drawn above the text. The page is not cached, so each call swaps in a new
        // view.
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
    }, true))

    /** Puts the content view back. */
    fun showSuccessLayout() = show(content)
}
