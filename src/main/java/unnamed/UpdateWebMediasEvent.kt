package unnamed

/** EventBus event: AppConfigHelper.mWebMedias has grown; the play page (MoviePlayFragment) appends the new entries to its list. */
class UpdateWebMediasEvent
