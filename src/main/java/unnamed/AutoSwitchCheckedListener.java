/*
 * Writes the switch's new state straight to AppConfigHelper each time it changes.
 */
package unnamed;

import android.widget.CompoundButton;

/** The detail page's "switch source automatically" switch: stored as the app setting. */
public final class AutoSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The listener keeps no state, so this one shared instance serves every such switch.
     */
    public static final AutoSwitchCheckedListener INSTANCE = new AutoSwitchCheckedListener();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfigHelper.INSTANCE.setSwitchPlayAuto(isChecked);
    }
}
