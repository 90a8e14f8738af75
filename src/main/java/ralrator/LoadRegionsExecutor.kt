/*
 * Bootstraps the region list once: each payload city becomes a location item, a synthetic
 * nationwide entry with id -1 is put first, and the whole list is dispatched as CitiesLoaded.
 */
package ralrator

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import strings.OtpStrings
import core.resources.ResourceManager
import model.location.CityViewRenderer
import regionselection.StoresRegionSelectionPayload
import model.location.toCityItem

class LoadRegionsExecutor(
    private val payload: StoresRegionSelectionPayload,
    private val resourceManager: ResourceManager
) : CoroutineBootstrapper<CityListAction>() {

    override fun invoke() {
        val allCountries = payload.cities.map { city ->
            city.toCityItem(
                parentCityId = when(payload.isCity){
                    // When the payload is not a city (false or null), the parent is the city of
                    // the last district whose id matches payload.id, or null if none matches;
                    // otherwise payload.id itself is the parent.
                    false, null -> payload.districts.lastOrNull{ it.id == payload.id }?.cityId
                    else -> payload.id
                },
                showDistricts = payload.isCity
            ).map()
        }.toMutableList().apply {
            add(
                index = 0,
                element = CityViewRenderer(
                    id = -1,
                    isSelected = payload.id == -1,
                    name = resourceManager.getString(OtpStrings.all_country),
                    latitude = 41.2995,
                    longitude = 69.2401
                )
            )
        }
        dispatch(
            action = CityListAction.CitiesLoaded(allCountries)
        )
    }
}
