/*
 * Loads a detail page over HTTP and fills the fragment's detail from it in two passes. The OkHttp
 * callback hands the body to a coroutine in the fragment's lifecycle scope. That coroutine first
 * parses the embedded ld+json block with Gson and stores the result on the main thread. It then
 * scans label:value lines in the HTML and patches single fields of that stored detail. The loading
 * dialog is dismissed at the end of the success path and in the failure path.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import anime.free.hd.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Callback
import okhttp3.Call

class DoubanDetailCoroutine(
    private val url: String,
    private val fragment: DoubanDetailFragment
) {
    /**
     * Returns at once: the request is enqueued, and every result reaches the fragment through the
     * callback below on an OkHttp worker thread.
     */
    fun run() {
        timber.log.Timber.d(url)
        val client = OkHttpClient()
        val builder = Request.Builder()
        builder.url(url)
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                timber.log.Timber.d("url:$url")
                // The callback does not run on the main thread, so the body is read and parsed
                // inside the fragment's lifecycle scope, which ties the work to the fragment's
                // lifetime.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val html = response.body?.string()
                        // The lazy group captures only the first script block of type
                        // application/ld+json, up to its closing tag.
                        val regexp = "application/ld\\+json\">([\\s\\S]*?)</script"
                        val pattern = Pattern.compile(regexp)
                        // Group 1 is label text after a '>' with no colon or angle bracket; group
                        // 2 is everything after the colon up to the next '<br'.
                        val infoPattern = StringWrapper(">([^:<>]+):(.*?)<br")
                        val htmlPattern = Pattern.compile("<[^<>]+>")

                        // A null body, an empty body or a page without the ld marker skips both
                        // passes, and the dialog is still hidden below.
                        if (html != null && html.isNotEmpty() && html.contains("application/ld")) {
                            // When the fragment asks for it, the whole trimmed page goes to
                            // extractJson and the result is saved, apart from the parse that
                            // follows.
                            if (fragment.pendingJson) {
                                val json = fragment.extractJson(html.trim())
                                fragment.saveJson(json)
                            }

                            val matcher = pattern.matcher(html.trim())
                            if (matcher.find()) {
                                val json = matcher.group(1)
                                try {
                                    // A malformed block only reaches the inner catch, so the field
                                    // pass still runs, but it then finds no stored detail unless
                                    // one existed before.
                                    val detail = com.google.gson.Gson().fromJson<DoubanDetail>(
                                        json,
                                        object : com.google.gson.reflect.TypeToken<DoubanDetail?>() {}.type
                                    )
                                    // This is awaited, so the field loop below sees the saved
                                    // detail.
                                    withContext(Dispatchers.Main) {
                                        saveDoubanDetail(fragment, detail)
                                    }
                                    timber.log.Timber.d(detail.name)
                                } catch (e: Exception) {
                                    timber.log.Timber.d(e.toString())
                                }
                            }

                            // Example: '>片长:</span> <span>120分钟</span><br' gives the label '片长'
                            // and, once tags are stripped and the text is trimmed, the value
                            // '120分钟'.
                            val mc = infoPattern.findAll(html.trim())
                            for (m in mc) {
                                val f = m.groups[1]!!.value
                                val vStr = m.groups[2]!!.value
                                val value = htmlPattern.matcher(vStr).replaceAll("").trim()
                                timber.log.Timber.d("$f：$value")
                                // With no stored detail, lines are only logged, so a failed JSON
                                // parse leaves every field unset.
                                if (fragment.doubanDetail == null) {
                                    continue
                                }

                                // Only these six labels change a field; any other label changes
                                // nothing here but still triggers the refresh below.
                                when (f) {
                                    "片长" -> {
                                        fragment.doubanDetail!!.duration = value
                                    }

                                    "语言" -> {
                                        fragment.doubanDetail!!.lang = value
                                    }

                                    "制片国家/地区" -> {
                                        fragment.doubanDetail!!.country = value
                                    }

                                    "类型" -> {
                                        fragment.doubanDetail!!.typeStr = value
                                    }

                                    "又名" -> {
                                        fragment.doubanDetail!!.otherName = value
                                        // The alternate name is also handled in a separate
                                        // coroutine on the default pool that is not awaited, so it
                                        // may finish after later fields are written.
                                        fragment.lifecycleScope.launch(Dispatchers.Default) {
                                            updateOtherName(value, fragment)
                                        }
                                    }

                                    "上映日期" -> {
                                        fragment.doubanDetail!!.datePublished = value
                                    }
                                }
                                // A refresh is launched for every matched line, and each one
                                // renders the same shared detail object.
                                val detail = fragment.doubanDetail!!
                                fragment.lifecycleScope.launch(Dispatchers.Main) {
                                    updateDetailField(fragment, detail)
                                }
                            }
                        }
                        withContext(Dispatchers.Main) {
                            fragment.hideLoadingDialog()
                        }
                    } catch (e: Exception) {
                        timber.log.Timber.d("$e")
                    }
                }
            }

            // On a network failure the user sees a toast and the dialog is dismissed, and the
            // fragment's detail is left unchanged.
            override fun onFailure(call: Call, e: IOException) {
                fragment.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        showToast(appContext.getString(R.string.net_error))
                        fragment.hideLoadingDialog()
                    }
                }
            }
        })
    }
}
