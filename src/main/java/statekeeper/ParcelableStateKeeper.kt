package statekeeper

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.arkivanov.essenty.statekeeper.StateKeeper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

/*
 * The code keeps Parcelable states with the older StateKeeper calls `consume(key, clazz)` and
 * `register(key) { state }`. The served StateKeeper saves through kotlinx serializers, so these two
 * calls keep a Parcelable as its marshalled Parcel bytes.
 */

/** Restores the Parcelable saved under [key], or null when nothing was saved. */
fun <T : Parcelable> StateKeeper.consume(key: String, clazz: KClass<T>): T? =
    consume(key = key, strategy = ParcelableSerializer(clazz))

/** Saves what [supplier] gives under [key] each time the state is saved. */
fun <T : Parcelable> StateKeeper.register(key: String, supplier: () -> T?) {
    register(key = key, strategy = ParcelableSerializer(Parcelable::class)) { supplier() }
}

private class ParcelableSerializer<T : Parcelable>(private val clazz: KClass<T>) : KSerializer<T> {

    override val descriptor = PrimitiveSerialDescriptor("ParcelableState", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            encoder.encodeString(Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    override fun deserialize(decoder: Decoder): T {
        val bytes = Base64.decode(decoder.decodeString(), Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return clazz.java.cast(parcel.readParcelable(clazz.java.classLoader))!!
        } finally {
            parcel.recycle()
        }
    }
}
