package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlin.reflect.KClass

/**
 * Holds a Parcelable until it is restored once; when written to a Parcel
 * it is put into a Bundle under "key".
 */
class ParcelableState(
    private var bundle: Bundle? = null,
) : ParcelableSource {

    private var parcelable: Parcelable? = null

    /**
     * Clearing the bundle lets a newly set parcelable replace any earlier saved one.
     */
    fun setParcelable(parcelable: Parcelable?) {
        this.parcelable = parcelable
        this.bundle = null
    }

    @Suppress("DEPRECATION") // Bundle.getParcelable without a class argument.
    override fun restore(clazz: KClass<*>): Parcelable? {
        // Restore is one-shot: both fields are cleared, so a second call returns null.
        val result = parcelable ?: bundle?.apply {
            // Set before getParcelable so the class of clazz can be loaded.
            classLoader = clazz.java.classLoader
        }?.getParcelable<Parcelable>("key")
        parcelable = null
        bundle = null
        return result
    }


    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // A set parcelable wins over the bundle; if both are null, a null bundle is written.
        dest.writeBundle(
            parcelable?.let { bundleOf("key" to it) } ?: bundle,
        )
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParcelableState> {
        override fun createFromParcel(parcel: Parcel): ParcelableState =
            ParcelableState(parcel.readBundle())

        override fun newArray(size: Int): Array<ParcelableState?> = arrayOfNulls(size)
    }
}
