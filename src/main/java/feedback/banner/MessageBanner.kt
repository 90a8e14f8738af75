/*
 * Describes a banner's colors, text, icon and optional sizing, can be passed through a Parcel, and
 * is built by two factory methods that fill unset style values with defaults. The factories
 * resolve color resources through ResourceManager and default the title to a shared string, while
 * writeToParcel and CREATOR must keep the same field order.
 */
package feedback.banner

import CD.IconResIds
import strings.OtpStrings
import colors.OtpColors
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.message2.MessageBannerStyle
import core.resources.ResourceManager

data class MessageBanner(
    @ColorRes val backgroundColorResId: Int,
    @ColorRes val contentColorResId: Int,
    val description: String,
    val descriptionSize: Int?,
    val cornerRadius: Int?,
    @DrawableRes val iconResId: Int,
    val messageId: String,
    val title: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgroundColorResId)
        parcel.writeInt(contentColorResId)
        parcel.writeString(description)
        // Nullable ints are written as a flag, 0 for null or 1 followed by the value: a
        // descriptionSize of 14 writes 1 then 14, while null writes a single 0.
        if (descriptionSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(descriptionSize)
        }
        if (cornerRadius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cornerRadius)
        }
        parcel.writeInt(iconResId)
        parcel.writeString(messageId)
        parcel.writeString(title)
    }

    companion object BannerFactory {

        /**
         * Each style field falls back on its own: a style with only cornerRadius set still gets
         * default colors and the primary icon, and a null title is replaced by the default title
         * string.
         */
        fun createPrimary(
            description: String,
            messageId: String,
            resourceManager: ResourceManager,
            title: String? = null,
            style: MessageBannerStyle? = null
        ): MessageBanner {
            // Each color id is picked before it is resolved, so a style can override the
            // background and text colors separately.
            val backgroundColorResId = style?.backgroundColorResId ?: OtpColors.DEFAULT_BACKGROUND
            val contentColorResId = style?.textColorResId ?: OtpColors.DEFAULT_TEXT
            return MessageBanner(
                backgroundColorResId = resourceManager.getColor(backgroundColorResId),
                contentColorResId = resourceManager.getColor(contentColorResId),
                description = description,
                descriptionSize = style?.descriptionTextSize,
                cornerRadius = style?.cornerRadius,
                iconResId = style?.iconResId ?: IconResIds.PRIMARY_ICON,
                messageId = messageId,
                title = title ?: resourceManager.getString(OtpStrings.DEFAULT_TITLE)
            )
        }

        /**
         * Same as createPrimary but with the secondary color and icon defaults.
         */
        fun createSecondary(
            description: String,
            messageId: String,
            resourceManager: ResourceManager,
            title: String? = null,
            style: MessageBannerStyle? = null
        ): MessageBanner {
            val backgroundColorResId = style?.backgroundColorResId ?: OtpColors.DEFAULT_TEXT
            val contentColorResId = style?.textColorResId ?: OtpColors.DEFAULT_SECONDARY_TEXT
            return MessageBanner(
                backgroundColorResId = resourceManager.getColor(backgroundColorResId),
                contentColorResId = resourceManager.getColor(contentColorResId),
                description = description,
                descriptionSize = style?.descriptionTextSize,
                cornerRadius = style?.cornerRadius,
                iconResId = style?.iconResId ?: IconResIds.SECONDARY_ICON,
                messageId = messageId,
                title = title ?: resourceManager.getString(OtpStrings.DEFAULT_TITLE)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MessageBanner> = object : Parcelable.Creator<MessageBanner> {
            // Reads fields in exactly the order writeToParcel wrote them; for each nullable int
            // the flag is read first, and the value is read only when the flag is not 0.
            override fun createFromParcel(parcel: Parcel): MessageBanner {
                return MessageBanner(
                    backgroundColorResId = parcel.readInt(),
                    contentColorResId = parcel.readInt(),
                    description = parcel.readString()!!,
                    descriptionSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                    cornerRadius = if (parcel.readInt() == 0) null else parcel.readInt(),
                    iconResId = parcel.readInt(),
                    messageId = parcel.readString()!!,
                    title = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MessageBanner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
