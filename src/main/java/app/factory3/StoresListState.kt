/*
 * Holds the store list screen state, both raw data and renderers, and writes it to and reads it
 * from an Android Parcel by hand. writeToParcel and the Parcel constructor walk the fields in the
 * same fixed order, so each read consumes exactly what the matching write put down. Changing one
 * side without the other shifts every later field. The nested SelectedStore and both CREATOR
 * objects follow the same pattern to meet the platform's Parcelable contract.
 */
package app.factory3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.model8.SelectedRegionDetails
import app.model8.StoreDetailsData
import app.store.renderer.StoreListItemRenderer
import app.store.renderer.StoreTypeItemRenderer

data class StoresListState(
    val storesData: List<StoreDetailsData> = emptyList(),
    val stores: List<StoreListItemRenderer> = emptyList(),
    val storeTypesData: List<Parcelable> = emptyList(),
    val storeTypes: List<StoreTypeItemRenderer> = emptyList(),
    val selectedRegion: SelectedRegionDetails? = null,
    val selectedStore: SelectedStore = SelectedStore(),
    val searchState: Boolean = false,
    val isOnlyOpened: Boolean = false,
    val scrollPosition: Int? = null,
    val searchText: String = ""
) : Parcelable {

    /**
     * Each list is read as a count followed by that many elements. The !! means a null element in
     * storesData or storeTypesData fails here rather than being kept.
     */
    constructor(source: Parcel) : this(
        ArrayList<StoreDetailsData>().apply {
            repeat(source.readInt()) {
                add(source.readParcelable<StoreDetailsData>(StoresListState::class.java.classLoader)!!)
            }
        },
        ArrayList<StoreListItemRenderer>().apply {
            repeat(source.readInt()) {
                // Renderers were written with their own writeToParcel and no class name, so they
                // are rebuilt through parcelableCreator for the concrete type.
                add(parcelableCreator<StoreListItemRenderer>().createFromParcel(source))
            }
        },
        ArrayList<Parcelable>().apply {
            repeat(source.readInt()) {
                add(source.readParcelable<Parcelable>(StoresListState::class.java.classLoader)!!)
            }
        },
        ArrayList<StoreTypeItemRenderer>().apply {
            repeat(source.readInt()) {
                add(parcelableCreator<StoreTypeItemRenderer>().createFromParcel(source))
            }
        },
        source.readParcelable<SelectedRegionDetails>(StoresListState::class.java.classLoader),
        SelectedStore.CREATOR.createFromParcel(source),
        0 != source.readInt(),
        0 != source.readInt(),
        // Presence flag first, then the value when present
        if (source.readInt() == 0) null else source.readInt(),
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(storesData.size)
        storesData.forEach {
            writeParcelable(it, flags)
        }
        writeInt(stores.size)
        stores.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(storeTypesData.size)
        storeTypesData.forEach {
            writeParcelable(it, flags)
        }
        writeInt(storeTypes.size)
        storeTypes.forEach {
            it.writeToParcel(this, flags)
        }
        writeParcelable(selectedRegion, flags)
        selectedStore.writeToParcel(this, flags)
        // Booleans are written as 1 or 0, and the constructor reads back true for any nonzero int.
        writeInt((if (searchState) 1 else 0))
        writeInt((if (isOnlyOpened) 1 else 0))
        // The inner writeInt(1) runs before the outer call. A scrollPosition of 5 writes 1 and
        // then 5, and null writes a single 0. The constructor reads the flag first and reads the
        // value only when the flag is nonzero.
        writeInt(scrollPosition?.let {
            writeInt(1)
            it
        } ?: 0)
        writeString(searchText)
    }

    override fun describeContents() = 0

    data class SelectedStore(
        val type: String = "",
        val region: SelectedRegionDetails? = null
    ) : Parcelable {
        /**
         * Reads type and then region, the order writeToParcel uses. The !! after readString means
         * type must not be null.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readParcelable<SelectedRegionDetails>(SelectedStore::class.java.classLoader)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(type)
            writeParcelable(region, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectedStore> = object : Parcelable.Creator<SelectedStore> {
                override fun createFromParcel(source: Parcel) = SelectedStore(source)
                override fun newArray(size: Int) = arrayOfNulls<SelectedStore>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoresListState> = object : Parcelable.Creator<StoresListState> {
            override fun createFromParcel(source: Parcel) = StoresListState(source)
            override fun newArray(size: Int) = arrayOfNulls<StoresListState>(size)
        }
    }
}
