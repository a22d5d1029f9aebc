/*
 * Drives an invitation screen that shows the user's own invite code, lets them copy or share it,
 * and lets them redeem someone else's referral code. onViewCreated fills the views, registers the
 * fragment as text watcher and click listener, and starts background updates, while onResume
 * requests mine records. A redemption is checked locally first, then a loading dialog is shown, an
 * encrypted request is sent and the result comes back through an anonymous ResponseObserver.
 * AppConfigHelper.myReferCode is the shared state: once it is stored, updateReferCodeVisibility
 * swaps the redeem layout for the one showing the recorded code.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import anime.free.hd.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import ggg.dd.databinding.FragmentInvitationBinding
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.popup.DoubleClickListener
import app.popup.SharePopupView
import unnamed.AnalyticsHub as AppSystemAccess
import unnamed.AppUtils2.getLifecycleScope
import unnamed.ApiRepository.INSTANCE as ApiRepository

/** The binding as the screen's code reads it (LazyLoadFragment holds it as the property binding). */
private fun InvitationFragment.getBinding() = binding

class InvitationFragment : LazyLoadFragment<FragmentInvitationBinding>(), TextWatcher,
    DoubleClickListener {
    /** A member, so the screen's getBinding() calls never weigh other classes' getBinding() extensions. */
    @JvmName("invitationBinding")
    fun getBinding(): FragmentInvitationBinding = binding

    var maxLength = 10
    var hasLoaded = false
    var lastUpdateTime: Long = 0

    override fun onLazyLoad() {
    }

    /**
     * Exactly one of the two layouts is shown: a null or blank stored refer code shows the redeem
     * layout, and any other value shows the my-refer-code layout.
     */
    fun updateReferCodeVisibility() {
        //刷新自己的推荐码
        val myReferCode = AppConfigHelper.myReferCode
        if (myReferCode.isNullOrBlank()) {
            getBinding().codeRedeemLy.visibility = View.VISIBLE
            getBinding().myReferCodeLy.visibility = View.GONE
        } else {
            getBinding().codeRedeemLy.visibility = View.GONE
            getBinding().myReferCodeLy.visibility = View.VISIBLE
        }
    }

    /**
     * Enables the get-code button only at three or more characters, spaces included: "AB" leaves
     * it disabled, "ABC" enables it.
     */
    override fun afterTextChanged(s: Editable?) {
        val code = getBinding().edtCode.text.toString()
        getBinding().btnGetCode.setEnabled(code.length >= 3)
    }

    override fun onResume() {
        super.onResume()

        // Each resume repeats the mine-records request for as long as hasLoaded is false.
        if (!hasLoaded) {
            ApiRepository.getMineRecords(this, MineRecordsObserver(this));
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the IO dispatcher in the fragment's lifecycle scope, using the refer count held
        // in AppConfigHelper at this moment.
        getLifecycleScope(this).launch(Dispatchers.IO) {
            updateForeverVipCoroutine(AppConfigHelper.myReferCount)
        }

        updateReferCodeVisibility()
        getBinding().invitationTv.setText(AppConfigHelper.getInviteCode())
        getBinding().edtCode.addTextChangedListener(this)
        // All three controls report to onNoDoubleClick, which branches on the clicked view's id.
        getBinding().btnGetCode.setOnClickListener(this)
        getBinding().btnShare.setOnClickListener(this)
        getBinding().copy.setOnClickListener(this)
        getLifecycleScope(this).launch(Dispatchers.IO) {
            updateReferCount()
        }


        val myReferCode = AppConfigHelper.myReferCode
        // Referrals are fetched only while no refer code is stored, the same condition that shows
        // the redeem layout.
        if (myReferCode.isNullOrBlank()) {
            ApiRepository.getMyReferrals(this, MyReferralsObserver(this))
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            // Puts the invite code on the clipboard as unlabeled plain text, then shows a success
            // toast.
            R.id.go -> {
                val systemService =
                    FrameworkData.context
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                systemService.setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        AppConfigHelper.getInviteCode()
                    )
                );
                AppSystemAccess.showSuccessToast(
                    getString(R.string.copy_invite_success)
                )
            }

            R.id.ej -> {
                // Rejects redeeming one's own code without any network call; the entered text is
                // trimmed for this comparison, so " ABC " matches an invite code of ABC.
                if (!AppConfigHelper.getInviteCode().isNullOrBlank()
                    && getBinding().edtCode.text.toString().trim() == AppConfigHelper.getInviteCode()
                ) {
                    AppSystemAccess.showToast(
                        R.string.refer_error_self
                    )
                    return
                }
                val referObserver = object :
                    ResponseObserver<String>() {
                    override fun onSuccess(key: String) {
                        hideLoadingDialog()
                        // Stores the field's text as it reads when the success arrives, then
                        // updateReferCodeVisibility hides the redeem layout.
                        AppConfigHelper.setMyReferCode(getBinding().edtCode.text.toString())
                        updateReferCodeVisibility()
                        AppSystemAccess.showSuccessToast(
                            getString(R.string.refer_success)
                        )
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        hideLoadingDialog()
                        // Maps server codes to messages: 902 with input ABC gives "[ABC]" followed
                        // by the redeem_error string, 900 gives the self-referral message, and any
                        // other code yields null.
                        val errorMsg: String? = when (code) {
                            902 -> {
                                StringBuilder().append('[').append(getBinding().edtCode.text)
                                    .append(']').append(getString(R.string.redeem_error))
                                    .toString()
                            }

                            900 -> {
                                getString(R.string.refer_error_self)
                            }

                            else -> {
                                null
                            }
                        }
                        // Unmapped codes show the generic network error and keep the entered text;
                        // mapped codes show their own message and clear the field.
                        if (errorMsg.isNullOrBlank()) {
                            AppSystemAccess.showErrorToast(
                                getString(R.string.net_error)
                            )
                        } else {
                            AppSystemAccess.showErrorToast(
                                errorMsg
                            )
                            getBinding().edtCode.setText("")
                        }


                    }

                    // Tells the observer to decode the response body as a String.
                    override fun getType2(): Type =
                        ReferCodeTypeToken().type


                }
                // Both callbacks of referObserver call hideLoadingDialog, which pairs with this
                // call.
                showLoadingDialog()
                val code = getBinding().edtCode.text.toString()
                // The request carries the device id, app pid, channel and entered code; the !!
                // makes a null pid throw before anything is sent.
                val metaRequest = MetaSyncRequest().apply {
                    uid = DeviceIds.getUniqueDeviceId()
                    pid = AppConfigHelper.getAppPid()!!
                    channel = ChannelUtils.getChannel(FrameworkData.context)
                    this@apply.code = code
                }

                // The request object is serialized to JSON with Gson, encrypted, wrapped in
                // RsaRequest and sent through referCode, with results delivered to referObserver.
                MetaRequestHelper.subscribe(
                    this,
                    unnamed.ApiRepository.appRsaService.referCode(
                        RsaRequest(
                            AppSystemAccess.encrypt(
                                com.google.gson.Gson().toJson(metaRequest)
                            )
                        )
                    ), referObserver
                )
            }

            R.id.eo -> {
                // Because of destroy-on-dismiss, each click builds a fresh share popup around the
                // app share url.
                val popupInfo = PopupInfo()
                popupInfo.isMoveUpToKeyboard = false
                popupInfo.isRequestFocus = true
                popupInfo.isDestroyOnDismiss = true
                val sharePopup: BasePopupView = SharePopupView(
                    requireContext(),
                    AppConfigHelper.appShareUrl,
                    0,
                    FrameworkData.fileProvider,
                )
                sharePopup.popupInfo = popupInfo
                sharePopup.show()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {
        const val DEFAULT_FLAG = 0x0

        /**
         * Runs the same background update as onViewCreated, but with a count supplied by the
         * caller instead of the stored refer count.
         */
        fun startCountdown(fragment: InvitationFragment, count: Int) {
            getLifecycleScope(fragment).launch(Dispatchers.IO) {
                fragment.updateForeverVipCoroutine(count)
            }
        }
    }
}
