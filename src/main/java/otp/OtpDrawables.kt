package otp

import uz.korzinka.go.R

/** Drawable ids, named as the lists name them. */
object OtpDrawables {
    const val ic_unselected = R.drawable.ic_unselected
}
