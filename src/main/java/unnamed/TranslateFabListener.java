/*
 * Positions a floating action button for a BottomAppBar: when called back with the button, it sets
 * the button's X translation from the bar for the stored mode, then registers a follow-up callback
 * with the button.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class TranslateFabListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int translationMode;

    public TranslateFabListener(BottomAppBar bottomAppBar, int translationMode) {
        this.bottomAppBar = bottomAppBar;
        this.translationMode = translationMode;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        int mode = this.translationMode;
        int marker = BottomAppBar.W0;
        // The value the bar returns for this mode becomes the button's X translation directly.
        floatingActionButton.setTranslationX(bottomAppBar.I(mode));
        floatingActionButton.p(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                BottomAppBar bar = TranslateFabListener.this.bottomAppBar;
                int barMarker = BottomAppBar.W0;
                // The follow-up callback only null-checks the bar and changes nothing.
                Objects.requireNonNull(bar);
            }
        }, true);
    }
}
