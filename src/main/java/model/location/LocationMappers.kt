package model.location

import app.model8.CityDetails
import app.model8.DistrictDetails
import app.model8.SelectedRegionDetails
import mapping.Mapping

/**
 * A city of the stores' regions as a row of the region list: marked when it is the city picked
 * before ([parentCityId]: the city itself, or the city of the district picked; [showDistricts]
 * tells which of the two it was).
 */
fun CityDetails.toCityItem(parentCityId: Int? = null, showDistricts: Boolean? = null): Mapping<CityViewRenderer> = Mapping {
    CityViewRenderer(
        id = id,
        isSelected = parentCityId != null && id == parentCityId,
        name = city,
        latitude = latitude,
        longitude = longitude,
    )
}

/** A district as a row of the region list: marked when it is the district picked before. */
fun DistrictDetails.toDistrictItem(selectedId: Int?, isCity: Boolean?): Mapping<DistrictViewRenderer> = Mapping {
    DistrictViewRenderer(
        id = id,
        isSelected = isCity == false && id == selectedId,
        cityId = cityId,
        name = district,
        latitude = latitude,
        longitude = longitude,
    )
}

/** The city picked, as the stores' selected region ([isNationWide]: the whole city or country). */
fun CityViewRenderer.toSelectedCity(isNationWide: Boolean): Mapping<SelectedRegionDetails> = Mapping {
    SelectedRegionDetails(id = id, name = name, isCity = isNationWide, latitude = latitude, longitude = longitude)
}

/** The district picked, as the stores' selected region. */
fun DistrictViewRenderer.toSelectedDistrict(isNationWide: Boolean): Mapping<SelectedRegionDetails> = Mapping {
    SelectedRegionDetails(id = id, name = name, isCity = isNationWide, latitude = latitude, longitude = longitude)
}
