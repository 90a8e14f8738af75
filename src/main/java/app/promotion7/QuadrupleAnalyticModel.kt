/*
 * Serializable value holding a promotion id, name, activity id and card number.
 */
package app.promotion7

import java.io.Serializable

data class QuadrupleAnalyticModel(
    val promotionId: Int,
    val name: String,
    val activityId: Int,
    val cardNumber: String
) : Serializable
