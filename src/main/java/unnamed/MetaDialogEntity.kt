package unnamed

/**
 * A dialog waiting to be shown, kept on AppConfigHelper's stack (addMetaDialogEntity /
 * getMetaDialogEntity).
 */
class MetaDialogEntity
