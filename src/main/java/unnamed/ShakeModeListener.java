/*
 * Saves the gesture mode picked in a choice dialog when a button is clicked. The choice is read
 * from selectedIndex, an AtomicInteger shared with whatever tracks the selection, not from which.
 * It is compared with the index shown when the dialog opened and with the shake and flick indexes.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeModeListener implements DialogInterface.OnClickListener {

	public final SettingsHolder settings;
	public final AtomicInteger selectedIndex;
	public final int initialIndex;
	public final int shakeIndex;
	public final int flickIndex;

	public ShakeModeListener(SettingsHolder settings, AtomicInteger selectedIndex, int initialIndex, int shakeIndex, int flickIndex) {
		this.settings = settings;
		this.selectedIndex = selectedIndex;
		this.initialIndex = initialIndex;
		this.shakeIndex = shakeIndex;
		this.flickIndex = flickIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SettingsHolder settings = this.settings;
		AtomicInteger selectedIndex = this.selectedIndex;
		int initialIndex = this.initialIndex;
		int shakeIndex = this.shakeIndex;
		int flickIndex = this.flickIndex;

		// Only store a mode when the selection changed.
		if (selectedIndex.get() != initialIndex) {
			// With initialIndex 0, shakeIndex 1, flickIndex 2 and a selection of 2, FLICK is
			// stored; a changed selection matching neither index stores NONE.
			if (selectedIndex.get() == shakeIndex) {
				settings.preferences.setGestureMode(GestureMode.SHAKE, true);
			} else if (selectedIndex.get() == flickIndex) {
				settings.preferences.setGestureMode(GestureMode.FLICK, true);
			} else {
				settings.preferences.setGestureMode(GestureMode.NONE, true);
			}
		}

		// Runs on every click, whether or not a mode was stored.
		settings.onModeChanged();
	}
}
