/*
 * Builds the profile screen in code and lets the user change their avatar from it. When a user was
 * captured at construction, onViewCreated inflates an avatar row and several label/value rows into
 * binding.container; otherwise it hands off to the missing-user handler. Picking an image uploads
 * it. A successful upload with a parsed URL goes to syncUserInfo, and every other outcome
 * refetches user info. updateProfileView reads the current sysUser from AppConfigHelper and fills
 * the avatar and nickname views, which exist only in the logged-in branch.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ggg.dd.databinding.FragmentProfileBinding
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber
import unnamed.ApiRepository.INSTANCE as ApiRepository
import unnamed.AppUtils.helper as AppUtils

class ProfileFragment : LazyLoadFragment<FragmentProfileBinding>(),
    ImagePickListener {

    /**
     * user and visitor are read from AppConfigHelper once, when the fragment is constructed, so
     * later changes there do not reach these fields.
     */
    private var user: UserInfo2? = AppConfigHelper.appUser?.user

    private var visitor: UserInfo2? = AppConfigHelper.visitor

    /**
     * Lazy because requireActivity() throws before the fragment is attached; the helper is created
     * on the first pick.
     */
    private val lazyHelper: Lazy<ActivityHelper> = lazy { ActivityHelper(this, requireActivity()) }

    /**
     * These views stay null unless user was non-null, and updateProfileView then skips them.
     */
    private var avatarView: ImageView? = null
    private var nickNameView: TextView? = null

    override fun onLazyLoad() {
    }

    /** The avatar row's click: the system image picker. */
    fun pickImage() = lazyHelper.value.pick()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (user == null) {
            // In this branch no rows are built; only the logout listener and updateProfileView
            // below still run.
            FrameworkData.sIRequestHandler.handleMissingUser()
        } else {
            val userVipLayout = layoutInflater.inflate(R.layout.dt, null)
            avatarView = userVipLayout.findViewById(R.id.d7)
            val layoutAvatar = userVipLayout.findViewById<View>(R.id.d8)!!
            layoutAvatar.setOnClickListener(Avatar(this, 1))
            binding.container.addView(userVipLayout)

            // Each entry is "label|value" and is split on the pipe below, so text after a second
            // pipe is dropped. A null mobile or vip shows as the text "null".
            val titles = ArrayList<String>()
            titles.add(getString(R.string.user_name) + "|" + this.user?.mobile)
            titles.add(getString(R.string.vip_lever) + "|" + this.visitor?.vip)
            // Both values are in seconds and are multiplied by 1000 before formatting.
            val expireTime = if (AppConfigHelper.isForeverVip()) {
                7258089599L
            } else {
                AppConfigHelper.getVipTime()
            }
            titles.add(getString(R.string.vip_expire) + "|" + AppUtils.formatFullTimestamp(expireTime * 1000L))
            for (title in titles) {
                val layout = layoutInflater.inflate(R.layout.ev, null)
                val tvTitle = layout.findViewById<TextView>(R.id.n2)!!
                tvTitle.text = title.split("|")[0]
                val tvContent = layout.findViewById<TextView>(R.id.rw)!!
                tvContent.text = title.split("|")[1]
                binding.container.addView(layout)
            }

            // The nickname value is left empty here; updateProfileView fills it.
            val nickNameLayout = layoutInflater.inflate(R.layout.ev, null)
            nickNameLayout.findViewById<TextView>(R.id.n2)!!.text = getString(R.string.nick_name)
            nickNameView = nickNameLayout.findViewById(R.id.rw)
            nickNameLayout.setOnClickListener(NickName(this, 1))
            binding.container.addView(nickNameLayout)

            val changePwdLayout = layoutInflater.inflate(R.layout.ev, null)
            // The value column of this row shows only ">".
            changePwdLayout.findViewById<TextView>(R.id.rw)!!.text = ">"
            changePwdLayout.findViewById<TextView>(R.id.n2)!!.text =
                getString(R.string.change_pwd)
            changePwdLayout.setOnClickListener(Password(this,1))
            binding.container.addView(changePwdLayout)
        }

        // The logout listener is set in both branches.
        binding.btnLogout.setOnClickListener(Profile(this,2))
        // This runs last, so the rows exist before they are filled; it can be called again to
        // refresh them.
        updateProfileView()
    }

    fun updateProfileView() {
        val sysUser = AppConfigHelper.appUser?.sysUser
        var realName: String?
        Timber.d("更新用户信息布局 $sysUser")
        sysUser?.let {
            // With no avatar view, the image load is skipped, but the nickname step below still
            // runs.
            avatarView ?: return@let

            Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).clone())
                .load(sysUser.avatar)
                .placeholder(R.drawable.mh)
                .into(avatarView!!)
        }
        realName = sysUser?.realname
        // A missing or blank real name shows " >"; for example, "Tom" becomes "Tom >".
        if (realName.isNullOrBlank()) {
            realName = " >"
        } else {
            realName = sysUser?.realname?.plus(" >")
        }
        nickNameView?.text = realName
    }

    override fun onImagePicked(uri: Uri) {
        Timber.d("图片路径: $uri")
        lifecycleScope.launch {
            showLoadingDialog("正在上传数据，请稍等...", false)
            try {
                // If uriToFile throws, the outer catch logs the error and refetches the user.
                val uploadFile = uriToFile(uri)
                ApiRepository.uploadImage(uploadFile, object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // Only status 201 counts as success; any other code just refetches the
                            // user.
                            if (response.code == 201) {
                                val contentBuffer = response.body!!.string()
                                // The URL is read from the JSON body with a key taken from config.
                                // The !! throws when that key is absent, and the catch below then
                                // refetches the user.
                                val imgUrl = AppUtils.getJsonValue(
                                    contentBuffer,
                                    AppConfigHelper.getImageParseKey()!!
                                )
                                Timber.d("上传成功 $imgUrl")
                                if (imgUrl.isNullOrBlank()) {
                                    // A success whose body gives no URL falls back to a plain
                                    // refetch.
                                    refreshUser(this@ProfileFragment)
                                } else {
                                    syncUserInfo(this@ProfileFragment, imgUrl)
                                }
                            } else {
                                refreshUser(this@ProfileFragment)
                            }
                        } catch (e: Exception) {
                            Timber.d("上传失败 $e")
                            refreshUser(this@ProfileFragment)
                        }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        refreshUser(this@ProfileFragment)
                    }
                })
            } catch (e: Exception) {
                Timber.d("上传失败 $e")
                refreshUser(this@ProfileFragment)
            }
        }
    }

    override fun onPickError() {
        Timber.d("onPickError")
    }

    companion object {
        /**
         * It launches in the fragment's lifecycleScope, so the non-suspending upload callbacks can
         * call it.
         */
        private fun refreshUser(profileFragment: ProfileFragment) {
            profileFragment.lifecycleScope.launch {
                fetchUserInfo(profileFragment)
            }
        }

        private fun syncUserInfo(
            profileFragment: ProfileFragment,
            imgUrl: String
        ) {
            val sysUser = AppConfigHelper.appUser?.sysUser
            Timber.d("同步用户信息 :$sysUser")
            // With no sysUser, registration is tried with the stored credentials, and nothing
            // happens if either is blank.
            if (sysUser == null) {
                val userName = AppConfigHelper.getUserName()
                val passwd = AppConfigHelper.getPasswd()
                if (!userName.isNullOrBlank() && !passwd.isNullOrBlank()) {
                    // The !! throws when no area entity is stored. From onResponse, that exception
                    // reaches its catch, which refetches the user.
                    val areaEntity = AppConfigHelper.getPhoneAreaEntity()!!
                    // The area code is prefixed only when it isn't "+86" and the name doesn't
                    // already start with it; for example, "+1" and "5551234" give "+15551234".
                    val mobile =
                        if (areaEntity.phone_code != "+86" && !userName.startsWith(
                                areaEntity.phone_code, false
                            )
                        ) areaEntity.phone_code + userName else userName
                    val user = RegisterRequest(
                        mobile,
                        passwd.trim().toString(),
                        DeviceIds.getUniqueDeviceId(),
                        AppConfigHelper.mNewPid
                    )
                    profileFragment.lifecycleScope.launch {
                        registerUser(user, profileFragment, imgUrl)
                    }
                }
            } else {
                // An existing sysUser is updated with the new image URL instead.
                profileFragment.lifecycleScope.launch {
                    updateUser(sysUser, imgUrl, profileFragment)
                }
            }
        }
    }
}
