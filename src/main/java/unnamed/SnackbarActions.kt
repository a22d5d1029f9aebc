package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar

/*
 * The retry bar of the play pages (LiveDetailVideoLoader, LoadVideoDataJob) by the names they call:
 * l(listener) makes a tap on the bar run the retry, b(event) takes it away (3: dismissed by the
 * page), n() shows it.
 */

fun Snackbar.l(listener: View.OnClickListener): Snackbar = apply { view.setOnClickListener(listener) }

fun Snackbar.b(event: Int) = dismiss()

fun Snackbar.n() = show()
