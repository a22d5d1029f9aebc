/*
 * Shows a bottom popup that builds a referral link from the app website and device id and turns it
 * into a QR code on the IO dispatcher. It then switches to the main thread to enable the buttons
 * and show the code, and snapshots the layout x3 into shareBitmap. The save button writes that
 * snapshot to the album. The copy button assembles a longer invite text, puts it on the clipboard,
 * tracks the share and dismisses the popup. getShareCoin posts an event through ApiRepository and
 * updates the stored coin count when it succeeds.
 */
package app.popup

import androidx.core.content.ContextCompat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.AnalyticsEvents
import unnamed.AnalyticsHub
import unnamed.ApiRepository.INSTANCE as ApiRepository
import unnamed.AppConfigHelper
import unnamed.FrameworkData
import unnamed.CoinEventEntity
import unnamed.DeviceIds
import unnamed.QrCodeUtils
import unnamed.ResponseObserver
import unnamed.dp2px

/**
 *
 * @des  推荐app
 */
class SharePopup(ctx: Context) : BottomPopupView(ctx) {

    /**
     * Written on the IO dispatcher in onCreate and encoded into the QR code; the copy handler
     * builds its own text instead of reading this.
     */
    private var shareText: String? = null
    /**
     * Snapshot of the view x3, set after the QR code is shown, or on the first save tap if that
     * comes earlier.
     */
    private var shareBitmap: Bitmap? = null

    /**
     * 返回自定义弹窗的布局
     */
    override fun getImplLayoutId(): Int {
        return R.layout.win_share_app_view
    }


    /**
     * 生命周期
     */
    override fun onCreate() {

        // Save starts disabled so it cannot be tapped before the QR code exists.
        findViewById<Button>(R.id.wz).isEnabled = false

        //不是会员功能时隐藏
        if (!FrameworkData.appBaseConfig.isVipFunction){
            findViewById<View>(R.id.a2j).visibility = View.GONE
        }

        // lifecycleScope ties this coroutine to the popup's lifecycle, so it is cancelled when
        // that lifecycle is destroyed.
        lifecycleScope.launch {
            //二维码
            var qrcodeBitmap: Bitmap? = null

            withContext(Dispatchers.IO) {
                // Link shape: getAppWebSite(true) + "?ref=" + device id + "/#" + the website_1
                // string + getAppWebSite() + a fixed suffix.
                shareText = AppConfigHelper.getAppWebSite(true)+ "?ref=" + DeviceIds.getUniqueDeviceId() +"/#"+ getContext().getString(R.string.website_1) + AppConfigHelper.getAppWebSite()+"下载"
                //生成二维码
                qrcodeBitmap = QrCodeUtils.createQrCode(shareText, context.dp2px(80F).toInt(), null)

                // View changes must run on the main thread, so the coroutine switches there before
                // enabling the buttons and showing the code.
                withContext(Dispatchers.Main) {
                    //显示二维码并启用按钮

                    findViewById<Button>(R.id.wz).isEnabled = true
                    findViewById<Button>(R.id.x0).isEnabled = true
                    findViewById<ImageView>(R.id.cv).setImageDrawable(BitmapDrawable(getResources(), qrcodeBitmap))

                }
                // This runs only after the Main block returns, so the buttons are already enabled
                // and a tap can arrive before this assignment.
                shareBitmap = captureView(findViewById<View>(R.id.x3))
            }
        }

        //保存图片
        findViewById<Button>(R.id.wz).setOnClickListener(object : DoubleClickListener {
            override fun onNoDoubleClick(v: View) {
                // Covers a tap that lands before the coroutine has stored the snapshot.
                if (shareBitmap == null){
                    shareBitmap = captureView(findViewById<View>(R.id.x3))
                }
                shareBitmap!!.saveFileToAlbum(context, context.getString(R.string.app_name), null)
            }
        })


        //复制内容
        findViewById<Button>(R.id.x0).setOnClickListener(object : DoubleClickListener {
            override fun onNoDoubleClick(v: View) {

                // Each template's format slot is filled with the app name.
                val shareTextTemplate = String.format(context.getString(R.string.share_text_2),context.getString(R.string.app_name))
                val textTemplate = String.format(context.getString(R.string.share_text),context.getString(R.string.app_name))
                // Order: share_text_2, "】", share_text, "【", app name, "(website + site)", is_a,
                // app_info, "】", share_last_text, then an invitation-code line and the same ?ref=
                // link as the QR code, without its "/#" tail.
                var textContent = shareTextTemplate + "】" +textTemplate + "【" + context.getString(R.string.app_name) +
                        "("+context.getString(R.string.website)+AppConfigHelper.getAppWebSite()+")" +
                        context.getString(R.string.is_a) + " " + context.getString(R.string.app_info) + "】" + context.getString(R.string.share_last_text)
                        + "\n" + context.getString(R.string.invitation) + ": " + AppConfigHelper.getInviteCode() + "\n" +
                        AppConfigHelper.getAppWebSite(true) + "?ref=" + DeviceIds.getUniqueDeviceId()
                //复制链接
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip has a null label; only the text is copied.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, textContent))
                AnalyticsHub.showSuccess(context.getString(R.string.copy_share_text_success))
                AnalyticsEvents.trackShareAppDone(4)

                //关闭窗口
                dismiss()
            }
        })

        // The model is null, so Glide shows the placeholder c1 in ql, because no fallback or error
        // drawable is set.
        Glide.with(context)
            .apply { setDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)) }
            .load(null as String?)
            .centerCrop()
            .placeholder(R.drawable.c1)
            .into(findViewById<ImageView>(R.id.ql))

        //介绍
    val title = findViewById<TextView>(R.id.qr)
        title.text = null
    val introduce = findViewById<TextView>(R.id.qn)
        introduce.text = Html.fromHtml("")
    //官网地址
        mSpannable = SpannableString(context.getString(R.string.website) + AppConfigHelper.getAppWebSite())
        // Colours only the character at index 7. The text must therefore be at least 8 characters
        // long, or setSpan throws.
        mSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.bx)),
            7,
            8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val website = findViewById<TextView>(R.id.a3q)
        website.text = mSpannable
    }

    private fun captureView(view: View): Bitmap {
        // The view must already be laid out; a width or height of zero makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Shifting by the negative scroll offsets puts the scrolled-to area at the bitmap's
        // origin.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return bitmap
    }

    private fun getShareCoin() {
        // getType2 supplies the TypeToken type that the observer uses to parse a CoinEventEntity.
        ApiRepository.postVipEvent(object : ResponseObserver<CoinEventEntity>() {
            override fun onSuccess(bp: CoinEventEntity?) {
                try {
                    // If bp is null, the message ends in "null".
                    AnalyticsHub.showSuccess(context.getString(R.string.app_share_coin) + bp?.value)
                    // The coin value changes only when the amount is present.
                    bp?.amount?.toInt()?.let { AppConfigHelper.coin = it }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            override fun onFailure(error: Int, msg: String?) {
                Timber.e(msg)
                try {
                    // Shows the error message with the server message appended; exceptions thrown
                    // while building or showing it are only logged.
                    AnalyticsHub.showError(context.getString(R.string.app_share_coin) + context.getString(R.string.error_msg) + ":" + msg)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            override fun getType2(): Type? {
                return object : TypeToken<CoinEventEntity?>() {}.type
            }
        })
    }

    /**
     * Assigned in onCreate before it is read; any access before then throws.
     */
    private lateinit var mSpannable: SpannableString

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
