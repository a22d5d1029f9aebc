/*
 * Runs the phone-number login screen: it builds the agreement link text, wires the buttons and
 * both input fields, and sends either a login request or an activation-code sync. onCreate loads
 * phoneAreaList through a background coroutine when it is empty, and otherwise calls
 * refreshPhoneArea at once. refreshPhoneArea picks the current dial-code entry, restores the saved
 * number and code, and shows the country label. afterTextChanged enables the login button only
 * while both fields are long enough. Clicks pass through the DoubleClickListener debounce into
 * onNoDoubleClick, which branches on the view id.
 */
package app.search;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BasePopupView;

import app.popup.DoubleClickListener;
import app.popup.SearchPopup;

import ggg.dd.databinding.ActivityLoginBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

import unnamed.ApiRepository;
import unnamed.AppConfigHelper;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.DeviceIds;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadPhoneAreasCoroutine;
import unnamed.MetaPhoneAreaEntity;
import unnamed.OnItemSelectedListener;
import unnamed.PhoneLoginCallback;
import com.lxj.xpopup.core.PopupInfo;
import unnamed.RegisterRequest;
import unnamed.WindowStyler;
import unnamed.StringUtils;

public final class LoginActivity extends BaseActivity implements TextWatcher, DoubleClickListener {

    /**
     * Set in createContentView; every other method reads its views, so they need that call to have
     * happened first.
     */
    public ActivityLoginBinding binding;
    /**
     * Dial-code entries shared by the country match in refreshPhoneArea and by the picker popup;
     * onCreate starts a load only when this list is empty.
     */
    public final ArrayList<MetaPhoneAreaEntity> phoneAreaList = new ArrayList<>();
    /**
     * Current dial-code entry chosen in refreshPhoneArea; submitLogin calls getPhone_code on it
     * without a null check, so it must be set before a login is sent.
     */
    public MetaPhoneAreaEntity metaPhoneAreaEntity;
    /**
     * Created on the first picker click and then kept, since the popup is not destroyed on
     * dismiss; later clicks just show it again.
     */
    public SearchPopup areaPickerPopup;
    public SpannableString mSpannable;

    @Override
    public final View createContentView() {
        ActivityLoginBinding inflate = ActivityLoginBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void initAdSession() {
        super.initAdSession();
        WindowStyler.applyStyle(this);
    }

    /**
     * Builds the full phone number and sends it with the trimmed verification code. Under +86 the
     * number goes without a prefix; any other code is prepended, so code +1 with input 5551234567
     * becomes +15551234567. The result is handled by PhoneLoginCallback, which receives the same
     * phone and request.
     */
    public final void submitLogin() {
        String phone;
        if (Intrinsics.areEqual(metaPhoneAreaEntity.getPhone_code(), "+86")) {
            phone = kotlin.text.StringsKt.trim(binding.edtTel.getTextWithoutSpace()).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            phone = builder.append(metaPhoneAreaEntity.getPhone_code()).append(kotlin.text.StringsKt.trim(binding.edtTel.getTextWithoutSpace()).toString()).toString();
        }

        Objects.requireNonNull(Timber.Forest);

        String trim = kotlin.text.StringsKt.trim(binding.edtCode.getText().toString()).toString();

        String uniqueDeviceId = DeviceIds.getUniqueDeviceId();
        Intrinsics.checkNotNullExpressionValue(uniqueDeviceId, "getUniqueDeviceId()");
        // Argument order is phone, code, device id, then the configured pid.
        RegisterRequest request = new RegisterRequest(phone, trim, uniqueDeviceId, AppConfigHelper.INSTANCE.getMNewPid());
        ApiRepository.INSTANCE.register(request, this, new PhoneLoginCallback(phone, this, request));
    }

    public final void refreshPhoneArea() {

        Timber.Forest forest = Timber.Forest;
        AppUtils.helper.getCountry2();

        Objects.requireNonNull(forest);
        try {
            String phone = AppConfigHelper.INSTANCE.getUserName();
            binding.edtCode.setText(AppConfigHelper.INSTANCE.getPasswd());

            MetaPhoneAreaEntity metaPhoneAreaEntity;
            // With no user-selected entry stored, the first list entry whose country equals the
            // device country wins. When there is no match, or when a selection exists, the stored
            // phone area entity is used.
            if (AppConfigHelper.INSTANCE.getUserSelectPhoneAreaEntity() == null) {
                Iterator<MetaPhoneAreaEntity> it = phoneAreaList.iterator();

                // Pick the area whose country matches the device country, else the stored default
                MetaPhoneAreaEntity match = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MetaPhoneAreaEntity next = it.next();
                    if (StringUtils.equals(next.getCountry(), AppUtils.helper.getCountry2(), true)) {
                        match = next;
                        break;
                    }
                }
                metaPhoneAreaEntity = match == null ? AppConfigHelper.INSTANCE.getPhoneAreaEntity() : match;
            } else {
                metaPhoneAreaEntity = AppConfigHelper.INSTANCE.getPhoneAreaEntity();
            }

            this.metaPhoneAreaEntity = metaPhoneAreaEntity;
            // Prefix removal runs only when the number starts with the code: a stored +15551234567
            // under +1 shows as 5551234567, while 5551234567 stays as it is.
            if (phone != null && StringUtils.startsWith(phone, metaPhoneAreaEntity.getPhone_code(), false)) {
                MetaPhoneAreaEntity metaPhoneAreaEntity2 = this.metaPhoneAreaEntity;
                Objects.requireNonNull(metaPhoneAreaEntity2);
                phone = StringUtils.removePrefix(phone, metaPhoneAreaEntity2.getPhone_code());
            }

            Objects.requireNonNull(Timber.Forest);

            // Both fields are filled after onCreate attaches this activity as their TextWatcher,
            // so the login button state is recomputed from the restored values.
            binding.edtTel.setText(phone);
            String sourceLanguage = AppConfigHelper.INSTANCE.getSourceLanguage();
            boolean z = false;
            // z is true only for a non-null, non-blank language. Chinese then shows the cn name
            // and any other language the en name, both in the form name(code).
            if (!(sourceLanguage == null || StringUtils.isBlank(sourceLanguage))) {
                z = true;
            }
            if (z && StringUtils.equals(sourceLanguage, Locale.CHINESE.getLanguage(), true)) {
                TextView textView = binding.textCountry;
                StringBuilder builder = new StringBuilder();
                textView.setText(builder.append(metaPhoneAreaEntity.getCn()).append('(').append(metaPhoneAreaEntity.getPhone_code()).append(')').toString());
            } else {
                TextView textView2 = binding.textCountry;
                StringBuilder builder = new StringBuilder();
                builder.append(metaPhoneAreaEntity.getEn());
                builder.append('(')
                        .append(metaPhoneAreaEntity.getPhone_code())
                        .append(')');
                textView2.setText(builder.toString());
            }

        } catch (Exception ignored) {
            Objects.requireNonNull(Timber.Forest);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String phone = binding.edtTel.getTextWithoutSpace();
        String code = binding.edtCode.getText().toString();

        boolean z = false;
        // Both values need at least 6 characters: a 6-digit code with a 5-character phone leaves
        // the button disabled.
        if (phone.length() >= 6 && code.length() >= 6) {
            z = true;
        }
        binding.btnLogin.setEnabled(z);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent().getIntExtra("startLoginType", 1);
        String agreeTips = getString(R.string.login_pact_tip);
        Intrinsics.checkNotNullExpressionValue(agreeTips, "getString(R.string.login_pact_tip)");
        String agree = getString(R.string.login_pact);
        // Tip text followed by the agreement title wrapped in CJK double angle brackets.
        String text = Intrinsics.stringPlus(agreeTips, new StringBuilder().append('\u300a').append(agree).append('\u300b').toString());
        mSpannable = new SpannableString(text);
        int mainColor = ContextCompat.getColor(this, R.color.bx);
        // Highlight the bracketed agreement title that follows the tip text
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mainColor);
        // The span starts right after the tip text and runs to the end, so it colours both
        // brackets and the title. A 10-character tip with a 4-character title colours indices 10
        // to 16.
        mSpannable.setSpan(colorSpan, agreeTips.length(), mSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPact.setText(mSpannable);
        // Debounced through DoubleClickListener.Debounce; an accepted click opens WebViewActivity
        // with the agreement URL and title as extras.
        binding.tvPact.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String url = AppConfigHelper.INSTANCE.getAgreementHtml();
                String title = getString(R.string.login_pact);
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                LoginActivity.this.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                DoubleClickListener.Debounce.dispatch(this, v);
            }
        });
        binding.btnCancel.setOnClickListener(this);
        binding.btnGetCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnClerk.setOnClickListener(this);
        binding.selectCountryCode.setOnClickListener(this);
        binding.edtTel.addTextChangedListener(this);
        binding.edtCode.addTextChangedListener(this);
        // With no areas yet, a loading indicator is shown and LoadPhoneAreasCoroutine runs on the
        // IO dispatcher in the lifecycle scope; refreshPhoneArea is not called on this path.
        if (phoneAreaList.isEmpty()) {
            BaseActivity.showLoading$default(this, null, false, 3, null);
            BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadPhoneAreasCoroutine(this, null));
            return;
        }
        refreshPhoneArea();
    }

    @Override
    public void onNoDoubleClick(View v) {
        // A null view gives a null id, which matches no branch and does nothing.
        Integer id = v != null ? v.getId() : null;
        if (id == null || id.intValue() != R.id.wo) {
            if (id == null || id.intValue() != R.id.ed) {
                if (id == null || id.intValue() != R.id.ek) {
                    if (id != null && id.intValue() == R.id.ef) {
                        finish();
                        return;
                    }
                    return;
                }
                // The button is disabled and loading is shown before either request goes out.
                binding.btnLogin.setEnabled(false);
                BaseActivity.showLoading$default(this, null, false, 3, null);
                // A blank activation field means a phone login through submitLogin. Otherwise the
                // entered activation code is sent with syncDevice and handled by
                // SyncDeviceCallback.
                if (StringUtils.isBlank(binding.edtJhm.getText().toString())) {
                    submitLogin();
                    return;
                } else {
                    String activationCode = binding.edtJhm.getText().toString();
                    Intrinsics.checkNotNullExpressionValue(DeviceIds.getUniqueDeviceId(), "getUniqueDeviceId()");
                    Objects.requireNonNull(Timber.Forest);
                    ApiRepository.INSTANCE.syncDevice(activationCode, this, new SyncDeviceCallback(this));
                    return;
                }
            }
            // Views with id ed or ef both just close the screen.
            finish();
            return;
        }
        BasePopupView view2 = areaPickerPopup;
        if (view2 == null) {
            // A picked entry is stored in the config as Gson JSON and refreshPhoneArea is rerun,
            // so the label and number are rebuilt from what the config now returns.
            SearchPopup helpPopup = new SearchPopup(this, phoneAreaList, new OnItemSelectedListener() {
                @Override
                public final void onItemSelected(Object obj) {
                    MetaPhoneAreaEntity me = (MetaPhoneAreaEntity) obj;
                    Intrinsics.checkNotNullParameter(me, "me");
                    AppConfigHelper config = AppConfigHelper.INSTANCE;
                    String json = new com.google.gson.Gson().toJson(me);
                    Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(me)");
                    config.setPhoneAreaEntity(json);
                    refreshPhoneArea();
                }
            });
            this.areaPickerPopup = helpPopup;
            PopupInfo options = new PopupInfo();
            // Touching outside does not close the picker, and it survives dismissal so the same
            // instance can be shown again; onDestroy dismisses it.
            options.isDismissOnTouchOutside = false;
            options.isDestroyOnDismiss = false;
            helpPopup.popupInfo = options;
            helpPopup.show();
            return;
        }
        view2.show();
    }

    @Override
    public final void onDestroy() {
        try {
            BasePopupView view = this.areaPickerPopup;
            if (view != null) {
                view.dismiss();
            }
        } catch (Exception ignored) {
            Objects.requireNonNull(Timber.Forest);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        DoubleClickListener.Debounce.dispatch(this, v);
    }
}
