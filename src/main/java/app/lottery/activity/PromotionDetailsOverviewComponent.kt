/*
 * Routes a promotion-details screen between four child states, kept as a stack of Parcelable
 * configurations that starts with only the empty one. The router is created once and returned by
 * buildRouter. createChild passes each configuration on the stack to createConfiguredChild, which
 * calls the matching injected builder with the child's ComponentContext. Configurations that carry
 * data write their fields to a Parcel by hand and read them back in the same order through their
 * CREATOR.
 */
package app.lottery.activity

import android.os.Parcel
import android.os.Parcelable
import app.benefits.BenefitsParent
import app.lottery.activity.LotteryView.LotteryChild
import app.pincode.rib.PinCodeComponentBuilder
import app.voucher3.VoucherBuilder
import app.voucher3.VoucherInfo
import app.voucher3.VoucherScreen
import app.pincode.rib.AddNorviTecComponent
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import app.webpage2.WebPageLink
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class PromotionDetailsOverviewComponent(
    buildContext: RibHost,
    private val promotionAddNorviTecBuilder: PinCodeComponentBuilder,
    private val lanreNoBenefitBuilder: VoucherBuilder,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<PromotionDetailsOverviewComponent.Configuration, LotteryChild>(
    buildContext
) {

    /**
     * Created once and kept in a field, so every buildRouter call returns the same router; the
     * initial stack holds only EmptyConfiguration.
     */
    private val routerValue =
        createRouter(
            initialStack = { listOf(Configuration.EmptyConfiguration) },
            key = "promotion_details_overview_router_key"
        )

    override fun buildRouter() = routerValue

    override fun createChild(configuration: Configuration, componentContext: ComponentContext): LotteryChild =
        createConfiguredChild(configuration, componentContext)

    /**
     * Each configuration selects one builder, and the result is cast to the type its LotteryChild
     * case needs, so a builder returning another type throws ClassCastException here. For
     * vouchers, image becomes the VoucherInfo id and imagePath its subtitle. A
     * WebPageConfiguration is wrapped as an ErrorChild holding the component built from its url.
     */
    protected fun createConfiguredChild(configuration: Configuration, componentContext: ComponentContext): LotteryChild =
        when (configuration) {
            is Configuration.AddNorviTec -> LotteryChild.RibChild(
                rib = promotionAddNorviTecBuilder.buildWithoutData(componentContext) as AddNorviTecComponent
            )

            is Configuration.EmptyConfiguration -> LotteryChild.EmptyChild

            is Configuration.LotteryBenefitConfiguration -> LotteryChild.WinChild(
                rib = lanreNoBenefitBuilder.build(
                    componentContext = componentContext,
                    model = VoucherInfo(
                        id = configuration.image,
                        title = configuration.title,
                        description = configuration.description,
                        voucherName = configuration.voucherName,
                        voucherCode = configuration.voucherCode,
                        subtitle = configuration.imagePath,
                        benefitParent = configuration.parent
                    )
                ) as VoucherScreen
            )

            is Configuration.WebPageConfiguration -> LotteryChild.ErrorChild(
                webPageBuilder.build(
                    componentContext = componentContext,
                    model = WebPageLink.create(configuration.url)
            ) as ComponentScope
            )
        }

    /**
     * The two objects are parcelized by the plugin; the two classes carrying data implement
     * Parcelable by hand, each with its own CREATOR.
     */
    sealed interface Configuration : Parcelable {

        @Parcelize
        object EmptyConfiguration : Configuration

        @Parcelize
        object AddNorviTec : Configuration

        data class LotteryBenefitConfiguration(
            val image: String?,
            val title: String,
            val description: String,
            val voucherName: String,
            val voucherCode: String,
            val imagePath: String?,
            val parent: BenefitsParent
        ) : Configuration {
            override fun describeContents(): Int = 0

            // Reported under the card overlay's name.
            override fun toString(): String =
                "CardConfigurationOverlay(image=" + image + ", title=" + title + ", description=" + description +
                    ", voucherName=" + voucherName + ", voucherCode=" + voucherCode + ", imagePath=" + imagePath +
                    ", parent=" + parent + ")"

            /**
             * Writes seven strings, which createFromParcel must read in exactly this order. The
             * parent enum is stored by its name, so renaming a BenefitsParent constant stops a
             * saved stack that holds the old name from being restored.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(image)
                out.writeString(title)
                out.writeString(description)
                out.writeString(voucherName)
                out.writeString(voucherCode)
                out.writeString(imagePath)
                out.writeString(parent.name)
            }

            companion object {
                @JvmField
                val CREATOR = LotteryBenefitCreator()

                class LotteryBenefitCreator : Parcelable.Creator<LotteryBenefitConfiguration> {
                    override fun createFromParcel(parcel: Parcel): LotteryBenefitConfiguration {
                        // The !! reads hold because writeToParcel writes only non-null values into
                        // those slots; image and imagePath may come back null.
                        // BenefitsParent.valueOf throws IllegalArgumentException for a name that
                        // matches no constant.
                        return LotteryBenefitConfiguration(
                            image = parcel.readString(),
                            title = parcel.readString()!!,
                            description = parcel.readString()!!,
                            voucherName = parcel.readString()!!,
                            voucherCode = parcel.readString()!!,
                            imagePath = parcel.readString(),
                            parent = BenefitsParent.valueOf(parcel.readString()!!)
                        )
                    }

                    override fun newArray(size: Int): Array<LotteryBenefitConfiguration?> {
                        return arrayOfNulls(size)
                    }

                }
            }
        }

        /**
         * A plain class rather than a data class, so two instances with the same url are not
         * equal.
         */
        class WebPageConfiguration(
            val url: String
        ) : Configuration {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(url)
            }

            companion object {
                @JvmField
                val CREATOR = WebPageCreator()

                class WebPageCreator : Parcelable.Creator<WebPageConfiguration> {
                    // The url is always written non-null, since the property is non-nullable,
                    // which is what the !! relies on.
                    override fun createFromParcel(parcel: Parcel): WebPageConfiguration {
                        return WebPageConfiguration(
                            url = parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<WebPageConfiguration?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

}
