package res

import uz.korzinka.go.R

/** Dimension ids of the address list's spacing and divider. */
object dimen {
    const val item_margin_horizontal = R.dimen.item_margin_horizontal
    const val item_margin_vertical = R.dimen.item_margin_vertical
    const val divider_width = R.dimen.divider_width
}
