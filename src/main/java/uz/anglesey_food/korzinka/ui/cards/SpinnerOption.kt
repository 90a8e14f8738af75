package uz.anglesey_food.korzinka.ui.cards

/** One choice of a form's drop-down: the code sent to the server and the label shown. */
data class SpinnerOption(
    val code: String,
    val label: String
) {
    override fun toString(): String = label
}
