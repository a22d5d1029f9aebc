/*
 * Builds a simple progress dialog entirely in code, without a layout file: a vertical, centred
 * LinearLayout holding a ProgressBar above a TextView. The message and whether the dialog can be
 * cancelled come from a Builder. The one-argument constructor passes a default Builder, which
 * gives an empty message and a cancellable dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anime.free.hd.R;

/**
 * The screens' loading dialog: a spinner over a message (the TextView R.id.x_, which the base
 * activities update in place).
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        this(context, new Builder(context));
    }

    public LoadingDialog(Context context, Builder builder) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // This is 24 dp converted to pixels, so at density 2.0 each side gets 48 px of padding.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setId(R.id.x_);
        message.setText(builder.message);
        content.addView(message);
        setContentView(content);
        // With the default true, the back key dismisses the dialog.
        setCancelable(builder.cancelable);
    }

    public static final class Builder {
        /**
         * The dialog itself is built from the constructor's context argument, not from this field.
         */
        public final Context context;
        /**
         * The message is empty by default, so a default dialog shows only the spinner.
         */
        public String message = "";
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
