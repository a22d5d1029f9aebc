package unnamed

/** Source 1101: a MacCMS site read as [SearchClient] reads 1102; its address is the setting "s1101_base". */
class Source1101 : SearchClient(1101L, "s1101_base")
