package drawables

import uz.korzinka.go.R

/** Backgrounds of the card dashboard's showcase (visibility) button, on and off. */
object Backgrounds {
    const val SHOWCASE_ON = R.drawable.showcase_on
    const val SHOWCASE_OFF = R.drawable.showcase_off
}
