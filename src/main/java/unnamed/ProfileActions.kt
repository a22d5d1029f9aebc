/*
 * Wires the profile screen's rows to their actions. The avatar row goes through
 * ProfileFragment.pickImage to the picker, whose result reaches ImagePickListener and is copied to
 * a cache file by uriToFile. The nickname and password rows open XPopup dialogs, and logout clears
 * the stored session and tells other screens.
 */
package unnamed

import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.popup.ChangePasswordPopup
import app.popup.InputDialog
import com.lxj.xpopup.XPopup
import java.io.File
import org.greenrobot.eventbus.EventBus

/** Receives the image the user picked for the avatar, or a failed/cancelled pick. */
interface ImagePickListener {
    fun onImagePicked(uri: Uri)

    fun onPickError()
}

/** Opens the system image picker for [listener] (registered on the activity's result registry when first used). */
class ActivityHelper(private val listener: ImagePickListener, activity: FragmentActivity) {
    /**
     * The picker is registered under a fixed key as soon as the helper is built. It returns null
     * when the user backs out, and that is reported as an error.
     */
    private val launcher = activity.activityResultRegistry.register(
        "profile_avatar_pick", ActivityResultContracts.GetContent()
    ) { uri -> if (uri != null) listener.onImagePicked(uri) else listener.onPickError() }

    fun pick() = launcher.launch("image/*")
}

/** The avatar row: pick a new avatar image. */
class Avatar(private val fragment: ProfileFragment, id: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.pickImage()
}

/** The nickname row: the name dialog (InputDialog, saved by ChangePwdCoroutine). */
class NickName(private val fragment: ProfileFragment, id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        XPopup.Builder(fragment.requireContext()).asCustom(InputDialog(fragment.requireContext())).show()
    }
}

/** The change-password row. */
class Password(private val fragment: ProfileFragment, id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        XPopup.Builder(fragment.requireContext()).asCustom(ChangePasswordPopup(fragment.requireContext())).show()
    }
}

/** The logout button: the stored session is cleared and the screen closes. */
class Profile(private val fragment: ProfileFragment, id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppConfigHelper.clearUserData()
        // Posted after the clear, so subscribers redraw from the emptied session; finish is
        // skipped when the fragment is detached.
        EventBus.getDefault().post(UserUpdateEvent())
        fragment.activity?.finish()
    }
}

/** Copies the picked content into the cache folder, as the file the upload reads. */
fun ProfileFragment.uriToFile(uri: Uri): File {
    // A millisecond stamp in the name keeps successive picks from overwriting each other's file.
    val file = File(requireContext().cacheDir, "avatar_" + System.currentTimeMillis() + ".jpg")
    // Throws when the resolver gives no stream; use closes both streams even when the copy fails.
    requireContext().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
