/*
 * Shows a bottom sheet titled from the download_setting string, with two setting rows in a
 * vertical list. Each row is seeded from AppConfigHelper's current value and carries its own
 * listener, MergeSwitchListener or DirSwitchListener. The adapter gets a NoOpCallback, so video
 * selection through it does nothing.
 */
package app.popup;

import af.widget.layoutmanager.LinearLayoutManagerWrapper;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import unnamed.MergeSwitchListener;
import unnamed.DirSwitchListener;
import unnamed.AppConfigHelper;
import unnamed.ScreenUtils;
import unnamed.SettingAdapter;
import unnamed.SettingItemEntity;

public class DownloadSettingPopup extends BottomPopupView {
    public ArrayList items = new ArrayList();
    public SettingAdapter adapter;
    public RecyclerView recyclerView;
    public String title;

    public DownloadSettingPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.i8;
    }

    @Override
    public int getMaxHeight() {
        // Capped at sixty percent of screen height, computed in double and truncated, so 2000
        // pixels gives 1200.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
    }

    @Override
    public final void onCreate() {
        title = getContext().getString(R.string.download_setting);

        recyclerView = findViewById(R.id.ul);

        adapter = new SettingAdapter(new NoOpCallback());

        // The label joins the merge text with the merge_maybe_error text in parentheses.
        SettingItemEntity item = new SettingItemEntity(getContext().getString(R.string.download_is_merge) + "(" + getContext().getString(R.string.merge_maybe_error) + ")", 1, false,
                null, null, "", null,
                AppConfigHelper.INSTANCE.getDownloadedVideoIsMerge(), false, null,
                new MergeSwitchListener(),
                null
        );
        items.add(item);

        // Only a cache dir type of 0 gives true here; any other type gives false.
        SettingItemEntity item2 = new SettingItemEntity(getContext().getString(R.string.download_dir_info), 1, false,
                null, null, "", null,
                AppConfigHelper.INSTANCE.getVideoDownloadCacheDirType() == 0, false, null,
                new DirSwitchListener(),
                null
        );
        items.add(item2);

        adapter.setList(items);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The title always comes from a string resource, so the title view is filled whenever that
        // resource is non-empty.
        if (title != null && title.length() > 0) {
            var tv = (TextView) findViewById(R.id.tt);
            tv.setText(title);
        }
    }
}
