package dimens

import uz.korzinka.go.R

/** Dimensions of the card background carousel. */
object CardDimens {
    val horizontalMargin = R.dimen.card_background_horizontal_margin
}
