/*
 * Bundles the store-type list, the store detail list and a city-to-districts map. It writes them
 * to an Android Parcel as count-prefixed sections, which createFromParcel reads back in the same
 * order. The elements write themselves with no class name, so the reader relies on the declared
 * element types to pick each creator.
 */
package app.model8

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class StoresData(

    val projects: List<StoreType>,

    val storeDetailData: List<StoreDetailsData>,

    val locationData: Map<CityDetails, List<DistrictDetails>>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout example: two projects, no details and one city with three districts gives int 2, two
     * StoreType records, int 0, int 1, the city record, int 3, then three district records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(projects.size)
        projects.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(storeDetailData.size)
        storeDetailData.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(locationData.size)
        locationData.forEach { (city, districts) ->
            city.writeToParcel(parcel, flags)
            parcel.writeInt(districts.size)
            districts.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<StoresData> {
        /**
         * Each count sizes its ArrayList or LinkedHashMap up front. The LinkedHashMap keeps cities
         * in the order they were written, which follows the source map's iteration order.
         */
        override fun createFromParcel(parcel: Parcel): StoresData {
            val projects = parcel.readInt().let { length ->
                ArrayList<StoreType>(length).apply {
                    repeat(length) {
                        add(StoreType.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val storeDetailData = parcel.readInt().let { length ->
                ArrayList<StoreDetailsData>(length).apply {
                    repeat(length) {
                        add(parcelableCreator<StoreDetailsData>().createFromParcel(parcel))
                    }
                }
            }
            val locationData = parcel.readInt().let { length ->
                LinkedHashMap<CityDetails, List<DistrictDetails>>(length).apply {
                    repeat(length) {
                        // Cities, details and districts are rebuilt through parcelableCreator from
                        // kotlinx.parcelize. A city equal to one already read would replace that
                        // entry's district list on put.
                        val city = parcelableCreator<CityDetails>().createFromParcel(parcel)
                        val districts = parcel.readInt().let { districtLength ->
                            ArrayList<DistrictDetails>(districtLength).apply districts@{
                                repeat(districtLength) {
                                    // The districts label ties add to the inner district list
                                    // rather than to the map being filled.
                                    this@districts.add(parcelableCreator<DistrictDetails>().createFromParcel(parcel))
                                }
                            }
                        }
                        put(city, districts)
                    }
                }
            }
            return StoresData(projects, storeDetailData, locationData)
        }

        override fun newArray(size: Int): Array<StoresData?> {
            return arrayOfNulls(size)
        }
    }

}
