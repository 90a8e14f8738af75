/*
 * Sealed parent of the city and district location items, parcelable and a StateHolder.
 */
package model.location

import android.os.Parcelable
import state.StateHolder

sealed class LocationItem : Parcelable, StateHolder {
	abstract val id: Int
	abstract val name: String
	abstract val isSelected: Boolean
}
