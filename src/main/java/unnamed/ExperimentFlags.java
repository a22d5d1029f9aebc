/*
 * Static boolean flags, each built from a string key and a default value. The four red_button
 * flags default to false and the other two to true. The fields are read-only references created
 * when the class loads.
 */
package unnamed;

public final class ExperimentFlags {

    public static final FlagValue adapterInitializationRedButton = FlagValue.ofBoolean("gads:adapter_initialization:red_button", false);
    public static final FlagValue adapterSettingsRedButton = FlagValue.ofBoolean("gads:adapter_settings:red_button", false);
    public static final FlagValue adsServiceForceStopRedButton = FlagValue.ofBoolean("gads:ads_service_force_stop:red_button", false);
    public static final FlagValue adaptiveBannerFailInvalidAdSize = FlagValue.ofBoolean("gads:adaptive_banner:fail_invalid_ad_size", true);
    public static final FlagValue sdkUseDynamicModule = FlagValue.ofBoolean("gads:sdk_use_dynamic_module", true);
    public static final FlagValue signalAdaptersRedButton = FlagValue.ofBoolean("gads:signal_adapters:red_button", false);


}
