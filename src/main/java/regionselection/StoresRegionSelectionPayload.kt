package regionselection

/**
 * id and isCity may be null, and both lists hold untyped entries.
 */
data class StoresRegionSelectionPayload(
        val cities: List<Any>,
        val districts: List<Any>,
        val id: Int?,
        val isCity: Boolean?
)
