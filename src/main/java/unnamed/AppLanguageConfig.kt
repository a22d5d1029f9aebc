/*
 * Holds language code lists; the source languages default to the Chinese locale's code.
 */
package unnamed

import java.util.Locale

data class AppLanguageConfig(
    val language: List<String>,
    val sourceLanguage: List<String> = listOf(Locale.CHINESE.language),
)
