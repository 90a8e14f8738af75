/*
 * Serializable value holder that bundles a promotion id, a name, an activity id and a card number.
 */
package app.analytics.model

import java.io.Serializable

data class QuadrupleAnalyticModel(
	val promotionId: Int,
	val name: String,
	val activityId: Int,
	val cardNumber: String
) : Serializable
