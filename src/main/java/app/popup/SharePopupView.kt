/*
 * A bottom popup that shows share text, an invite code and a QR code for the app website, and
 * offers two ways to share. onCreate fills the text views, then runs a coroutine. The coroutine
 * builds the share URL and QR bitmap on the IO dispatcher, then switches to the main dispatcher to
 * show the QR, enable the buttons and cache a snapshot of view x3 in shareBitmap. The share button
 * sends that snapshot with shareLink through ShareHelper's intent, and it captures x3 itself if
 * the cache is still empty. The copy button puts getShareContent's text on the clipboard, opens a
 * plain-text chooser, records analytics and dismisses the popup.
 */
package app.popup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.lxj.xpopup.core.BottomPopupView
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.AnalyticsEvents
import unnamed.ApiRepository.INSTANCE as ApiRepository
import unnamed.AppConfigHelper
import unnamed.CoinEventEntity
import unnamed.DeviceIds
import unnamed.QrCodeGenerator
import unnamed.ResponseObserver
import unnamed.ShareHelper
import unnamed.FrameworkData.appBaseConfig
import unnamed.DensityUtils.dpToPx
import com.google.gson.reflect.TypeToken as fc5
import unnamed.AnalyticsHub.formatUrl
import unnamed.AnalyticsHub.showErrorToast
import unnamed.AnalyticsHub.showToast

class SharePopupView : BottomPopupView {

    companion object {
        val defaultShareType = 0
    }

    /**
     * This constructor leaves all three share fields at their defaults: null, 0 and null.
     */
    constructor(ctx: Context) : super(ctx)

    /**
     * Whatever the constructor stores here is overwritten in onCreate's coroutine before the QR is
     * built.
     */
    private var shareWebsite: String? = null

    /**
     * Passed to AnalyticsEvents.trackShareAppDone each time a share chooser is started.
     */
    private var shareSource = 0

    /**
     * This is the text argument that ShareHelper.buildShareIntent receives along with the captured
     * image.
     */
    private var shareLink: String?= null

    // 避免重复生成分享的图片
    private var shareBitmap: Bitmap? = null

    override fun getImplLayoutId(): Int {
        return R.layout.hi
    }

    /**
     * Stores the URL, the analytics source and the link used later by the share button.
     */
    constructor(context: Context?, url: String, source: Int, link: String?) : super(context) {
        shareWebsite = url
        shareSource = source
        shareLink = link
    }

    // 请求分享奖励金币
    private fun getShareCoin() {
        Timber.d("get CoinEntity")
        ApiRepository.postVipEvent(object : ResponseObserver<CoinEventEntity>() {

            override fun onSuccess(entity: CoinEventEntity?) {
                try {
                    showToast(context.getString(R.string.app_share_coin) + entity?.value)
                    entity?.amount?.let {
                        AppConfigHelper.coin = it
                    }
                    if (AppConfigHelper.isMetaAuthNoAccesss()) {
                        AppConfigHelper.addAuthCoin()
                    }
                } catch (e: Exception) {
                    Timber.d(e, "")
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?) {
                Timber.d("get CoinEntity failed: $errMsg")
                try {
                    showErrorToast(
                        context.getString(R.string.app_share_coin) + context.getString(
                            R.string.error_msg
                        ) + ":" + errMsg
                    )
                } catch (e: Exception) {
                    Timber.d(e, "")
                }
            }

            override fun getType(): Type {
                return object : fc5<CoinEventEntity>() {}.type
            }
        })
    }

    override fun onCreate() {
        // The view a2j stays visible only when the VIP function is on in appBaseConfig.
        if (!appBaseConfig.isVipFunction) {
            findViewById<View>(R.id.a2j).visibility = View.GONE
        }
        findViewById<TextView>(R.id.x1).text = AppConfigHelper.getShareTitleString()
        findViewById<TextView>(R.id.wy).text = AppConfigHelper.getShareInfoString()
        // Button wz stays disabled until the QR drawable is set, so a tap cannot capture x3 before
        // the QR appears.
        findViewById<Button>(R.id.wz).isEnabled = false

        lifecycleScope.launch {
            var qrBitmap: Bitmap? = null
            withContext(Dispatchers.IO) {
                // orEmpty turns a null website into "", so the contains checks below cannot throw.
                val qrUrl = AppConfigHelper.getAppWebSite(true).orEmpty()
                // A Play Store link is used unchanged. Any other URL gets "?ref=" plus the device
                // id, then "/#", the website_1 string, the formatted app_url string and a fixed
                // suffix.
                shareWebsite = if (qrUrl.contains("play.google.com")) {
                    qrUrl
                } else {
                    qrUrl + "?ref=" + DeviceIds.getUniqueDeviceId() + "/#" + context.getString(R.string.website_1) + formatUrl(
                        context.getString(R.string.app_url)
                    ) + "下载"
                }
                // The QR side is 200dp converted to pixels. The third argument is mipmap c as a
                // bitmap, or null if that drawable cannot be loaded.
                qrBitmap = QrCodeGenerator.createQrBitmap(
                    shareWebsite,
                    dpToPx(context, 200f).toInt(),
                    ResourcesCompat.getDrawable(resources, R.mipmap.c, null)?.toBitmap()
                )
                // Views may only be touched on the main thread, so enabling the buttons and
                // setting the image switch dispatchers here.
                withContext(Dispatchers.Main) {
                    findViewById<Button>(R.id.wz).isEnabled = true
                    findViewById<Button>(R.id.x0).isEnabled = true
                    findViewById<ImageView>(R.id.cv).setImageDrawable(
                        BitmapDrawable(
                            resources,
                            qrBitmap
                        )
                    )
                    // For a Play Store link the a3q text view is hidden; otherwise it shows
                    // appBaseConfig.website.
                    if (qrUrl.contains("play.google.com")) {
                        findViewById<TextView>(R.id.a3q).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.a3q).text = appBaseConfig.website
                    }
                }
                // This capture runs on the main thread after the block above returns, so x3 already
                // shows the QR drawable when it is drawn into the cached bitmap.
                shareBitmap = withContext(Dispatchers.Main) { captureView(findViewById(R.id.x3)) }
            }
        }

        // 绑定分享点击事件
        findViewById<Button>(R.id.wz).setOnClickListener(object : DoubleClickListener {
            // Runs only for clicks that DoubleClickListener does not treat as a double click.
            override fun onNoDoubleClick(v: View?) {
                // 分享
                if (shareBitmap == null) {
                    // This captures x3 on demand if the coroutine has not yet cached the snapshot.
                    shareBitmap = captureView(findViewById(R.id.x3))
                }
                val builder = ShareHelper(context)
                val intent = builder.buildShareIntent(
                    shareBitmap!!, context.getString(
                        R.string.app_name
                    ), shareLink!!
                )
                // The share intent is started from the popup's own context.
                context.startActivity(intent)
                AnalyticsEvents.trackShareAppDone(shareSource)
            }
        })

        // 复制按钮
        findViewById<Button>(R.id.x0).setOnClickListener(object : DoubleClickListener {
            override fun onNoDoubleClick(v: View?) {
                // The same auth-coin credit applies whenever the copy button is used.
                if (AppConfigHelper.isMetaAuthNoAccesss()) {
                    AppConfigHelper.addAuthCoin()
                }
                val shareText = getShareContent(defaultShareType)
                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is plain text with a null label, and it is set before the chooser
                // opens, so the copy succeeds even if the chooser fails.
                cmb.setPrimaryClip(ClipData.newPlainText(null, shareText))
                showToast(context.getString(R.string.copy_share_text_success))
                try {
                    val sharedIntent = Intent()
                    sharedIntent.action = Intent.ACTION_SEND
                    sharedIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                    sharedIntent.type = "text/plain"
                    // A null chooser title lets the system pick its default heading.
                    val shareIntent = Intent.createChooser(sharedIntent, null)
                    context.startActivity(shareIntent)
                    AnalyticsEvents.trackShareAppDone(shareSource)
                } catch (e: Exception) {
                    // A failure here is only logged; the clipboard already holds the text.
                    Timber.d(e, "分享失败")
                }
                // Source 4 is recorded on every copy click, whether or not the chooser opened.
                AnalyticsEvents.trackShareAppDone(4)
                // The popup closes after each copy click, including when the chooser failed.
                dismiss()
            }
        })

        // The label reads as the invitation string, ": ", then the invite code.
        findViewById<TextView>(R.id.lu).text = context.getString(R.string.invitation) + ": " + AppConfigHelper.getInviteCode()
    }

    /**
     * Builds the text in this order: share title, share info, then 【app name, website string,
     * (site URL)】, the closing text, a newline, "invitation: code", another newline and the
     * referral link.
     */
    private fun getShareContent(type: Int): String? {
        val shareTitle = AppConfigHelper.getShareTitleString()
        val shareText = AppConfigHelper.getShareInfoString()
        val appName = context.getString(R.string.app_name)
        val website = context.getString(R.string.website)
        val appUrl = AppConfigHelper.getAppWebSite()
        val shareLastText = context.getString(R.string.share_last_text)
        val Invitation = context.getString(R.string.invitation)
        val inviteCode = AppConfigHelper.getInviteCode()
        // This local name hides the shareLink field. Unlike the QR URL, it adds only the ref query
        // with no fragment.
        val shareLink = AppConfigHelper.getAppWebSite(true) + "?ref=" + DeviceIds.getUniqueDeviceId()
        val content: String = shareTitle + shareText + "【" + appName + website + "(" + appUrl + ")】" + shareLastText + "\n" + Invitation + ": " + inviteCode + "\n" + shareLink
        return content
    }

    /**
     * 将view转成Bitmap
     *
     * @return bitmap
     */
    private fun captureView(view: View): Bitmap {
        // 创建对应大小的bitmap
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The canvas draws straight into the new bitmap. createBitmap rejects a zero width or
        // height, so the view must already be laid out.
        val canvas = Canvas(bitmap)
        // Shifting by the negative scroll offset puts the view's visible region at the bitmap's
        // origin.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        // Each call returns a new bitmap. The share handler reuses shareBitmap so it does not
        // capture again.
        return bitmap
    }

}
