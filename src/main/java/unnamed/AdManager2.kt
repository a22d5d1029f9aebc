/*
 * A process-wide singleton. It holds the ad limits and the shared callback as static fields that
 * Java can set, plus a map of providers keyed by network number. The order of registration decides
 * which provider getAdIdProvider returns. Its preload, show and visit hooks have empty bodies.
 */
package unnamed

/**
 * The app's ad hub (stand-in side: ads are not rebuilt). The Application registers one
 * [AdIdProvider] per ad network and sets the shared listener and limits; screens ask for the
 * current provider. No reward ad is ever loaded.
 */
object AdManager2 {
    @JvmField
    var listener: AdCallback? = null

    @JvmField
    var nativeCacheTime: Int = 0

    @JvmField
    var intAdRequestTime: Int = 0

    @JvmField
    var nativeMin: Long = 0

    @JvmField
    var nativeNum: Int = 0

    /**
     * LinkedHashMap keeps insertion order, so firstOrNull returns the first network registered.
     * Registering the same key again replaces its provider but keeps its original position.
     */
    private val providers = LinkedHashMap<Int, AdIdProvider>()

    /**
     * Told when a reward ad closes and whether it paid its reward. An ad that cannot be shown
     * ("no fill") counts as closed with no reward, so the gated action still runs.
     */
    interface AdRewardCallback : AdListener {
        override fun onAdClosed()
        fun onAdReward()
        override fun onAdFailed(info: String?) = onAdClosed()
    }

    @JvmStatic
    fun registerAdConfig(key: Int, provider: AdIdProvider?) {
        // A null provider is dropped, so it can neither clear nor replace an existing entry for
        // that key.
        if (provider != null) providers[key] = provider
    }

    /** The provider of the network the Application registered, or null before it did. */
    @JvmStatic
    fun getAdIdProvider(): AdIdProvider? = providers.values.firstOrNull()

    /** Whether the Application has registered a provider yet. */
    @JvmStatic
    fun isInitialized(): Boolean = providers.isNotEmpty()

    /**
     * Always false, so callers that wait for a loaded reward ad always take their not-loaded
     * branch.
     */
    @JvmStatic
    fun isRewardAdLoaded(): Boolean = false

    /** Preloads the feed's ads; the stand-in has none to load. */
    @JvmStatic
    fun preload() {
    }

    /** Shows the start-up ad; the stand-in has none. */
    @JvmStatic
    fun show() {
    }

    /** Counts a visit to an ad-bearing page; the stand-in keeps no ad schedule. */
    @JvmStatic
    fun recordVisit() {
    }
}
