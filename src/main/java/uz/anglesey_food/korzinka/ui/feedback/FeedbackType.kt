/*
 * Holds an id, display name and source object for one list entry.
 */
package uz.anglesey_food.korzinka.ui.feedback

class FeedbackType(
    val id: String,
    val name: String,
    val tag: Any
) {

}
