/*
 * Holds the stores map screen's state as a Parcelable data class with hand-written parceling.
 * writeToParcel writes the fields in a fixed order, putting a size before each list and map, and
 * CREATOR reads them back in exactly that order, so a change to one side must be made on the other
 * too. ZoomEvent is a sealed set of parcelable variants: two singletons that write only a
 * placeholder int, and Details, which carries a coordinate pair.
 */
package app.stores

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.model8.StoreMarker

data class StoresMainState(
    val stores: List<StoreMarker> = listOf(),
    val locationData: Map<out Parcelable?, List<Parcelable?>> = mapOf(),
    val mapState: Bundle = Bundle(),
    val loadingState: Boolean = true,
    val errorState: Boolean = false,
    val zoomEvent: ZoomEvent = ZoomEvent.ZoomReset,
    val isBannerVisible: Boolean = false
) : Parcelable {

    sealed interface ZoomEvent : Parcelable {

        object ZoomReset : ZoomEvent {
            @JvmField val CREATOR: Parcelable.Creator<ZoomReset> = object : Parcelable.Creator<ZoomReset> {
                override fun createFromParcel(parcel: Parcel): ZoomReset {
                    // Reads the placeholder int that writeToParcel wrote, so the parcel position
                    // stays aligned for the fields read after this one.
                    parcel.readInt()
                    return ZoomReset
                }

                override fun newArray(size: Int): Array<ZoomReset?> = arrayOfNulls(size)
            }

            // Singleton: only a placeholder value is written
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            override fun describeContents(): Int = 0
        }

        object ZoomAuto : ZoomEvent {
            @JvmField val CREATOR: Parcelable.Creator<ZoomAuto> = object : Parcelable.Creator<ZoomAuto> {
                override fun createFromParcel(parcel: Parcel): ZoomAuto {
                    // Reads the same placeholder as ZoomReset, for the same reason.
                    parcel.readInt()
                    return ZoomAuto
                }

                override fun newArray(size: Int): Array<ZoomAuto?> = arrayOfNulls(size)
            }

            // Singleton: only a placeholder value is written
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            override fun describeContents(): Int = 0
        }

        @Suppress("ParcelCreator")
        data class Details(
            val lat: Double,
            val long: Double
        ) : ZoomEvent, Parcelable {

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Details> = object : Parcelable.Creator<Details> {
                    override fun createFromParcel(parcel: Parcel): Details =
                        Details(parcel.readDouble(), parcel.readDouble())

                    override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
                }
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeDouble(lat)
                out.writeDouble(long)
            }

            override fun describeContents(): Int = 0
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count tells CREATOR how many elements to read. For example, two stores are written
        // as 2 followed by two parcelables.
        out.writeInt(stores.size)
        stores.forEach { out.writeParcelable(it, flags) }
        out.writeInt(locationData.size)
        // Each entry is written as key, value count, then the values. One key with three values
        // becomes key, 3, v1, v2, v3.
        locationData.forEach { (key, value) ->
            out.writeParcelable(key, flags)
            out.writeInt(value.size)
            value.forEach { out.writeParcelable(it, flags) }
        }
        out.writeBundle(mapState)
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (loadingState) 1 else 0)
        out.writeInt(if (errorState) 1 else 0)
        out.writeParcelable(zoomEvent, flags)
        out.writeInt(if (isBannerVisible) 1 else 0)
    }

    @Suppress("ParcelCreator")
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StoresMainState> = object : Parcelable.Creator<StoresMainState> {
            override fun createFromParcel(parcel: Parcel): StoresMainState = with(parcel) {
                // This class loader is used to resolve the parcelable classes named in the parcel.
                val cl = StoresMainState::class.java.classLoader
                val stores = readInt().let { size ->
                    ArrayList<StoreMarker>(size).apply { repeat(size) { add(readParcelable<StoreMarker>(cl)!!) } }
                }
                val locationData = readInt().let { size ->
                    LinkedHashMap<Parcelable?, List<Parcelable?>>(size).apply {
                        repeat(size) {
                            put(
                                readParcelable<Parcelable>(cl),
                                readInt().let { subsize ->
                                    ArrayList<Parcelable?>(subsize).apply {
                                        repeat(subsize) { add(readParcelable<Parcelable>(cl)) }
                                    }
                                }
                            )
                        }
                    }
                }
                // The remaining fields are read as positional arguments in the order they were
                // written: bundle, loading, error, zoom event, then banner flag.
                StoresMainState(
                    stores,
                    locationData,
                    readBundle(cl)!!,
                    readInt() != 0,
                    readInt() != 0,
                    readParcelable<ZoomEvent>(cl)!!,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<StoresMainState?> = arrayOfNulls(size)
        }
    }
}
