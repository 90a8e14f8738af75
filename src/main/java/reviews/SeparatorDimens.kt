package reviews

import uz.korzinka.go.R

/** The news list's row spacing and separator line sizes. */
object SeparatorDimens {
    val stroke = R.dimen.news_separator_stroke
    val inset = R.dimen.news_separator_inset
    val spacingHorizontal = R.dimen.news_spacing_horizontal
    val spacingVertical = R.dimen.news_spacing_vertical
}
