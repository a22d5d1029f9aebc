package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import anime.free.hd.R;

public final class SourceTextAdapter extends BaseAdapter2 implements AdapterExtension {
    @Override
    public final AdapterBinder initAdapterBinder(BaseAdapter2<?, ?> baseAdapter2) {
        return AdapterExtension.Defaults.create(baseAdapter2);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items are Long ids, and each row shows the text looked up for its id.
        long longValue = ((Number) item).longValue();
        // The item is cast before the holder check, so a non-Number item throws first.
        NullChecks.checkParameter(baseViewHolder, "holder");
        ((TextView) baseViewHolder.getView(R.id.xp)).setText(AppConfigHelper.INSTANCE.getSourceText(longValue));
    }

    public SourceTextAdapter(List<Long> list) {
        super(R.layout.eq, list);
        NullChecks.checkParameter(list, "data");
    }
}
