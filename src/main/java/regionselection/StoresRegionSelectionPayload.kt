package regionselection

/**
 * id and isCity may be null.
 */
data class StoresRegionSelectionPayload(
        val cities: List<app.model8.CityDetails>,
        val districts: List<app.model8.DistrictDetails>,
        val id: Int?,
        val isCity: Boolean?
)
