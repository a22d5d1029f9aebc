package unnamed

/**
 * Asks the home screen to show the next dialog queued with AppConfigHelper.addMetaDialogEntity.
 */
class MetaDialogShowEvent
