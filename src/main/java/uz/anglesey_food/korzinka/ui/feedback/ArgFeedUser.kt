/*
 * Holds the message, feedback type id, project id and market id that are passed to
 * FeedbackUserFragment.
 */
package uz.anglesey_food.korzinka.ui.feedback

class ArgFeedUser(
        val message: String,
        val feedTypeId: String,
        val project: String,
        val marketId: String
)
