/*
 * Binds Video items into list rows that show a rank number, a title and a pipe-separated tag line,
 * and supports load-more paging. convert derives a 1-based rank from the item's position in the
 * adapter data and gives the first three ranks their own colors. It hides the tag view when the
 * item has no tags.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TagListAdapter extends BaseQuickAdapter implements LoadMoreModule {

   public TagListAdapter(List<Video> data) {
      super(anime.free.hd.R.layout.fr, data);
   }

   @Override
   public final void convert(BaseViewHolder holder, Object o) {
       Video item = (Video) o;
       Intrinsics.checkNotNullParameter(holder, "holder");
       Intrinsics.checkNotNullParameter(item, "item");
       // getItemPosition locates the item in the data list; adding 1 makes the first row rank 1.
       int i = getItemPosition(item) + 1;
       ((TextView) holder.getView(anime.free.hd.R.id.a15)).setText(item.getTitle());
       ((TextView) holder.getView(anime.free.hd.R.id.lo)).setText(String.valueOf(i));
       // Only ranks 1 to 3 get a color here; other ranks leave the view's text color unchanged.
       if (i == 1) {
           ((TextView) holder.getView(anime.free.hd.R.id.lo)).setTextColor(getContext().getResources().getColor(anime.free.hd.R.color.nk));
       } else if (i == 2) {
           ((TextView) holder.getView(anime.free.hd.R.id.lo)).setTextColor(getContext().getResources().getColor(anime.free.hd.R.color.u_));
       } else if (i == 3) {
           ((TextView) holder.getView(anime.free.hd.R.id.lo)).setTextColor(getContext().getResources().getColor(anime.free.hd.R.color.b0));
       }
       // Starting from a single space, each tag is appended as 'tag|' after replace is asked to
       // strip an earlier 'tag|'. The substring then drops the trailing pipe, so ' a|b|' becomes '
       // a|b'.
       if (!item.getTags().isEmpty()) {
           String str = " ";
           for (String tag : item.getTags()) {
               str = StringUtils.replace(str, tag + "|", "") + tag + "|";
           }
           String substring = str.substring(0, str.length() - 1);
           Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
           ((TextView) holder.getView(anime.free.hd.R.id.zh)).setVisibility(0);
           ((TextView) holder.getView(anime.free.hd.R.id.zh)).setText(substring);
           // Returning here means the hide step below runs only for items without tags.
           return;
       }
       ((TextView) holder.getView(anime.free.hd.R.id.zh)).setVisibility(8);
   }

   @Override
   public final com.chad.library.adapter.base.module.BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
       // Delegates to the interface's default implementation.
       return LoadMoreModule.super.addLoadMoreModule(adapter);
   }

}
