/*
 * Shows a list of long values as text rows, with each value looked up through
 * AppConfigHelper.getSourceText and written into the row's TextView. Load-more paging comes from
 * LoadMoreModule.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import anime.free.hd.R;
import kotlin.jvm.internal.Intrinsics;

public final class SourceTextAdapter extends BaseQuickAdapter implements LoadMoreModule {
    @Override
    public final com.chad.library.adapter.base.module.BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseAdapter2) {
        // Delegates to the interface's default implementation.
        return LoadMoreModule.super.addLoadMoreModule(baseAdapter2);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        // An item that is not a Number throws ClassCastException here, before the holder check
        // runs.
        long longValue = ((Number) item).longValue();
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        ((TextView) baseViewHolder.getView(R.id.xp)).setText(AppConfigHelper.INSTANCE.getSourceText(longValue));
    }

    public SourceTextAdapter(List<Long> list) {
        super(R.layout.eq, list);
        Intrinsics.checkNotNullParameter(list, "data");
    }
}
