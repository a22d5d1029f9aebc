package unnamed

/** One entry of a search reply (SearchV2.data). Nothing reads its fields, so it holds none. */
class SearchItem
