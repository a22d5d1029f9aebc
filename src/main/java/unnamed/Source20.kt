package unnamed

/** Source 20: a MacCMS site read as [SearchClient] reads 1102; its address is the setting "s20_base". */
class Source20 : SearchClient(20L, "s20_base")
