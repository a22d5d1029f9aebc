/*
 * One OnClickListener class serves two click targets, chosen by kind. Kind 0 shows an HTML text
 * popup for a PopupInfo inside a MovieDetailFragment2. Any other kind forwards a list item click
 * to the BaseItemProvider stored under the holder's view type. payload and owner are cast
 * according to kind, so callers must pass the matching types or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;

import app.popup.HtmlTextPopup;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object owner;

    /**
     * The argument order is payload, owner, then kind.
     */
    public ClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.payload = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                //点击文字弹窗
                PopupInfo popupInfo = (PopupInfo) payload;
                MovieDetailFragment2 movieDetailFragment = (MovieDetailFragment2) owner;
                String textContent = popupInfo.getText();
                // A null text makes the click do nothing.
                if (textContent != null) {
                    movieDetailFragment.requireContext();

                    com.lxj.xpopup.core.PopupInfo popupOptions = new com.lxj.xpopup.core.PopupInfo();
                    // These options keep the popup open on outside touches, request focus, and
                    // destroy the popup view once it is dismissed.
                    popupOptions.isDismissOnTouchOutside = false;
                    popupOptions.isRequestFocus = true;
                    popupOptions.isDestroyOnDismiss = true;
                    Context context = movieDetailFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    BasePopupView popupView = new HtmlTextPopup(context, textContent);
                    // The options are assigned before show() so that they apply to this display.
                    popupView.popupInfo = popupOptions;
                    popupView.show();
                }
                return;

            default:
                BaseViewHolder baseViewHolder = (BaseViewHolder) payload;

                BaseProviderAdapter baseProviderAdapter = (BaseProviderAdapter) owner;
                Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(baseProviderAdapter, "this$0");

                int adapterPosition = baseViewHolder.getBindingAdapterPosition();
                // A binding position of -1 means the holder is not currently bound to an item, so
                // the click is dropped instead of indexing items.
                if (adapterPosition == -1) {
                    return;
                }

                // the header, if any, takes the first adapter position
                int position = adapterPosition - (baseProviderAdapter.hasHeader() ? 1 : 0);
                int layoutId = baseViewHolder.getItemViewType();
                // The provider map is looked up using the holder's item view type as the key.
                BaseItemProvider provider = (BaseItemProvider) baseProviderAdapter.getItemProviders().get(layoutId);
                Intrinsics.checkNotNullExpressionValue(view, "it");

                // items is indexed with the header-adjusted position. For example, adapter
                // position 3 with a header gives item 2, and without a header it gives item 3.
                provider.onClick(baseViewHolder, view, baseProviderAdapter.items.get(position), position);
                return;
        }
    }
}
