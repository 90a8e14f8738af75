package app.productlist

import uz.korzinka.go.R

/** The layout of the product list's last row while no footer is shown: a progress spinner. */
object LoadingSpinnerLayout {
    val layoutRes: Int = R.layout.loading_spinner
}
