/*
 * Two prompt kinds in a plain enum with no data, compared by identity.
 */
package unnamed

/**
 * The prompts whose timing AppConfigHelper.isNeedShowDialog decides.
 */
enum class DialogType {
    LOVE_US,
    APP_REVIEW,
}
