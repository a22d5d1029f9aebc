/*
 * Bottom sheet that offers two ways to share the app: a snapshot image of a share card, or an
 * invitation text copied to the clipboard. On creation it hides one view when the VIP feature is
 * off. It then builds a referral link carrying the device id on the IO dispatcher and turns it
 * into a bitmap shown in an image view. After that it snapshots the card view into shareImage. The
 * image button stays disabled until that bitmap is ready. The copy button builds the invitation
 * text, puts it on the clipboard, records the event and dismisses the popup.
 */
package app.popup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import unnamed.AnalyticsHub
import unnamed.AppConfigHelper
import unnamed.FrameworkData
import unnamed.ApiRepository.INSTANCE as ApiRepository
import unnamed.CoinEventEntity
import unnamed.DeviceIds
import unnamed.ResponseObserver
import unnamed.dpToPx
import unnamed.ms3

class SharePopup2(ctx: Context) : BottomPopupView(ctx) {

    /**
     * Referral URL, written on the IO dispatcher during onCreate; null until that coroutine
     * reaches it.
     */
    private var shareText: String? = null

    /**
     * Assigned only at the end of onCreate, so it must not be read before onCreate runs.
     */
    private lateinit var mSpannable: SpannableString

    /**
     * Cached card snapshot, filled by the background coroutine or lazily on the first image-share
     * click.
     */
    private var shareImage: Bitmap? = null

    /**
     * BottomPopupView inflates this layout as the sheet's content.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.ig
    }

    private fun getShareCoin() {
        Timber.d("getShareCoin-->>")
        ApiRepository.postVipEvent(object : ResponseObserver<CoinEventEntity?>() {
            override fun onSuccess(result: CoinEventEntity?) {
                try {
                    AnalyticsHub.showMessage(context.getString(R.string.app_share_coin) + result?.value)
                    result?.amount?.let { AppConfigHelper.coin = it.toInt() }

                } catch (e: Exception) {
                    Timber.i("getShareCoin-->>$e")
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                Timber.i("getShareCoin-->>$errorMessage")
                try {
                    AnalyticsHub.showError(context.getString(R.string.app_share_coin) + context.getString(R.string.error_msg) + ":" + errorMessage)
                } catch (e: Exception) {
                    Timber.i("getShareCoin-->>$e")
                }
            }

            override fun getType2(): Type =//获取泛型类型
                CoinTypeToken().type
        })
    }

    override fun onCreate() {
        val appBaseConfig = FrameworkData.appBaseConfig
        if (!appBaseConfig.isVipFunction) {
            findViewById<View>(R.id.a2j).visibility = View.GONE
        }
        // Disabled until the link bitmap has been built and shown, so the card is not captured
        // without it.
        findViewById<Button>(R.id.wz).isEnabled = false
        lifecycleScope.launch {
            var qrBitmap: Bitmap? = null
            withContext(Dispatchers.IO) {
                //执行一系列的耗时操作
                shareText = AppConfigHelper.getAppWebSite(true) + "?ref=" + DeviceIds.getUniqueDeviceId() + "/#" + context.getString(R.string.website_1) + AnalyticsHub.formatUrl(
                    context.getString(R.string.app_url)
                ) + "下载"
                // Inputs are the share link, a size of 200dp in pixels, and the mipmap drawable as
                // a bitmap (null if the resource cannot be loaded).
                qrBitmap = ms3.b(shareText, context.dpToPx(200f)
                    .toInt(), ResourcesCompat.getDrawable(resources, R.mipmap.c, null)?.toBitmap())

                // 切换回主线程
                withContext(Dispatchers.Main) {
                    //在主线程刷新视图
                    findViewById<Button>(R.id.wz).isEnabled = true
                    // The copy button is enabled here too, although it was never disabled in this
                    // method.
                    findViewById<Button>(R.id.x0).isEnabled = true
                    findViewById<ImageView>(R.id.cv).setImageDrawable(
                        BitmapDrawable(resources, qrBitmap)
                    )
                }

                // Runs after the main-thread block has set the image, so the snapshot includes the
                // bitmap.
                shareImage = captureView(findViewById(R.id.x3))
            }
        }


        findViewById<Button>(R.id.wz).setOnClickListener(object : DoubleClickListener {
            override fun onNoDoubleClick(v: View?) {
                // The button is enabled before the snapshot on the IO dispatcher is assigned, so a
                // click in that gap finds null and captures the card here.
                if (shareImage == null) {
                    shareImage = captureView(findViewById(R.id.x3))
                }
                val image = shareImage!!

                val title = context.getString(R.string.app_name)

                // No share target is set for the image and title, so this click always fails.
                throw NullPointerException()
            }
        })

        findViewById<Button>(R.id.x0).setOnClickListener(object : DoubleClickListener {
            override fun onNoDoubleClick(v: View?) {
                val index = DEFAULT_INDEX
                val declaredText = String.format(
                    context.getString(R.string.share_text),
                    "[" + context.getString(R.string.app_name) + "]"
                )
                // Joins the formatted share line, the app name with its website, the description,
                // the invite code and the referral link with the device id as ref, each on its own
                // part of the message.
                val text =
                    declaredText + "【" + context.getString(R.string.app_name) + "(" + context.getString(R.string.website) + AppConfigHelper.getAppWebSite() + ")" + context.getString(
                        R.string.is_a
                    ) + context.getString(R.string.app_info) + "】" + context.getString(R.string.share_last_text) + "\n" + context.getString(
                        R.string.invitation
                    ) + ": " + AppConfigHelper.getInviteCode() + "\n" + AppConfigHelper.getAppWebSite(
                        true
                    ) + "?ref=" + DeviceIds.getUniqueDeviceId()

                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip has a null label, so only the text itself is offered to paste targets.
                cmb.setPrimaryClip(ClipData.newPlainText(null, text))
                AnalyticsHub.showMessage(context.getString(R.string.copy_share_text_success))
                // Records the completed share with code 4, then the popup closes.
                AnalyticsEvents.trackShareAppDone(4)


                dismiss()
            }
        })
        val webText = context.getString(R.string.website) + AppConfigHelper.getAppWebSite()
        mSpannable = SpannableString(webText)
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.b0)
        )
        // Colours only the character at index 7 (the end index 8 is exclusive); if webText is
        // shorter than 8 characters, setSpan throws IndexOutOfBoundsException.
        mSpannable.setSpan(colorSpan, 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        (findViewById<View>(R.id.a3q) as TextView).text = mSpannable
    }

    /**
     * capture a View and return the Bitmap.
     *
     * @param view View
     */
    private fun captureView(view: View): Bitmap {
        // Sized to the view's current layout, so a view not yet measured (width or height 0) makes
        // createBitmap throw IllegalArgumentException.
        val bmp = Bitmap.createBitmap(
            view.width, view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmp)
        // Shifts by the negative scroll offset so the visible scrolled content lands at the
        // bitmap's origin.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return bmp
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
