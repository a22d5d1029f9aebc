/*
 * Encodes text as a QR bit matrix of exactly the requested size and paints it pixel by pixel into
 * a bitmap. A logo can optionally be stamped over the center.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR codes of the share popups, drawn with zxing: a square bitmap of the given side in pixels,
 * with the app icon in its middle when one is given.
 */
object QrCodeGenerator {
    @JvmStatic
    fun createQrBitmap(text: String?, size: Int, logo: Bitmap?): Bitmap? {
        // Empty text or a non-positive size gives null instead of an exception.
        if (text.isNullOrEmpty() || size <= 0) return null
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            // High correction keeps the code readable under the icon.
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1,
        )
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints)
        // Pixels are row-major: index it maps to x = it % size and y = it / size, so with size
        // 200, index 201 is (1, 1).
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        if (logo != null) {
            // The logo takes a fifth of the side: size 200 gives a 40-pixel logo from 80 to 120. A
            // null source rectangle scales the whole logo into it.
            val side = size / 5
            val left = (size - side) / 2
            Canvas(bitmap).drawBitmap(logo, null, Rect(left, left, left + side, left + side), null)
        }
        return bitmap
    }
}
