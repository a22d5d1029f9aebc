/*
 * Click handler for one tab of a CommonNavigator. It records or clears the catalog filter for that
 * tab's type in the fragment's itemMap, then shows the success layout, starts a refresh, selects
 * the tab and redraws the navigator. Each instance captures the shared list, its own position, the
 * fragment and the navigator when it is created.
 */
package unnamed;

import android.view.View;

import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {
    public final List items;
    public final int position;
    public final MovieCommonFragment viewModel;
    public final CommonNavigator navigator;

    @Override
    public final void onClick(View view) {
        List<Catalog> list = this.items;
        int i = this.position;
        MovieCommonFragment vm = this.viewModel;
        CommonNavigator commonNavigator = this.navigator;
        Intrinsics.checkNotNullParameter(list, "");
        Intrinsics.checkNotNullParameter(vm, "");
        Intrinsics.checkNotNullParameter(commonNavigator, "$commonNavigator");
        // A catalog whose id is -1 clears the entry for its type; any other catalog replaces it,
        // so at most one catalog per type is kept. For example, tapping id 7 of type 2 and then id
        // -1 of type 2 leaves no type-2 entry.
        if (Intrinsics.areEqual(list.get(i).getId(), "-1")) {
            vm.itemMap.remove(list.get(i).getType());
        } else {

            ((Map) vm.itemMap).put(list.get(i).getType(), list.get(i));

        }
        // If statusLayoutManager is unset, the map has already been updated when the exception is
        // thrown, and no refresh or reselection happens.
        StatusLayoutManager statusLayoutManager = vm.statusLayoutManager;
        if (statusLayoutManager != null) {
            statusLayoutManager.showSuccessLayout();
            vm.showRefreshing();
            // The navigator first marks this position as selected, and then its adapter is told to
            // rebuild its views.
            commonNavigator.onPageSelected(i);
            commonNavigator.getAdapter().notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
        throw null;
    }

    public TabClickListener(List list, int i, MovieCommonFragment movieFragment, CommonNavigator commonNavigator) {
        this.items = list;
        this.position = i;
        this.viewModel = movieFragment;
        this.navigator = commonNavigator;
    }
}
