/*
 * A mutable bean that Gson fills by field name. The two @JvmField flags are public Java fields;
 * Java reaches the other properties through generated getters and setters.
 */
package unnamed

/**
 * The app's base config: BaseApplication.onCreate parses it with Gson from the embedded config.
 * Every field keeps its plainest default when the config lacks it or cannot be parsed.
 */
class AppBaseConfig {
    var baseUrl: String = ""
    var agreementUrl: String = ""
    var aboutUrl: String = ""
    var helpUrl: String = ""
    var appPublishBaseUrl: String = ""
    var website: String = ""
    var flurryId: String = ""
    var channelUrl: String = ""
    var configUrl: String = ""
    var configUrlBack: String = ""
    var updateUrl: String = ""
    var ipUrl: String = ""
    var downloadNeedCoin: Boolean = false
    var downloadNeedVip: Boolean = false
    var hdPlayNeedVip: Boolean = false
    var speedNeedVip: Boolean = false
    var hasOtherSource: Boolean = false
    var hasYouguo: Boolean = false

    @JvmField
    var isVipFunction: Boolean = false

    @JvmField
    var playIndexNeedVip: Boolean = false
}
