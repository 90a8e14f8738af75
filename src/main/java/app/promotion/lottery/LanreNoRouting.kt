/*
 * Router for the lottery promotion that turns parcelable configurations into child ribs. The stack
 * starts with one CodeCardConfiguration built from the payload. For that entry, createChild builds
 * a LotteryComponent from the payload; for a voucher entry, it builds a VoucherRib from the
 * configuration's name and code. Each configuration writes itself to a Parcel, so the stack can be
 * saved under the router key and restored through each CREATOR.
 */
package app.promotion.lottery

import android.os.Parcel
import android.os.Parcelable
import app.promotion.lottery.LanreNoRouter.ChildConfig
import app.stack2.LotteryBuilder
import app.stack2.LotteryComponent
import app.vouchers.VoucherBuilder
import app.vouchers.VoucherPayload
import app.vouchers.VoucherRib
import rib.RibHost
import com.arkivanov.decompose.ComponentContext
import router.BaseRouterComponent

class LanreNoRouting(buildContext: RibHost, private val payload: PromotionPayload, private val lanreNoBuilder: LotteryBuilder, private val voucherDetailsBuilder: VoucherBuilder,) : BaseRouterComponent<LanreNoRouting.ChildConfiguration, ChildConfig>(buildContext) {

    /**
     * Called for each configuration when its child is created. Code-card children take their data
     * from payload, not from the configuration's own fields.
     */
    override fun createChild(configuration: ChildConfiguration, componentContext: ComponentContext): ChildConfig =
        when (configuration) {
            is ChildConfiguration.CodeCardConfiguration -> {
                val data = payload.toConfig()
                // The cast throws ClassCastException if the builder returns anything other than a
                // LotteryComponent.
                val rib = lanreNoBuilder.build(componentContext, data) as LotteryComponent
                ChildConfig.RibChild(rib)
            }
            is ChildConfiguration.VoucherConfiguration -> {
                val data = configuration.run {
                    VoucherPayload(voucherName, voucherCode)
                }
                val rib = voucherDetailsBuilder.build(componentContext, data) as VoucherRib
                ChildConfig.VoucherChild(rib)
            }
        }

    /**
     * Starts with a single code-card entry. The key must stay unique among routers in this
     * component context, so that a saved stack is restored to the right router.
     */
    private val routerStack = createRouter(
        initialStack = {
            listOf(
                ChildConfiguration.CodeCardConfiguration(payload.cardId, payload.codeCard)
            )
        },
        key = "promotion_lottery_master_router_key",
    )

    override fun buildRouter() = routerStack


    sealed interface ChildConfiguration : Parcelable {
        
        class CodeCardConfiguration(val cardId: Int, val codeCard: String) : ChildConfiguration {
            override fun describeContents(): Int = 0
            /**
             * Writes the Int and then the String; createFromParcel must read them back in exactly
             * this order.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(cardId)
                out.writeString(codeCard)
            }

            class CodeCardCreator : Parcelable.Creator<CodeCardConfiguration> {
                override fun createFromParcel(parcel: Parcel): CodeCardConfiguration {
                    // The !! throws if the parcel holds a null string at this position.
                    return CodeCardConfiguration(parcel.readInt(), parcel.readString()!!)
                }
                override fun newArray(size: Int): Array<CodeCardConfiguration?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CodeCardConfiguration> = CodeCardCreator()
            }
        }

        class VoucherConfiguration(val voucherName: String, val voucherCode: String) : ChildConfiguration {
            override fun describeContents(): Int = 0

            /**
             * The name is written before the code, matching the read order in createFromParcel.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(voucherName)
                out.writeString(voucherCode)
            }

           class VoucherCreator : Parcelable.Creator<VoucherConfiguration> {
                override fun createFromParcel(parcel: Parcel): VoucherConfiguration =
                    VoucherConfiguration(parcel.readString()!!, parcel.readString()!!)
                override fun newArray(size: Int): Array<VoucherConfiguration?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<VoucherConfiguration> = VoucherCreator()
            }
        }
    }
}
