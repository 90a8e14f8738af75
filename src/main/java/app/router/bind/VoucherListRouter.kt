/*
 * Builds the voucher list flow's back stack: each Configuration entry becomes a Child holding a
 * rib made by the matching builder. The list entry is built from the constructor payload, while
 * the details and lottery entries carry their own values. Each Configuration writes its fields to
 * a Parcel by hand, and its CREATOR must read them back in the same order.
 */
package app.router.bind

import android.os.Parcel
import android.os.Parcelable
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.benefits.BenefitsParent
import com.arkivanov.decompose.ComponentContext
import app.router.bind.VoucherListComponent.Child
import app.stack2.LotteryBuilder
import app.stack2.LotteryCard
import app.stack2.LotteryComponent
import app.stack.VoucherListView
import app.vouchers.VoucherRib
import app.vouchers.VoucherBuilder
import app.voucher.VoucherComponent
import rib.RibHost
import router.BaseRouterComponent

class VoucherListRouter(
    buildContext: RibHost,
    private val payload: VoucherPayload,
    private val lotteryBuilder: LotteryBuilder,
    private val voucherDetailsBuilder: VoucherBuilder,
    private val voucherListBuilder: VoucherComponent,
) : BaseRouterComponent<VoucherListRouter.Configuration, Child>(buildContext) {

    /**
     * Starts with the list screen as the only entry. Back pops the entry on top of it. Every
     * Configuration is Parcelable.
     */
    private val childRouter = createRouter(
        initialStack = { listOf(Configuration.VoucherListConfig) },
        key = ROUTER_KEY,
        handleBackButton = true
    )

    /**
     * Returns the stack created once when this router was constructed, so repeated calls share one
     * value.
     */
    override fun buildRouter(): Value<ChildStack<Configuration, Child>> {
        return childRouter
    }

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): Child {
        // The when has no else branch, so every Configuration subtype needs a case here. Each
        // build result is cast to the concrete rib its Child expects, and a builder returning
        // another type throws ClassCastException. The details case builds
        // app.vouchers.VoucherPayload, not this package's VoucherPayload.
        return when (configuration) {
            is Configuration.LotteryConfig -> Child.LotteryChild(
                lotteryBuilder.build(
                    componentContext,
                    LotteryCard(configuration.id, configuration.codeCard, parent = configuration.parent)
                ) as LotteryComponent
            )
            is Configuration.VoucherDetailsConfig -> Child.VoucherDetailsChild(
                voucherDetailsBuilder.build(
                    componentContext,
                    app.vouchers.VoucherPayload(
                        voucherName = configuration.voucherName,
                        voucherCode = configuration.voucherCode
                    )
                ) as VoucherRib
            )
            is Configuration.VoucherListConfig -> Child.VoucherListChild(
                voucherListBuilder.build(
                    componentContext,
                    payload.toVoucherList(),
                ) as VoucherListView
            )
        }
    }

    private companion object {
        /**
         * Key passed to createRouter for this router's stack.
         */
        const val ROUTER_KEY = "voucher_list_master_router_key"
    }

    sealed interface Configuration : Parcelable {
        class VoucherDetailsConfig(
            val voucherName: String,
            val voucherCode: String,
        ) : Configuration {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<VoucherDetailsConfig?> = object : Parcelable.Creator<VoucherDetailsConfig?> {
                    override fun createFromParcel(parcel: Parcel): VoucherDetailsConfig {
                        return VoucherDetailsConfig(
                            voucherName = parcel.readString()!!,
                            voucherCode = parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<VoucherDetailsConfig?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * 0 means no file descriptors are written into the parcel.
             */
            override fun describeContents(): Int = 0

            /**
             * Field order here must stay in step with createFromParcel.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(voucherName)
                out.writeString(voucherCode)
            }
        }

        /**
         * Holds no data, so one shared object stands for every list entry.
         */
        object VoucherListConfig : Configuration {
            @JvmField
            val CREATOR: Parcelable.Creator<VoucherListConfig?> = object : Parcelable.Creator<VoucherListConfig?> {
                override fun createFromParcel(parcel: Parcel): VoucherListConfig {
                    // The single int written by writeToParcel is read and discarded so the parcel
                    // position stays in step; the same object is returned.
                    parcel.readInt()
                    return VoucherListConfig
                }

                override fun newArray(size: Int): Array<VoucherListConfig?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        class LotteryConfig(
            val id: Int,
            val codeCard: String,
            val parent: BenefitsParent
        ) : Configuration {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LotteryConfig?> = object : Parcelable.Creator<LotteryConfig?> {
                    override fun createFromParcel(parcel: Parcel): LotteryConfig {
                        // Reads id, codeCard and the BenefitsParent name in write order; valueOf
                        // throws IllegalArgumentException when the stored name matches no
                        // constant, and !! throws on a null string.
                        return LotteryConfig(parcel.readInt(), parcel.readString()!!, BenefitsParent.valueOf(parcel.readString()!!))
                    }

                    override fun newArray(size: Int): Array<LotteryConfig?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(id)
                out.writeString(codeCard)
                // The enum is stored by name, so restoring needs that name to still exist in
                // BenefitsParent.
                out.writeString(parent.name)
            }
        }
    }
}
