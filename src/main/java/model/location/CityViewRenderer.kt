/*
 * Parcelable city location item: shared id, name and selection flag plus coordinates.
 */
package model.location

import kotlinx.parcelize.Parcelize

@Parcelize
data class CityViewRenderer(
	override val id: Int,
	override val isSelected: Boolean,
	override val name: String,
	val latitude: Double,
	val longitude: Double
) : LocationItem()
