/*
 * One-off outputs of the review store: a submitted rating with checkout ids, Rated, or Dismissed.
 */
package app.storereview

import state.StateHolder

sealed interface ReviewLabel : StateHolder {
    class Result(val value: Int, val checkId: String, val cardNumber: String) : ReviewLabel
    object Rated : ReviewLabel
    object Dismissed : ReviewLabel
}
