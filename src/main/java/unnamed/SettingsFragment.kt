/*
 * Builds the settings screen as a fixed list of four rows shown by SettingRowAdapter. Each row
 * carries a SettingsRowListener whose index chooses the action: a language list, the download
 * settings popup, an update check, or the about page. Choosing a language stores it and recreates
 * the activity.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import anime.free.hd.R
import app.popup.DownloadSettingPopup
import app.search.WebViewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import ggg.dd.databinding.FragmentCommonListBinding

/**
 * "Settings" (FragmentHostActivity2 type 2, the Mine tab's settings tab): plain rows for the app's
 * own settings: language, download settings, update check (with the version name) and about us.
 */
class SettingsFragment : LazyLoadFragment<FragmentCommonListBinding>() {
    /**
     * Nothing is fetched lazily; the rows are built once in onViewCreated.
     */
    override fun onLazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is fixed, so pull-to-refresh has nothing to reload.
        binding.refreshLayout.isEnabled = false
        binding.btnTop.visibility = View.GONE
        // Each listener's index must match its row's branch in SettingsRowListener.onClick;
        // reordering rows means renumbering the listeners too.
        val rows = mutableListOf(
            SettingItemEntity(AppConfigHelper.getSettingTitle(0), 0, onClickListener = SettingsRowListener(this, 0)),
            SettingItemEntity(getString(R.string.download_setting), 0, onClickListener = SettingsRowListener(this, 1)),
            SettingItemEntity(
                AppConfigHelper.getSettingTitle(4), 0, msg = PackageUtils.getVersionName(requireContext()),
                onClickListener = SettingsRowListener(this, 2)
            ),
            SettingItemEntity(AppConfigHelper.getSettingTitle(7), 0, onClickListener = SettingsRowListener(this, 3)),
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = SettingRowAdapter(rows)
    }
}

/** A row of the settings screen: 0 language, 1 download settings, 2 update check, 3 about us. */
class SettingsRowListener(private val fragment: SettingsFragment, private val row: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // Index 3 and any other value open the about page.
        when (row) {
            // No icons are passed, and -1 leaves no entry marked as checked.
            0 -> XPopup.Builder(context).asBottomList(
                context.getString(R.string.select_language),
                context.resources.getStringArray(R.array.h),
                null,
                -1,
                SettingsLanguageListener(fragment)
            ).show()

            1 -> XPopup.Builder(context).asCustom(DownloadSettingPopup(context)).show()
            2 -> FrameworkData.sIRequestHandler.checkUpdate(UpdateCheckOptions(true, true))
            else -> WebViewActivity.launcher.start(
                context, AppConfigHelper.appAboutUsHtml, AppConfigHelper.getSettingTitle(7)
            )
        }
    }
}

/** The language chosen in the bottom list (R.array.h: English, Simplified, Traditional Chinese), as the Mine tab stores it. */
class SettingsLanguageListener(private val fragment: SettingsFragment) : OnSelectListener {
    override fun onSelect(position: Int, text: String?) {
        // The list position picks the code: 0 gives "en", 1 gives "zh-CN" and 2 gives "zh-TW".
        AppConfigHelper.setAppLanguage(arrayOf("en", "zh-CN", "zh-TW")[position])
        // Recreating the activity builds the screens again after the choice has been stored.
        fragment.requireActivity().recreate()
    }
}
