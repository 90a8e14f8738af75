/*
 * Owns the check-voucher navigation stack and turns each configuration on it into a child
 * component. The stack starts with the input screen. createChild builds the matching screen by
 * calling the right builder with the given ComponentContext, then casts the result to the type its
 * Child wrapper needs. Configurations are Parcelable, so the stack can be written to and restored
 * from a Parcel. Each configuration's createFromParcel must read back exactly what its
 * writeToParcel wrote.
 */
package app.navigation5

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import android.os.Parcel
import android.os.Parcelable
import app.navigation5.CheckVoucherComponent.Child
import rib.RibHost
import router.BaseRouterComponent
import jalmetor.ScanPayload
import jalmetor.ScannerBuilder
import jalmetor.ScannerComponent
import app.state8.Selectable
import voucher2.VoucherDetails
import voucher4.VoucherBuilder
import voucher4.PromotionDetailsOverviewIntent
import voucher4.VoucherModel
import app.voucher4.RedeemScreen
import app.voucher4.RedeemScreenBuilder

class CheckVoucherRouter(
    buildContext: RibHost,
    private val checkVoucherDataInputBuilder: RedeemScreenBuilder,
    private val checkVoucherDataDisplayBuilder: VoucherBuilder,
    private val scannerBuilder: ScannerBuilder
) : BaseRouterComponent<CheckVoucherRouter.CheckVoucherConfiguration, Child>(buildContext) {
    /**
     * Created once at construction with InputConfiguration as the only initial entry. buildRouter
     * returns this same instance and does not create a new stack on each call.
     */
    private val backStack: Value<ChildStack<CheckVoucherConfiguration, Child>> = createRouter(
        { listOf(CheckVoucherConfiguration.InputConfiguration) },
        "check_voucher_router_key",
        true
    )

    override fun buildRouter(): Value<ChildStack<CheckVoucherConfiguration, Child>> {
        return this.backStack
    }

    protected override fun createChild(
        configuration: CheckVoucherConfiguration,
        componentContext: ComponentContext
    ): Child {
        return when (configuration) {
            is CheckVoucherConfiguration.DetailsConfiguration -> {
                // The parceled details become the model, so a restored DetailsConfiguration
                // rebuilds the display screen with the same voucher data.
                val model = VoucherModel(voucherDetails = configuration.details)
                // The builder result is cast. It throws if the builder returns anything other than
                // a PromotionDetailsOverviewIntent.
                Child.CheckVoucherDisplayChild(
                    rib = checkVoucherDataDisplayBuilder.build(
                        componentContext = componentContext,
                        model = model
                    ) as PromotionDetailsOverviewIntent,
                )
            }

            is CheckVoucherConfiguration.InputConfiguration -> {
                // The input screen is built without data, so recreating it from InputConfiguration
                // needs nothing beyond the context.
                Child.CheckVoucherInputChild(
                    rib = checkVoucherDataInputBuilder.buildWithoutData(componentContext) as RedeemScreen
                )
            }

            is CheckVoucherConfiguration.ScannerConfiguration -> {
                // The payload is the fixed pair of Selectable choices, Busy then Idle. It does not
                // depend on the configuration, since ScannerConfiguration holds no data.
                val scannerPayload = ScanPayload(
                    Selectable.Choice.Busy,
                    Selectable.Choice.Idle
                )

                Child.ScannerChild(
                    rib = scannerBuilder.build(
                        componentContext = componentContext,
                        model = scannerPayload
                    ) as ScannerComponent
                )
            }
            else -> error("Unknown configuration: $configuration")
        }
    }

    private companion object

    sealed interface CheckVoucherConfiguration : Parcelable {
        class DetailsConfiguration(val details: VoucherDetails) : CheckVoucherConfiguration {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes only the details, and createFromParcel reads them back through
                // VoucherDetails.CREATOR, so the two must keep the same order and format.
                details.writeToParcel(out, flags)
            }

            /**
             * Naming the companion CREATOR gives the class a static CREATOR field, which is the
             * field Android looks up when unparceling.
             */
            companion object CREATOR : Parcelable.Creator<DetailsConfiguration> {
                override fun createFromParcel(parcel: Parcel): DetailsConfiguration {
                    return DetailsConfiguration(details = VoucherDetails.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<DetailsConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object InputConfiguration : CheckVoucherConfiguration {
            @JvmField
            val CREATOR: Parcelable.Creator<InputConfiguration> = Creator()

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes a single int marker because the object has no state. The matching Creator
                // reads and discards that int so the parcel position stays aligned.
                out.writeInt(1)
            }

            class Creator : Parcelable.Creator<InputConfiguration> {
                override fun createFromParcel(parcel: Parcel): InputConfiguration {
                    parcel.readInt()
                    // Returns the singleton rather than a new instance, so only one
                    // InputConfiguration ever exists.
                    return InputConfiguration
                }

                override fun newArray(size: Int): Array<InputConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object ScannerConfiguration : CheckVoucherConfiguration {
            @JvmField
            val CREATOR: Parcelable.Creator<ScannerConfiguration> = Creator()

            override fun describeContents(): Int = 0

            /**
             * Uses the same scheme as InputConfiguration: a one-int marker that createFromParcel
             * reads and drops before returning the singleton.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class Creator : Parcelable.Creator<ScannerConfiguration> {
                override fun createFromParcel(parcel: Parcel): ScannerConfiguration {
                    parcel.readInt()
                    return ScannerConfiguration
                }

                override fun newArray(size: Int): Array<ScannerConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
