/*
 * Collects feedback text in a bottom sheet and either hands it to a caller's TextCallback or posts
 * it through ApiRepository. onCreate binds the text field, post button, loading view and type
 * spinner. It applies any non-blank hint and button text and registers this popup as both text
 * watcher and click listener. Typing enables the post button only while the field has text. Clicks
 * pass through DoubleClickListener.Debounce to onNoDoubleClick, which submits. Without a callback,
 * the text, optionally followed by extraText on a new line, is posted with the spinner position as
 * its type.
 */
package app.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ApiRepository;
import unnamed.FeedbackResultCallback;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.TextCallback;

public final class FeedbackPopup extends BottomPopupView implements TextWatcher, DoubleClickListener {
    public String hintText;
    public String postButtonText;
    public TextCallback callback;
    public String extraText;
    public EditText editText;
    public Button postButton;
    public View loadingView;
    public Spinner typeSpinner;

    public FeedbackPopup(Context ctx) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    /**
     * Server-post mode with extra context: when posting, extraText is appended below the user's
     * text.
     */
    public FeedbackPopup(Context ctx, String extraText) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        this.extraText = extraText;
    }

    /**
     * Callback mode: the typed text goes to callback instead of the server, and extraText is
     * cleared so nothing is appended.
     */
    public FeedbackPopup(Context ctx, String hintText, String postBtnText, TextCallback callback) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        this.hintText = hintText;
        this.postButtonText = postBtnText;
        this.callback = callback;
        extraText = null;
    }

    public final void onCreate() {
        View edtText = findViewById(R.id.j0);
        Intrinsics.checkNotNullExpressionValue(edtText, "findViewById(R.id.edtText)");
        this.editText = (EditText) edtText;

        View btnPost = findViewById(R.id.em);
        Intrinsics.checkNotNullExpressionValue(btnPost, "findViewById(R.id.btnPost)");
        this.postButton = (Button) btnPost;

        View loading = findViewById(R.id.cp);
        Intrinsics.checkNotNullExpressionValue(loading, "findViewById(R.id.animation_view)");
        this.loadingView = loading;

        View spType = findViewById(R.id.xv);
        Intrinsics.checkNotNullExpressionValue(spType, "findViewById(R.id.sp_type)");
        this.typeSpinner = (Spinner) spType;

        // Kotlin's throwUninitializedPropertyAccessException always throws, so the null assignment
        // after it never runs; the same pattern guards each later field read.
        EditText editText = this.editText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edtText");
            editText = null;
        }
        editText.addTextChangedListener(this);
        
        String hintText = this.hintText;
        // A null or blank hint keeps the hint set in the layout; the button text below follows the
        // same rule.
        if (hintText != null && !StringUtils.isBlank(hintText)) {
            TextView textView = this.editText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("edtText");
                textView = null;
            }
            textView.setHint(this.hintText);
        }

        String btnText = this.postButtonText;
        if (btnText != null && !StringUtils.isBlank(btnText)) {
            TextView textView = this.postButton;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnPost");
                textView = null;
            }
            textView.setText(this.postButtonText);
        }

        Button button = this.postButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPost");
            button = null;
        }
        button.setOnClickListener(this);
    }

    public void afterTextChanged(Editable editable) {
        Button button = null;
        EditText editText2 = this.editText;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edtText");
            editText2 = null;
        }
        String thisz = editText2.getText().toString();
        Button button2 = this.postButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPost");
        } else {
            button = button2;
        }
        // The check is length() > 0, so a field holding only spaces still enables the button.
        button.setEnabled(thisz.length() > 0);
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    public void onNoDoubleClick(View view) {
        boolean addExtra;
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // Only the post button is handled; a click on any other view, or a null view, does
        // nothing.
        if (valueOf != null && valueOf.intValue() == R.id.em) {
            TextCallback callback = this.callback;
            // With a callback set, no request is made and the loading view stays hidden; the popup
            // closes right after handing over the text.
            if (callback != null) {
                TextView textView = this.editText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtText");
                    textView = null;
                }
                callback.onTextSubmitted(textView.getText().toString());
                dismiss();
                return;
            }
            View view2 = this.loadingView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loading");
                view2 = null;
            }
            // 0 is View.VISIBLE, so the loading animation shows while the request runs; this
            // method neither hides it again nor dismisses the popup.
            view2.setVisibility(0);
            String obj = this.extraText;
            if (obj == null || StringUtils.isBlank(obj)) {
                addExtra = false;
            }
            else {
                addExtra = true;
            }

            String prependString = "";
            if (addExtra) {
                StringBuilder sb = new StringBuilder();
                TextView textView2 = this.editText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtText");
                    textView2 = null;
                }
                // For example, text "no sound" with extraText "ep 12" becomes "no sound\nep 12".
                obj = sb.append((Object) textView2.getText()).append('\n').append(this.extraText).toString();
            }
            else {
                TextView textView = this.editText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtText");
                    textView = null;
                }
                prependString = textView.getText().toString();
                obj = prependString;
            }

            ApiRepository apiRepository = ApiRepository.INSTANCE;
            Spinner spinner = this.typeSpinner;
            if (spinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFeedBackType");
                spinner = null;
            }
            FeedbackResultCallback resultCallback = new FeedbackResultCallback(this);
            // The spinner's selected index is sent as the feedback type, and
            // FeedbackResultCallback receives this popup so it can react to the result.
            ApiRepository.postMessage(obj, spinner.getSelectedItemPosition(), this, resultCallback);
        }
    }

    public int getImplLayoutId() {
        return R.layout.i4;
    }

    /**
     * 70% of the screen height; for example, a 2000 px screen gives 1400 px.
     */
    public int getMaxHeight() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        return (int)(ScreenUtils.getScreenHeight(context) * 0.7f);
    }

    @Override
    public final void onClick(View view) {
        // Clicks are handed to DoubleClickListener.Debounce with this popup; the button handling
        // itself is in onNoDoubleClick.
        DoubleClickListener.Debounce.dispatch(this, view);
    }
}
