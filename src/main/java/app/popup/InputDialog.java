/*
 * Centered dialog with a text field, a confirm button and a loading view, at least 80% of the
 * screen high and 70% wide. onCreate must run first: it binds the three views, makes the dialog
 * the button's click listener and the field's text watcher. Each edit enables the button only
 * while the text is non-empty. A confirm tap goes through the one-second debounce to
 * onNoDoubleClick, which launches ChangePwdCoroutine with this dialog in the dialog's lifecycle
 * scope.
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

import unnamed.ChangePwdCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtils;
import unnamed.SysUser;
import androidx.lifecycle.LifecycleOwnerKt;

public final class InputDialog extends CenterPopupView implements TextWatcher, DoubleClickListener {

    public SysUser userInfo;
    public EditText mEdtPwd;
    public Button mButton;
    public View mLoadingView;

    public InputDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public int getImplLayoutId() {
        return R.layout.i2;
    }

    public int getMinimumHeight() {
        // E.g. a 2000 px high screen gives a minimum of 1600 px; width works the same way at 70%,
        // so 1080 px gives 756.
        return (int) ((float) ScreenUtils.getScreenHeight(this.getContext()) * 0.8F);
    }

    public int getMinimumWidth() {
        return (int) ((float) ScreenUtils.getScreenWidth(this.getContext()) * 0.7F);
    }

    public final void onCreate() {
        View view = this.findViewById(R.id.iu);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edtName)");
        this.mEdtPwd = (EditText) view;
        view = this.findViewById(R.id.eg);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btnConfirm)");
        this.mButton = (Button) view;
        view = this.findViewById(R.id.oa);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.loadingView)");
        this.mLoadingView = view;
        Button button = this.mButton;
        // The helper always throws; Java cannot tell it never returns, so throw null ends the
        // branch.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButton");
            throw null;
        }
        // mButton is assigned before the text watcher is added, because afterTextChanged reads it
        // on the first edit.
        button.setOnClickListener(this);
        EditText edtPwd = this.mEdtPwd;
        if (edtPwd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEdtPwd");
            throw null;
        }
        edtPwd.addTextChangedListener((TextWatcher) this);
    }

    public void afterTextChanged(Editable s) {
        EditText edtPwd = this.mEdtPwd;
        if (edtPwd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEdtPwd");
            throw null;
        }
    String text = edtPwd.getText().toString();
    Button button = this.mButton;
    if (button == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mButton");
      throw null;
    }
    // One character enables confirm and clearing the field disables it; until the first edit the
    // button keeps whatever state it already had.
    button.setEnabled(text.length() > 0);
  }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onNoDoubleClick(View v) {
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        } else {
            viewId = null;
        }
        // viewId is null when v is null, so only a non-null view with the confirm id starts the
        // coroutine; the coroutine is tied to this popup's lifecycle scope.
        if (viewId != null && viewId == R.id.eg) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePwdCoroutine(this, null));
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Routes clicks through the same debounce as the interface default: the last accepted time is
     * kept in the view's tag, so taps within 1000 ms of it are dropped.
     */
    @Override
    public void onClick(View v) {
        DoubleClickListener.Debounce.dispatch(this, v);
    }
}
