package unnamed

/** One cached server reply (table erpCache): the page's JSON per server, page url and user. */
data class ErpEntry(
    val id: Long = 0,
    val hostUrl: String,
    val url: String,
    val userName: String,
    val json: String
)
