/*
 * Builds a chooser intent that shares a bitmap with promotional text. The bitmap is written as PNG
 * into a cache subfolder and exposed through FileProvider under the caller's authority. The
 * resulting uri is attached as a stream extra and, when it can be built, as clip data with read
 * permission.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import anime.free.hd.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

class ShareHelper(val context: Context) {
    fun buildShareIntent(bmp: Bitmap, title: String, authority: String): Intent {
        val cache = File(context.cacheDir, "cache")
        cache.mkdirs()
        // Each call overwrites the same image.png, so a later share replaces the file an earlier
        // chooser may still point to.
        val fos = FileOutputStream("$cache/image.png")
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()
        val file = File(File(context.cacheDir, "cache"), "image.png")
        val uri = FileProvider.getUriForFile(context, authority, file)

        val txt0 = context.getString(R.string.new_share_title)
        val txt1 = context.getString(R.string.new_share_info)
        val txt2 = context.getString(R.string.app_name)
        val txt3 = context.getString(R.string.website)
        val txt4 = AppConfigHelper.getAppWebSite()
        val txt5 = context.getString(R.string.share_last_text)
        val txt6 = context.getString(R.string.invitation)
        val txt7 = AppConfigHelper.getInviteCode()
        val txt8 = AppConfigHelper.getAppWebSite(true)
        // The device id is appended to the link as the referral parameter
        val fingerprint = DeviceIds.getUniqueDeviceId()
        // Joins the title, info, bracketed app name with website, closing text, invite-code line
        // and referral link; the parts are concatenated with no separator except where shown.
        val share = "$txt0$txt1\u3010$txt2($txt3$txt4)\u3011$txt5\n$txt6: $txt7\n$txt8?ref=$fingerprint"

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TITLE, title)
        intent.putExtra(Intent.EXTRA_TEXT, share)
        var clipData: ClipData? = null
        try {
            // If the resolver cannot open the uri, the error is only logged and the intent goes
            // out without clip data.
            clipData = ClipData.newUri(context.contentResolver, null, uri)
        } catch (e: FileNotFoundException) {
            Timber.e(e)
        } catch (e: IOException) {
            Timber.e(e)
        }
        if (clipData != null) {
            intent.clipData = clipData
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        return Intent.createChooser(intent, title)
    }
}
