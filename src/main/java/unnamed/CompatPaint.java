/*
 * A Paint subclass whose alpha setter first coerces the value, and below API 30 writes it straight
 * into the top byte of the current color. The mode constructors attach a PorterDuff transfer mode,
 * and locale list changes are ignored.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {
    public CompatPaint() {
    }

    public CompatPaint(int i) {
        super(i);
    }

    @Override  // android.graphics.Paint
    public final void setAlpha(int i) {
        if(Build.VERSION.SDK_INT < 30) {
            int alpha = AlphaUtils.coerceAlpha(i);
            int color = this.getColor();
            // Keeps the RGB bits and puts alpha in bits 24 to 31, so a coerced alpha of 0x80 on
            // color 0xFF112233 gives 0x80112233.
            this.setColor(alpha << 24 | color & 0xFFFFFF);
            return;
        }
        super.setAlpha(AlphaUtils.coerceAlpha(i));
    }

    public CompatPaint(PorterDuff.Mode mode) {
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int i, PorterDuff.Mode mode) {
        super(1);
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    @Override  // android.graphics.Paint
    public final void setTextLocales(LocaleList locales) {
    }
}
