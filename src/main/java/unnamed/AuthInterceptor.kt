/*
 * OkHttp interceptor that stamps every request with device, version, token, language, model, app
 * id and encrypted platform headers, and throws ConnectException when no usable transport is
 * present. On a 401 with stored credentials it synchronously refreshes the token, saves the new
 * user through AppConfigHelper and retries once. Without credentials it rewrites most 401 replies
 * to status 200. All values are read from shared singletons on each call, so a saved user affects
 * the next request.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.net.ConnectException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class AuthInterceptor : Interceptor {

    /**
     * Appends with addHeader, so a same-named header already on the request is kept alongside the
     * new value. A null device id or model throws here before anything is sent.
     */
    private fun buildRequest(chain: Interceptor.Chain): Request {
        val originalRequest: Request = chain.request()
        val newRequestBuilder: Request.Builder =
            originalRequest.newBuilder()

        newRequestBuilder.addHeader("version", PackageUtils.getVersionCode(FrameworkData.context).toString())
        newRequestBuilder.addHeader("device_id", DeviceIds.getUniqueDeviceId()!!)
        newRequestBuilder.addHeader("X-Access-Token", AppConfigHelper.appUser?.token.toString())
        newRequestBuilder.addHeader("language", "${AppConfigHelper.appLanguage}")
        newRequestBuilder.addHeader("model", DeviceIds.getModel()!!)
        newRequestBuilder.addHeader("safe",UUID.randomUUID().toString())
        // The header is omitted when encryption fails, since null is returned then.
        getEncryptedPlatInfo()?.let {
            newRequestBuilder.addHeader("info", it)
        }

        newRequestBuilder.addHeader("appId", getAppId())

        return newRequestBuilder.build()
    }

    /**
     * Null, empty or whitespace-only mNewPid falls back to the app's package name.
     */
    private fun getAppId(): String{
        val appId = AppConfigHelper.mNewPid
        if (appId.isNullOrBlank()){
            return FrameworkData.context.packageName
        }else{
            return appId
        }
    }

    /**
     * Line breaks are stripped because OkHttp rejects header values containing newlines. Any
     * exception is logged and becomes null, so callers skip the header instead of failing.
     */
    private fun getEncryptedPlatInfo(): String? {
        return try {
            val jsonInfo = com.google.gson.Gson().toJson(CommonPlatInfo())
            val base64Encoded = FrameworkData.encryptBase64(jsonInfo)
            base64Encoded.replace("\n", "").trim()
        } catch (e: Exception) {
            Timber.e(e.message ?: ("unknown: ${e.javaClass.simpleName}"))
            null
        }
    }
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val url = request.url.toString()

        // Matching is by substring of the full URL, query included. Both paths yield the same
        // header set; the else branch differs only in order and in logging the info value.
        val newRequest = when {
            url.contains("login") -> {
                buildRequest(chain)
            }
            url.contains("meta/user/10001") -> {
                buildRequest(chain)
            }
            url.contains("register") -> {
                buildRequest(chain)
            }
            url.contains("questKey")-> {
                buildRequest(chain)
            }
            url.contains("getBanner")-> {
                buildRequest(chain)
            }
            else -> {
                val token = AppConfigHelper.appUser?.token
                if (!token.isNullOrBlank()) {
                    val newRequestBuilder: Request.Builder = request.newBuilder()
                    newRequestBuilder.addHeader("device_id", DeviceIds.getUniqueDeviceId()!!)
                    newRequestBuilder.addHeader(
                        "version",
                        PackageUtils.getVersionCode(FrameworkData.context).toString()
                    )
                    newRequestBuilder.addHeader(
                        "X-Access-Token",
                        AppConfigHelper.appUser?.token.toString()
                    )
                    newRequestBuilder.addHeader(
                        "language",
                        "${AppConfigHelper.appLanguage}"
                    )
                    newRequestBuilder.addHeader("model", DeviceIds.getModel()!!)
                    newRequestBuilder.addHeader("safe", UUID.randomUUID().toString())
                    newRequestBuilder.addHeader("appId", getAppId())

                    getEncryptedPlatInfo()?.let {
                        Timber.d(it)
                        newRequestBuilder.addHeader("info", it)
                    }

                    newRequestBuilder.build()
                } else {
                    buildRequest(chain)
                }
            }
        }

        val connectivityManager =
            FrameworkData.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val networkCapabilities =
            activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

        // A null active network, or one with none of these four transports, leaves this false and
        // the request is never sent.
        val isNetworkAvailable =
            activeNetwork != null && networkCapabilities != null && (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))

        if (isNetworkAvailable){
            var response = chain.proceed(newRequest)
            if (response.code == 401) {
                val phoneNumber = AppConfigHelper.getUserName()
                val password = AppConfigHelper.getPasswd()
                // Refresh runs only when both stored name and password are non-blank.
                if (!phoneNumber.isNullOrBlank() && !password.isNullOrBlank()) {
                    val phoneArea = AppConfigHelper.getPhoneAreaEntity()!!
                    // Prefix the area code unless it is +86 or already present
                    val tempName = if (phoneArea.phone_code == "+86" || phoneNumber.startsWith(phoneArea.phone_code)){
                        phoneNumber
                    }else{
                        // For example, code +1 and number 2345 give +12345.
                        phoneArea.phone_code + phoneNumber
                    }

                    Timber.e("onLoginSuccess")
                    val userName = tempName
                    val passwd = password
                    val deviceId = DeviceIds.getUniqueDeviceId()
                    val appId = AppConfigHelper.mNewPid
                    val registerRequest = RegisterRequest(userName, passwd, deviceId, appId)
                    // Executes synchronously on the interceptor's thread, sending Gson-serialized
                    // credentials encrypted by AnalyticsHub.
                    val call = ApiRepository.apiService.refreshToken(
                        UUID.randomUUID().toString(),
                        RsaRequest(AnalyticsHub.encrypt(com.google.gson.Gson().toJson(registerRequest)))
                    )
                    // The next line shadows response, so if refresh fails or yields no user, the
                    // outer 401 is returned.
                    val unauthorizedResponse = response
                    val response = call.execute()
                    if (response.raw().isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            val user = body.getData(LoginedEntity::class.java)
                            if (user != null) {
                                val token = user.token
                                AppConfigHelper.setAppUser(user, null)
                                // The retry starts from the chain's original request, so only
                                // token and info are set, replacing existing values.
                                val request = chain.request()
                                val newRequestBuilder = request.newBuilder()
                                newRequestBuilder.header("X-Access-Token", token)
                                newRequestBuilder.header("info", getEncryptedPlatInfo() ?: "")
                                // Released before proceeding again.
                                unauthorizedResponse.close()
                                return chain.proceed(newRequestBuilder.build())
                            }
                        }

                    }
                } else {
                    // Except for addHistory and isFav URLs, the reply is rebuilt as 200 with the
                    // same body, protocol and message.
                    val url = response.request.url.toString()
                    if (!url.contains("addHistory") && !url.contains("isFav")){
                        val newBuilder = Response.Builder()
                        newBuilder.code(200)
                        newBuilder.addHeader("Content-Type", "application/json")
                        newBuilder.body(response.body)
                        newBuilder.request(chain.request())
                        newBuilder.protocol(response.protocol)
                        newBuilder.message(response.message)
                        response = newBuilder.build()
                    }
                }
            }
            return response
        }else{
            // ConnectException is an IOException, so OkHttp callers get it as a failed call.
            throw ConnectException()
        }
    }
}
