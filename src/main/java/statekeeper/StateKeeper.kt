package statekeeper

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.ByteArraySerializer

/** The Essenty state keeper; the stores keep their Parcelable states in it. */
typealias StateKeeper = com.arkivanov.essenty.statekeeper.StateKeeper

/**
 * Takes back the state saved under [key] by [register], or null when nothing was saved.
 * The state travels as the bytes of a Parcel, since Essenty 2.5 keeps only serializable values.
 */
fun <T : Parcelable> StateKeeper.consume(key: String, strategy: KClass<out T>): T? {
    val bytes = consume(key, ByteArraySerializer()) ?: return null
    val parcel = Parcel.obtain()
    try {
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        return ParcelCompat.readParcelable(parcel, strategy.java.classLoader, strategy.java)
    } finally {
        parcel.recycle()
    }
}

/** Saves the value of [supplier] under [key] when the state is saved. */
fun StateKeeper.register(key: String, supplier: () -> Parcelable?) {
    register(key, ByteArraySerializer()) {
        supplier()?.let { value ->
            val parcel = Parcel.obtain()
            try {
                parcel.writeParcelable(value, 0)
                parcel.marshall()
            } finally {
                parcel.recycle()
            }
        }
    }
}
