package unnamed

/**
 * A list entry that carries data, as opposed to headers, ads and other placeholders
 * (AppUtils.extractInstances keeps only these).
 */
interface DataItem
