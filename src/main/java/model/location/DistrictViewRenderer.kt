/*
 * Parcelable district location item tied to its city through cityId, with its own coordinates.
 */
package model.location

import kotlinx.parcelize.Parcelize

@Parcelize
data class DistrictViewRenderer(
	override val id: Int,
	override val isSelected: Boolean,
	val cityId: Int,
	override val name: String,
	val latitude: Double,
	val longitude: Double
) : LocationItem()
