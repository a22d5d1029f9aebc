/*
 * Dialog listeners for BucketPickerActivity, which lists media folders and then a folder's files.
 * Choosing a folder starts another BucketPickerActivity for that folder through
 * startActivityForResult. Choosing a file sets RESULT_OK with the file's MediaStore address and
 * finishes. Closing either list sets RESULT_CANCELED and finishes. The activity's useFilesTable
 * flag sets two things: the SUBTITLES extra passed to the child, and the MediaStore table the
 * file's address is built on.
 */
package unnamed

import android.app.Activity
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import app.search.BucketPickerActivity

/** The folder list was closed: the picker ends without a choice. */
class BucketDialogCancelListener(private val activity: BucketPickerActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}

/** A folder's file list was closed: back to the folder list (the caller's picker shows it again). */
class PickerCancelListener(private val activity: BucketPickerActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}

/** A folder was chosen: a picker of its files opens; its choice comes back to this picker. */
class BucketSelectClickListener(
    private val activity: BucketPickerActivity,
    private val ids: Array<Int>,
    private val names: Array<String>,
) : DialogInterface.OnClickListener {
    /**
     * which is the tapped row's index, so ids and names must be parallel arrays in the dialog's
     * row order; an index past either array throws.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(activity, BucketPickerActivity::class.java)
            .putExtra("BUCKET_ID", ids[which])
            .putExtra("TITLE", names[which])
            .putExtra("SUBTITLES", activity.useFilesTable)
        activity.startActivityForResult(intent, BucketPickerActivity.ZERO)
    }
}

/** A file was chosen: its content address goes back to the caller. */
class BucketItemClickListener(
    private val activity: BucketPickerActivity,
    private val ids: Array<Int>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The id must come from the same table the list was queried from. With useFilesTable, id
        // 42 is appended to the Files table's external URI; otherwise it is appended to the video
        // table's.
        val base = if (activity.useFilesTable) MediaStore.Files.getContentUri("external")
        else MediaStore.Video.Media.getContentUri("external")
        activity.setResult(Activity.RESULT_OK, Intent().setData(ContentUris.withAppendedId(base, ids[which].toLong())))
        activity.finish()
    }
}

/** The picker's selection text: a column test and its value. */
object SelectionBuilder {
    /**
     * Kotlin's String plus turns a null value into the text "null", so concat("x=", null) gives
     * "x=null" and concat("x=", 5) gives "x=5".
     */
    @JvmStatic
    fun concat(first: String, value: Any?): String = first + value
}

/** Orders the picker's (id, name) entries by name, ignoring case. */
object EntrySortComparator {
    /**
     * Names equal apart from case compare as 0, so "abc" and "ABC" keep their input order under a
     * stable sort such as Collections.sort.
     */
    @JvmField
    val COMPARATOR: Comparator<Map.Entry<Int, String>> =
        Comparator { a, b -> a.value.compareTo(b.value, ignoreCase = true) }
}
