/*
 * Binds one settings row in a list that uses per-type item providers. The badge, title, optional
 * second text, icon visibility, message and click handler all come from the SettingItemEntity.
 * View type 0 and layout R.layout.ei tie this provider to its rows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import anime.free.hd.R;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MessageItemDelegate extends BaseItemProvider {

    @Override
    public final void convert(BaseViewHolder helper, Object data) {
        SettingItemEntity item = (SettingItemEntity) data;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        BGABadgeTextView tv_title = (BGABadgeTextView) helper.getView(R.id.m7);

        // 是否消息
        if (item.isNotify()) {
            // A single space gives a badge with no visible text, so only the badge shape shows.
            tv_title.showTextBadge(" ");
        } else {
            tv_title.hiddenBadge();
        }

        // 包含
        if (StringsKt.contains(item.getTitle(), "#", false)) {
            // Only the first two pieces are used. "Cache#12 MB" puts "Cache" in the title and "12
            // MB" in the second view; "a#b#c" drops "c"; "a#" gives an empty second text.
            List split = StringsKt.split(item.getTitle(), new String[]{"#"}, false, 0);
            tv_title.setText((CharSequence) split.get(0));
            ((TextView) helper.getView(R.id.m6)).setText((CharSequence) split.get(1));
        } else {
            // The second view is cleared so that a reused row keeps no old text.
            tv_title.setText(item.getTitle());
            ((TextView) helper.getView(R.id.m6)).setText(null);
        }

        // GONE rather than INVISIBLE, so a hidden icon takes no space.
        helper.getView(R.id.d_).setVisibility(item.getShowIcon() ? View.VISIBLE : View.GONE);
        ((TextView) helper.getView(R.id.m4)).setText(item.getMsg());
        helper.itemView.setOnClickListener(item.getOnClickListener());
    }

    @Override
    public final int getItemViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ei;
    }
}
