/*
 * Each subclass supplies show, which receives the activity it should appear on; the base class
 * holds no state.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * A dialog waiting to be shown, kept on AppConfigHelper's stack (addMetaDialogEntity /
 * getMetaDialogEntity). The home screen pops one when it resumes (CheckDialogTask ->
 * MetaDialogShowEvent -> MetaDialogCoroutine) and shows it on itself.
 */
abstract class MetaDialogEntity {
    abstract fun show(activity: FragmentActivity)
}
