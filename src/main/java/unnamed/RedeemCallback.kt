/*
 * Closes the loading dialog on both outcomes; success refreshes the user so the new balance shows.
 */
package unnamed

import anime.free.hd.R

/**
 * Answer to VipBuyFragment's redeem request. A refused code shows "[code]" and the redeem error; an
 * accepted one reloads the balance from the server.
 */
class RedeemCallback(private val fragment: VipBuyFragment, private val code: String) : ResponseObserver<String>() {
    override fun onSuccess(result: String?) {
        fragment.hideLoadingDialog()
        AnalyticsHub.showToast(R.string.setting_success)
        fragment.fetchUserInfo()
    }

    override fun onFailure(code: Int, message: String?) {
        fragment.hideLoadingDialog()
        // this.code is the redeem code from the constructor, not the server's failure code: code
        // ABC shows [ABC] and then the error text.
        AnalyticsHub.showErrorToast("[" + this.code + "]" + fragment.getString(R.string.redeem_error))
    }
}
