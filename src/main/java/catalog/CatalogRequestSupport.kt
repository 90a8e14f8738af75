package catalog

/** The catalog's loaded data, cleared when the language changes so it loads again in the new one. */
interface CatalogRequestSupport {
    fun clear()
}
