/*
 * Binds one MovieItem to a row that holds a three-column grid of its videos. A tap launches
 * PlayerActivity for the video and then calls onVideoClick with it.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import app.search.PlayerActivity
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * MovieTopFragment's ranking column: the videos of one [MovieItem] in a three-column grid. A click
 * opens the video's detail screen and is then handed to [onVideoClick].
 */
class MultiItemView(private val onVideoClick: (Video) -> Unit) : QuickItemBinder<MovieItem>() {

    override fun getLayoutId(): Int = R.layout.movie_top_column

    override fun convert(holder: BaseViewHolder, data: MovieItem) {
        val list = holder.getView<RecyclerView>(R.id.recyclerView)
        // The grid's layout manager is set only once per recycled row, but the video adapter is
        // rebuilt on every bind.
        if (list.layoutManager == null) list.layoutManager = GridLayoutManager(context, 3)
        val adapter = VideoAdapter(OnItemClickListener { a, view: View, position ->
            val video = a.getItem(position) as Video
            // The launch comes before the callback, so onVideoClick runs after the player start
            // has been requested.
            PlayerActivity.PlayerLauncher.launchVideoWithDefaults(view.context, video, 5, 12)
            onVideoClick(video)
        })
        adapter.setList(data.videos)
        list.adapter = adapter
    }
}
