/*
 * Both fields are plain mutable strings, read and written without checks or locking.
 */
package unnamed

/**
 * The config AppConfigHelper builds on first use (mGithubConfig): the repository and token that
 * ApiRepository.uploadImage puts avatar images to. Both are empty until set.
 */
class GithubConfig {
    var repo: String = ""
    var token: String = ""
}
