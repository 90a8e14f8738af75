package icons

import uz.korzinka.go.R

/** Drawable ids of list icons, named as the lists name them. */
object Icons {
    const val ic_selected = R.drawable.ic_selected
    const val closeIcon = R.drawable.ic_close
}
