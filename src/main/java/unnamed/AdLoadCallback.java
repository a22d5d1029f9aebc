package unnamed;

/**
 * Turns each provider load(i) into a coroutine in the fragment's scope that adds ad i at the fixed
 * target position.
 */
public final class AdLoadCallback implements AdLoadListener {
    public final MovieCommonFragment fragment;
    public final int $adIndex;
    public final int $position;

    public AdLoadCallback(MovieCommonFragment movieCommonFragment, int i, int i2) {
        this.fragment = movieCommonFragment;
        this.$adIndex = i;
        this.$position = i2;
    }

    @Override
    public final void load(int i) {
        CoroutineLauncher.launch(NeverPausedViewLifecycleScope.of(fragment), null, new AdLoadCoroutine(this.$adIndex, this.$position, this.fragment, i, null), 3);
    }
}
