/*
 * Fills a movie detail screen. `onViewCreated` decodes the movie, sets up a horizontal series list
 * and a three-column grid of similar movies, wires the play button and then calls `bindMovie`.
 * `bindMovie` reports a view event, clears both lists and starts the repository loads. Each detail
 * result starts trailer loading and a nested series fetch that fills the series list and the play
 * tips. The poster is drawn with Glide, and the ad slot shows a banner or a sized ad depending on
 * config. Ads are refreshed on pause and resume and destroyed with the view.
 */
package unnamed

import af.widget.layoutmanager.GridLayoutManagerWrapper
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import app.popup.DoubleClickListener
import unnamed.AdType as AdSize
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ggg.dd.databinding.FragmentImdbMovieDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Movie detail screen.
 *
 * The movie arrives as JSON in the activity's "movie" extra; its detail and
 * series list are then loaded from the repository.
 */
class MovieDetailFragment2 : BaseFragment<FragmentImdbMovieDetailBinding>(), DoubleClickListener {

    // region view bindings / state
    lateinit var mMovie: Movie
    /**
     * These lateinit fields are assigned only in `onViewCreated`, so reading them before that
     * throws.
     */
    lateinit var mSeriesAdapter: SeriesAdapter
    lateinit var mSimiAdapter: MovieCardAdapter
    lateinit var layoutManager1: LinearLayoutManagerWrapper
    lateinit var layoutManager2: GridLayoutManagerWrapper
    /** The movie's trailers (TrailerUpdateCoroutine); the play button plays the first. */
    var mTrailers: List<TrailerEntry> = emptyList()
    // endregion

    // region lifecycle
    override fun onViewCreated(view: View, args: Bundle?) {
        super.onViewCreated(view, args)

        // Pull the movie payload passed via intent extras.
        mMovie = Gson().fromJson<Movie>(
            requireActivity().intent.getStringExtra("movie").toString(),
            object : TypeToken<Movie>() {}.type
        )

        // Marquee the play tips so long titles keep scrolling.
        binding.playTips.apply {
            // A marquee scrolls only on a single-line `TextView` that is focusable and selected,
            // so all four settings are needed.
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isFocusable = true
            isFocusableInTouchMode = true
            isSingleLine = true
            isSelected = true
        }

        binding.detailSourceName.text = "TMDB"


        mSeriesAdapter = SeriesAdapter(mutableListOf())
        mSeriesAdapter.setEmptyViewId(R.id.m1)
        mSeriesAdapter.onItemClickListener = SeriesClickListener(this)
        layoutManager1 = LinearLayoutManagerWrapper(requireContext(), RecyclerView.HORIZONTAL, false)
        LoadingDialog(requireContext())
        binding.recyclerView.layoutManager = layoutManager1
        binding.recyclerView.adapter = mSeriesAdapter

        mSimiAdapter = MovieCardAdapter(mutableListOf())
        mSimiAdapter.setEmptyViewId(R.id.m3)
        mSimiAdapter.onItemClickListener = SimilarClickListener(this)
        layoutManager2 = GridLayoutManagerWrapper(requireContext(), 3)
        binding.recyclerViewSimilarity.layoutManager = layoutManager2
        binding.recyclerViewSimilarity.adapter = mSimiAdapter

        binding.ytPlay.setOnClickListener(PlayClickListener(this))

        // Must come after both adapters are assigned, because `bindMovie` clears them.
        bindMovie(mMovie)

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Save/restore: reload movie object if saved state contains it.
        if (savedInstanceState != null && savedInstanceState.containsKey("movie")) {
            // The saved bundle only decides whether to reload. The movie itself is decoded again
            // from the activity's intent extra, not from the bundle.
            mMovie = Gson().fromJson<Movie>(
                requireActivity().intent.getStringExtra("movie").toString(),
                object : TypeToken<Movie>() {}.type
            )
            Timber.d("Restored movie from saved state: $mMovie")
        }
    }

    override fun onDestroyView() {
        binding.playerContainer.removeAllViews()
        // A null provider makes each ad call here and in `onPause` and `onResume` a no-op.
        AdManager2.getAdIdProvider()?.destroyAd(binding.adView)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        AdManager2.getAdIdProvider()?.refreshAd(binding.adView)
    }

    override fun onResume() {
        super.onResume()
        AdManager2.getAdIdProvider()?.refreshAd(binding.adView)
        // Runs on every resume, so returning to the screen starts another background ad load.
        lifecycleScope.launch(Dispatchers.Main) { AnalyticsHub.loadAdInBackground(this@MovieDetailFragment2) }


    }

    // endregion

    // region binding
    private fun bindMovie(movie: Movie) {
        val entries = HashMap<String, String>()
        entries["Device_ID"] = DeviceIds.getUniqueDeviceId()
        entries["Video_id"] = movie.id.toString()
        // A movie with no name is reported as "UNKNOW".
        entries["Video_name"] = movie.name ?: "UNKNOW"
        entries["Video_source"] = "TMDB"
        entries["DAY"] = AppUtils.today()

        // Report the detail view event; failures are ignored.
        try {
            // Any exception from the analytics post is swallowed, so a reporting failure never
            // stops the screen from binding.
            AnalyticsHub.postTo("VIDEO_DETAIL", entries)
        } catch (t: Exception) {
            // ignore
        }


        mMovie = movie
        // Clearing first keeps the previous movie's series and similar items off screen until the
        // new loads arrive.
        mSeriesAdapter.setItems(mutableListOf())
        mSimiAdapter.setItems(mutableListOf())
        // Runs in the fragment's `lifecycleScope`, while the flows below use the view's lifecycle
        // scope and are cancelled when the view is destroyed.
        lifecycleScope.launch { loadSeries(this@MovieDetailFragment2) }
        Timber.d("Loading movie: $movie")

        // `catch` sits upstream of `onCompletion`, so a detail error is logged and absorbed.
        // `loadMovieExtras` then runs whether the detail emitted, failed or was cancelled.
        MovieRepository.taobao()
            .detailLEGO(mMovie.id.toString())
            .catch {
                Timber.e(it)
                lifecycleScope.launch { AnalyticsHub.showMessage(getString(R.string.net_error)) }
            }
            .onCompletion { lifecycleScope.launch { loadMovieExtras(this@MovieDetailFragment2) } }
            .onEach {
                Timber.d("Loaded movie detail: $it")
                viewLifecycleOwner.lifecycleScope.launch { TrailerLoaderCoroutine(this@MovieDetailFragment2, it) }

                // Fetch the series list of the current movie.
                MovieRepository.taobao()
                    .serires(mMovie.id.toString())
                    .catch { error ->
                        Timber.e(error)
                    }
                    .onCompletion { }
                    .onEach { resp ->
                        Timber.d("Loaded series list: $resp")
                        val context = this@MovieDetailFragment2
                        context.mSeriesAdapter.setItems(resp.resp)
                        // The first series entry becomes the saved play info and the play tips
                        // title; an empty list leaves the tips as they were.
                        if (resp.resp.isNotEmpty()) {
                            val s = resp.resp.first()
                            AnalyticsHub.savePlayInfo(context.mMovie.posterPath.orEmpty(), s.title, s.link.orEmpty())
                            binding.playTips.text = s.title
                        }
                    }
                    .launchIn(this@MovieDetailFragment2.viewLifecycleOwner.lifecycleScope)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val posterPath = mMovie.posterPath
        // Without a poster path no Glide request is made, so the placeholder is not shown either.
        if (posterPath != null) {
            val requestManager = Glide.with(requireContext())
            // These options apply to requests from this context's request manager, caching both
            // source and transformed images on disk.
            requestManager.applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            // `posterPath` is appended to the fixed image base with no separator added, so its
            // value supplies any leading slash.
            requestManager.load("http://image.tmdb.org/t/p/w500$posterPath").centerCrop()
                .placeholder(R.drawable.c1)
                .into(binding.poster)
        }

        lifecycleScope.launch {
            try {
                // The slot is made visible before the ad request, so it stays visible even if the
                // request throws. A failed `Activity` cast or provider error is only logged.
                binding.adViewLy.visibility = View.VISIBLE

                // `AdSize` is the import alias of `AdType`, so the non-banner branch still asks
                // the provider for a banner-sized ad.
                if (AppConfigHelper.adShowTypeOnPlayDetail == AdShowType.BANNER) {
                    AdManager2.getAdIdProvider()?.showBanner(
                        context as Activity,
                        binding.adView
                    )
                } else {
                    AdManager2.getAdIdProvider()?.showAd(
                        context as Activity,
                        binding.adView,
                        AdSize.BANNER
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
    }
    // endregion

    // region click handling
    override fun onClick(v: View) {
        super.onClick(v)
    }


    override fun onNoDoubleClick(view: View) {
    }
    // endregion

    companion object {
        const val INITIAL_INDEX = 0
    }
}
