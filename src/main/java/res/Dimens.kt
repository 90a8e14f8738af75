package res

import uz.korzinka.go.R

/** Dimension ids of the spotlight's oval ([highlight.OvalHighlighter]). */
object Dimens {
    const val ovalWidth = R.dimen.spotlight_oval_width
    const val ovalHeight = R.dimen.spotlight_oval_height
    const val ovalMargin = R.dimen.spotlight_oval_margin
}
