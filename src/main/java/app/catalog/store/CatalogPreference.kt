package app.catalog.store

/** The stored catalog: its id, date, title and whether it is still actual. */
interface CatalogPreference {
    var id: Int?
    var date: String
    var isActual: Boolean
    var title: String
    fun update(id: Int, date: String, title: String)
    fun clear()
}
