package CD

import uz.korzinka.go.R

/** The icons of the message banner: a primary (success) and a secondary (failure) banner. */
object IconResIds {
    const val PRIMARY_ICON = R.drawable.ic_message_banner_primary
    const val SECONDARY_ICON = R.drawable.ic_message_banner_secondary
}
