/*
 * Handles a dialog click by putting a SettingSelectItemEntity that wraps the captured greenCheck
 * item into the owning MineFragment's settings adapter. Both captured references are null-checked
 * first, and the adapter must already be set or the click throws.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements DialogInterface.OnClickListener {
    public final SettingItemEntity greenCheck;
    public final MineFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MineFragment $this$run = owner;
        SettingItemEntity $greenCheck = greenCheck;
        int type = MineFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter($this$run, "$this_run");
        Intrinsics.checkNotNullParameter($greenCheck, "$greenCheck");
        BaseQuickAdapter adapter = $this$run.settingAdapter;
        if (adapter != null) {
            // Places the entry at position 2 of the adapter; the entry wraps a one-element list
            // that holds only greenCheck.
            adapter.setData(2, new SettingSelectItemEntity(kotlin.collections.CollectionsKt.listOf(new SettingItemEntity[]{$greenCheck})));
        } else {
            // A null settingAdapter throws UninitializedPropertyAccessException naming
            // mSettingAdapter; the throw null after it never runs because that call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("mSettingAdapter");
            throw null;
        }
    }

    public SettingClickListener(MineFragment $receiver, SettingItemEntity $greenCheck) {
        this.owner = $receiver;
        this.greenCheck = $greenCheck;
    }
}
