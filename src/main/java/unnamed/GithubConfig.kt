package unnamed

/**
 * The config AppConfigHelper builds on first use (mGithubConfig); nothing in these files reads a
 * value from it yet.
 */
class GithubConfig
