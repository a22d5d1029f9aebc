/*
 * Chains the server calls after an avatar upload. registerUser stores the new session and goes on
 * to updateUser when the answer has a sysUser. Every path ends in fetchUserInfo, which redraws
 * from the stored session.
 */
package unnamed

import timber.log.Timber

/**
 * The profile's server steps after an avatar upload. A user without a server profile (sysUser) is
 * registered again with the stored phone and password, then the avatar is saved on the profile.
 */
fun registerUser(request: RegisterRequest, fragment: ProfileFragment, imgUrl: String) {
    ApiRepository.INSTANCE.register(request, fragment, object : ResponseObserver<LoginedEntity>() {
        override fun onSuccess(result: LoginedEntity?) {
            if (result == null) return
            AppConfigHelper.setAppUser(result, request.passwd)
            // No sysUser means there is no profile to attach the avatar to, so the screen is only
            // redrawn.
            result.sysUser?.let { updateUser(it, imgUrl, fragment) } ?: fetchUserInfo(fragment)
        }

        override fun onFailure(code: Int, message: String?) {
            Timber.e("re-register error $code $message")
            AnalyticsHub.showToast(message)
            fetchUserInfo(fragment)
        }
    })
}

/** Saves the uploaded avatar address on the user's server profile, then on the stored session. */
fun updateUser(sysUser: SysUser, imgUrl: String, fragment: ProfileFragment) {
    // The copy changes only the avatar; the other fields go back as the server last sent them.
    ApiRepository.INSTANCE.updateUserInfo(fragment, sysUser.copy(avatar = imgUrl), object : ResponseObserver<String>() {
        override fun onSuccess(result: String?) {
            AppConfigHelper.updateAppUserAvatar(imgUrl)
            fetchUserInfo(fragment)
        }

        override fun onFailure(code: Int, message: String?) {
            AnalyticsHub.showToast(message)
            fetchUserInfo(fragment)
        }
    })
}

/** Redraws the profile (avatar, nickname) from the stored session and closes the loading dialog. */
fun fetchUserInfo(fragment: ProfileFragment) {
    // Runs on the UI thread; when the fragment has no activity, neither the dialog nor the views
    // are touched.
    fragment.activity?.runOnUiThread {
        fragment.hideLoadingDialog()
        fragment.updateProfileView()
    }
}
