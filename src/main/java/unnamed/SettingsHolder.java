/*
 * Wraps one Settings instance, fixed at construction.
 */
package unnamed;

public final class SettingsHolder {

   public final SettingsModule.Settings settings;

   public SettingsHolder(SettingsModule.Settings settings) {
    this.settings = settings;
  }

}
