package unnamed

/** Source 21: a MacCMS site read as [SearchClient] reads 1102; its address is the setting "s21_base". */
class Source21 : SearchClient(21L, "s21_base")
