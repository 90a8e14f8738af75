/*
 * Converts the served body into StoresData: projects become StoreTypes, stores are copied field by
 * field with null synonyms made empty, and each city is keyed to its districts.
 */
package data.remote.mapper

import app.model8.CityDetails
import app.model8.DistrictDetails
import app.model8.StoreDetailsData
import app.model8.StoreType
import app.model8.StoresData
import state.StateSource

/** The served stores body as the app's [StoresData]: each city with the districts that name it. */
fun stores.StoresData.toModel(): StateSource = StateSource {
    // A city with no matching district maps to an empty list, and a district whose cityId matches
    // no city is left out.
    StoresData(
        projects = projects.map { StoreType(it.id, it.name) },
        storeDetailData = stores.map {
            StoreDetailsData(
                it.id, it.projectId, it.city, it.district, it.lon, it.lat, it.workHours, it.storeName,
                it.storeAddress, it.storePhone, it.currentShiftStatus, it.isCurrentlyOpen,
                it.storeSynonyms.orEmpty(),
            )
        },
        locationData = city.associate { c ->
            CityDetails(c.id, c.name, c.lat, c.lon) to district.filter { it.cityId == c.id }
                .map { DistrictDetails(it.id, it.cityId, it.name, it.lat, it.lon) }
        },
    )
}
