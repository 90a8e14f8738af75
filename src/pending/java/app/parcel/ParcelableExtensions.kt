/*
 * Restores by class, throws IllegalArgumentException on null, and unchecked-casts the result to B.
 */
package app.parcel

import android.os.Parcelable
import kotlin.reflect.KClass

inline fun <B : Parcelable> ParcelableSource.requireParcelable(clazz: KClass<*>): B =
    requireNotNull(restore(clazz)) as B
