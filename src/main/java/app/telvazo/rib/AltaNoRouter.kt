/*
 * Keeps a navigation stack of three child screens that responds to the back button, and builds
 * each child from its configuration. The stack starts with the list configuration and is
 * registered under ROUTER_KEY. createChild switches on the configuration type, calls the matching
 * builder with values from the configuration or from payload, and wraps the result in a ChildNode
 * variant. The RouterConfig types are parcelled by hand so the stack can be saved and restored,
 * which requires each CREATOR to read values in exactly the order its writeToParcel wrote them.
 */
package app.telvazo.rib

import android.os.Parcel
import android.os.Parcelable
import app.export.CardNumberHolder
import app.export.AltaNoBuilder
import app.export.AltaNo
import app.loyalty.history2.DetailsNode
import calendar.CalendarComponent
import lanvatec.PaymentsPayload
import app.loyalty.history2.DetailsNodeBuilder
import calendar.CalendarBuilder
import calendar.CalendarSelectionState
import com.arkivanov.decompose.ComponentContext
import rib.RibHost
import router.BaseRouterComponent
import transaction.TransactionDetailsConfigurationData

class AltaNoRouter(
    buildContext: RibHost,
    private val calendarBuilder: CalendarBuilder,
    private val lanvaTecMainBuilder: DetailsNodeBuilder,
    private val altaNoListBuilder: AltaNoBuilder,
    private val payload: CardNumber,
) : BaseRouterComponent<AltaNoRouter.RouterConfig, TelvaZoRib.ChildNode>(
    buildContext,
) {

    /**
     * The stack is created once at construction, and the initial lambda supplies only the list
     * screen, so the list is the bottom entry when no saved stack is restored.
     */
    private val stack = createRouter(
        initialStack = { listOf(RouterConfig.ListConfig) },
        key = ROUTER_KEY,
        handleBackButton = true,
    )

    override fun buildRouter() = stack

    override fun createChild(
        configuration: RouterConfig,
        componentContext: ComponentContext,
    ): TelvaZoRib.ChildNode {
        // The when is exhaustive over the sealed interface, so a new RouterConfig type needs a
        // branch here; each built component is cast to its concrete type, and a builder returning
        // another type throws ClassCastException.
        return when (configuration) {
            is RouterConfig.CalendarConfig -> TelvaZoRib.ChildNode.LeafChildNode(
                calendarBuilder.build(
                    componentContext,
                    CalendarSelectionState(
                        configuration.selection,
                        configuration.startMillis,
                        configuration.endMillis,
                    ),
                ) as CalendarComponent,
            )

            is RouterConfig.ListConfig -> TelvaZoRib.ChildNode.PanelChildNode(
                altaNoListBuilder.build(
                    componentContext,
                    CardNumberHolder(payload.cardNumber),
                ) as AltaNo,
            )

            is RouterConfig.DetailsConfig -> TelvaZoRib.ChildNode.SinkChildNode(
                lanvaTecMainBuilder.build(
                    componentContext,
                    PaymentsPayload(
                        null,
                        null,
                        configuration.data,
                    ),
                ) as DetailsNode,
            )
        }
    }

    sealed interface RouterConfig : Parcelable {
        object ListConfig : RouterConfig {
            @JvmField
            val CREATOR: Parcelable.Creator<ListConfig> = object : Parcelable.Creator<ListConfig> {
                override fun createFromParcel(source: Parcel): ListConfig {
                    // The marker int is read and discarded to keep the parcel position in step
                    // with writeToParcel, and the singleton is returned so identity comparisons
                    // still hold after restoring.
                    source.readInt()
                    return ListConfig
                }

                override fun newArray(size: Int): Array<ListConfig?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            // The singleton carries no state; only a marker value is written.
            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        class CalendarConfig(
            val selection: Pair<Long?, Long?>,
            val startMillis: Long,
            val endMillis: Long,
        ) : RouterConfig {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CalendarConfig> =
                    object : Parcelable.Creator<CalendarConfig> {
                        override fun createFromParcel(source: Parcel): CalendarConfig {
                            // Reads selection, startMillis and endMillis in the order
                            // writeToParcel writes them; a stored (null, 5000L) selection comes
                            // back as that Pair, cast without any check on its element types.
                            return CalendarConfig(
                                selection = source.readSerializable() as Pair<Long?, Long?>,
                                startMillis = source.readLong(),
                                endMillis = source.readLong(),
                            )
                        }

                        override fun newArray(size: Int): Array<CalendarConfig?> = arrayOfNulls(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                // Kotlin's Pair is Serializable, so the nullable range goes through
                // writeSerializable while the two bounds are written as plain longs.
                dest.writeSerializable(selection)
                dest.writeLong(startMillis)
                dest.writeLong(endMillis)
            }
        }

        class DetailsConfig(
            val data: TransactionDetailsConfigurationData,
        ) : RouterConfig {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DetailsConfig> =
                    object : Parcelable.Creator<DetailsConfig> {
                        override fun createFromParcel(source: Parcel): DetailsConfig {
                            // DetailsConfig's class loader lets the parcelled data class be
                            // resolved on restore, and the non-null cast fails if the parcel held
                            // null.
                            return DetailsConfig(
                                data = source.readParcelable<TransactionDetailsConfigurationData>(
                                    DetailsConfig::class.java.classLoader,
                                ) as TransactionDetailsConfigurationData,
                            )
                        }

                        override fun newArray(size: Int): Array<DetailsConfig?> = arrayOfNulls(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                // The caller's flags are passed through unchanged to the nested parcelable.
                dest.writeParcelable(data, flags)
            }
        }
    }

    private companion object {
        /**
         * This key identifies the router's saved stack, so changing it means a previously saved
         * stack is not found on restore.
         */
        const val ROUTER_KEY = "loyal_history_router_key"
    }
}
