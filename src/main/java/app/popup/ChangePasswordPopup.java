/*
 * Shows a centered dialog with two password fields and a button, and keeps the button enabled only
 * while both entries are at least six characters long and identical. onCreate binds the views and
 * registers the popup itself as the button's click listener and as the text watcher of both
 * fields. It must run before any text or click callback uses those fields. A button click goes
 * through DoubleClickListener.Debounce.dispatch, and onNoDoubleClick then launches
 * ChangePasswordTask, given this popup, on the popup's lifecycle scope.
 */
package app.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ChangePasswordTask;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.AppUtils2;
import unnamed.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordPopup extends CenterPopupView implements TextWatcher, DoubleClickListener {
    /**
     * Bound in onCreate and null before it; the Kotlin Intrinsics checks below turn a null here
     * into an uninitialized-property exception.
     */
    public EditText mEdtPwd;
    public EditText mEdtPwd2;
    public Button mButton;
    public View mLoadingView;

    public ChangePasswordPopup(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.i3;
    }

    @Override
    public int getMinimumWidth() {
        // Seventy percent of the screen width, truncated toward zero: a 1080-pixel-wide screen
        // gives 756.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.70F);
    }

    @Override
    public int getMinimumHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8F);
    }

    @Override
    public final void onCreate() {
        // Each checkNotNullExpressionValue throws a NullPointerException if the layout lacks the
        // id, so a layout mismatch fails here rather than at first use.
        View findViewById = this.findViewById(R.id.iv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.edtPwd)");
        this.mEdtPwd = (EditText) findViewById;
        View findViewById2 = this.findViewById(R.id.iw);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.edtPwd2)");
        this.mEdtPwd2 = (EditText) findViewById2;
        View findViewById3 = this.findViewById(R.id.ee);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.btnChangePwd)");
        this.mButton = (Button) findViewById3;
        View findViewById4 = this.findViewById(R.id.oa);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.loadingView)");
        this.mLoadingView = findViewById4;
        Button button = this.mButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButton");
        }

        button.setOnClickListener(this);
        EditText edtPwd = this.mEdtPwd;
        if (edtPwd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEdtPwd");
        }

        edtPwd.addTextChangedListener(this);
        EditText edtPwd2 = this.mEdtPwd2;
        if (edtPwd2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEdtPwd2");
        }

        edtPwd2.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        DoubleClickListener.Debounce.dispatch(this, v);
    }

    public void onNoDoubleClick(View v) {
        Integer id;
        if (v != null) {
            id = v.getId();
        } else {
            id = null;
        }

        // A null view yields a null id and is ignored; only the change-password button's id starts
        // the task, launched with default start on an empty coroutine context.
        if (id != null && id == R.id.ee) {
            BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePasswordTask(this, null));
        }

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Recomputes the enabled state from both fields on any edit to either one, because the watcher
     * is shared and does not know which field changed. For example "abc123" twice enables the
     * button, while "abc12" in either field (five characters) or "abc123" against "abc124"
     * disables it.
     */
    public void afterTextChanged(Editable s) {
        EditText edit = this.mEdtPwd;
        if (edit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEdtPwd");
        }

        String pwd = edit.getText().toString();
        edit = this.mEdtPwd2;
        if (edit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEdtPwd2");
        }

        String pwd2 = edit.getText().toString();
        Button button = this.mButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButton");
        }

        button.setEnabled(pwd.length() >= 6 && pwd2.length() >= 6 && Intrinsics.areEqual(pwd, pwd2));
    }
}
