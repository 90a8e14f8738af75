/*
 * Owns a router whose stack holds Parcelable configurations and builds a VoucherListView child
 * slot for each one. The empty configuration yields EmptyChild. A card configuration is copied
 * into a VoucherInfo and built into a VoucherScreen through the injected builder. Both
 * configuration types write and read their own parcels, so the stack can be saved and rebuilt.
 */
package app.stack

import android.os.Parcel
import android.os.Parcelable
import app.benefits.BenefitsParent
import com.arkivanov.decompose.ComponentContext
import app.voucher3.VoucherBuilder
import app.voucher3.VoucherInfo
import app.voucher3.VoucherScreen
import rib.RibHost
import router.BaseRouterComponent

class VoucherListRouterOverlay(
    buildContext: RibHost,
    private val lanreNoBenefitBuilder: VoucherBuilder,
) : BaseRouterComponent<VoucherListRouterOverlay.Configuration, VoucherListView.ChildSlot>(buildContext) {

    /**
     * The stack starts with only EmptyConfiguration, so no screen is shown until another
     * configuration is placed on it. The key names this router's stack within the host.
     */
    private val routerOverlay = createRouter(
        initialStack = { listOf(Configuration.EmptyConfiguration) },
        key = "voucher_list_router_overlay_key"
    )

    override fun buildRouter() = routerOverlay

    override fun createChild(configuration: Configuration, componentContext: ComponentContext): VoucherListView.ChildSlot {
        return when (configuration) {
            is Configuration.EmptyConfiguration -> VoucherListView.ChildSlot.EmptyChild
            is Configuration.CardConfigurationOverlay -> {
                // Note the renamed fields: image becomes id and imagePath becomes subtitle. The
                // other fields pass under the same names.
                val builder = VoucherInfo(
                    id = configuration.image,
                    title = configuration.title,
                    description = configuration.description,
                    voucherName = configuration.voucherName,
                    voucherCode = configuration.voucherCode,
                    subtitle = configuration.imagePath,
                    benefitParent = configuration.benefitParent
                )
                // The builder receives this entry's own componentContext, so the screen is tied to
                // that stack entry. The result is cast to VoucherScreen to fit RibChild.
                val mainComponent =
                    lanreNoBenefitBuilder.build(componentContext, builder)
                        as VoucherScreen
                VoucherListView.ChildSlot.RibChild(mainComponent)
            }
        }
    }

    sealed interface Configuration : Parcelable {

        object EmptyConfiguration : Configuration {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The int written here is read back and ignored in createFromParcel. This keeps
                // writes and reads in step, and the singleton is always returned.
                dest.writeInt(1)
            }

            /**
             * JvmField exposes CREATOR as a plain static field, where Android's Parcelable
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<EmptyConfiguration> = object : Parcelable.Creator<EmptyConfiguration> {
                override fun createFromParcel(source: Parcel): EmptyConfiguration {
                    source.readInt()
                    return EmptyConfiguration
                }

                override fun newArray(size: Int): Array<EmptyConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class CardConfigurationOverlay(
            val image: String?,
            val title: String,
            val description: String,
            val voucherName: String,
            val voucherCode: String,
            val imagePath: String?,
            val benefitParent: BenefitsParent,
        ) : Configuration {

            override fun describeContents(): Int = 0

            /**
             * The write order must match the read order in CREATOR exactly. image and imagePath
             * may be null. The other strings are read back with a non-null assertion.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(image)
                dest.writeString(title)
                dest.writeString(description)
                dest.writeString(voucherName)
                dest.writeString(voucherCode)
                dest.writeString(imagePath)
                // The enum is stored by name and restored with valueOf, so renaming a
                // BenefitsParent constant makes older saved parcels fail to restore.
                dest.writeString(benefitParent.name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CardConfigurationOverlay> = object : Parcelable.Creator<CardConfigurationOverlay> {
                    override fun createFromParcel(source: Parcel): CardConfigurationOverlay = CardConfigurationOverlay(
                        image = source.readString(),
                        title = source.readString()!!,
                        description = source.readString()!!,
                        voucherName = source.readString()!!,
                        voucherCode = source.readString()!!,
                        imagePath = source.readString(),
                        benefitParent = BenefitsParent.valueOf(source.readString()!!)
                    )

                    override fun newArray(size: Int): Array<CardConfigurationOverlay?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    private companion object
}
