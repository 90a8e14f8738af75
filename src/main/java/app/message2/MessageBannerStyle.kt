/*
 * Groups a banner's optional appearance settings, each of which may be null.
 */
package app.message2

data class MessageBannerStyle(
    val iconResId: Int?,
    val textColorResId: Int?,
    val backgroundColorResId: Int?,
    val descriptionTextSize: Int?,
    val cornerRadius: Int?
)
