/*
 * Immutable data holder for one check's details, its tags, rating and rating source.
 */
package app.feature4

import rating.RatingSource

class CheckDetails(
    val checkId: String,
    val createdAt: String,
    val cardNumber: String,
    val marketAddress: String,
    val positiveTags: List<String>,
    val negativeTags: List<String>,
    val rating: Int,
    val ratingSource: RatingSource,
)
