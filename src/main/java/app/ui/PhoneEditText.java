/*
 * An AppCompatEditText that adds only a space-stripping read; what the user types and sees is left
 * untouched.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The phone number field of the login screen. The number may be typed with spaces between digit
 * groups; the login reads it without them.
 */
public class PhoneEditText extends AppCompatEditText {
    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The typed text with every space removed, e.g. "138 0013 8000" gives "13800138000".
     */
    public String getTextWithoutSpace() {
        Editable text = getText();
        // A null getText result becomes an empty string. Only the plain space character is
        // removed, so tabs and other whitespace stay.
        return text == null ? "" : text.toString().replace(" ", "");
    }
}
