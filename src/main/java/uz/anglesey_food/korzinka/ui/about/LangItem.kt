package uz.anglesey_food.korzinka.ui.about

/** A language row of the language screen: its name, code and whether it is the current one. */
data class LangItem(
    val name: String,
    val code: String,
    val select: Boolean
)
