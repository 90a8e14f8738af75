/*
 * Routes the promotion-details screen between an attempts list and a calendar. A stack that starts
 * with the attempts configuration is created once and returned from buildRouter. For each
 * configuration on the stack, createChild builds the matching component with the given context and
 * wraps it in a PromotionDetails.Child. Configurations are Parcelable, and each one reads its
 * fields back in the order it wrote them.
 */
package app.router2

import calendar.CalendarComponent
import com.arkivanov.decompose.ComponentContext
import android.os.Parcel
import android.os.Parcelable
import calendar.CalendarBuilder
import calendar.CalendarSelectionState
import cardlist.ui.PromotionDetailsBuilder
import cardlist.ui.PromotionDetailsRib
import router.BaseRouterComponent
import rib.RibHost

class PromotionDetailsRouter(
    buildContext: RibHost,
    private val calendarBuilder: CalendarBuilder,
    private val payload: PromotionDetailsPayload,
    private val promotionDetailsAttemptsBuilder: PromotionDetailsBuilder
) : BaseRouterComponent<PromotionDetailsRouter.RouterConfiguration, PromotionDetails.Child>(buildContext) {

    /**
     * The stack always starts with the attempts screen. The key names this stack when it is passed
     * to createRouter, and back presses are left to the router.
     */
    private val routerState = createRouter(
        initialStack = { listOf(RouterConfiguration.AttemptsConfiguration) },
        key = "promotion_details_router_key",
        handleBackButton = true
    )

    override fun buildRouter() = routerState

    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ): PromotionDetails.Child {

        // The when is exhaustive over the sealed configurations, so adding a configuration fails
        // to compile until it gets a branch here.
        return when (configuration) {

            is RouterConfiguration.AttemptsConfiguration -> {
                val input = payload.toInput()

                // The attempts input is rebuilt from the payload on each call. The cast throws
                // ClassCastException if the builder returns anything other than a
                // PromotionDetailsRib.
                val child = promotionDetailsAttemptsBuilder.build(
                    componentContext = componentContext,
                    model = input
                ) as PromotionDetailsRib

                PromotionDetails.Child.AttemptsChild(child)
            }

            is RouterConfiguration.CalendarConfiguration -> {
                // For example, selection (null, 5), startMillis 0 and endMillis 100 give a state
                // with selection (null, 5), start 0 and end 100, since the values pass through
                // unchanged.
                val data = CalendarSelectionState(
                    selection = configuration.selection,
                    start = configuration.startMillis,
                    end = configuration.endMillis
                )

                val child = calendarBuilder.build(
                    componentContext = componentContext,
                    model = data
                ) as CalendarComponent

                PromotionDetails.Child.CalendarChild(child)
            }
        }
    }

    sealed interface RouterConfiguration : Parcelable {

        object AttemptsConfiguration : RouterConfiguration {

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                // The object has no fields, so only a placeholder int is written. createFromParcel
                // reads that int back to keep the parcel position in step.
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AttemptsConfiguration> = object : Parcelable.Creator<AttemptsConfiguration> {

                override fun createFromParcel(input: Parcel): AttemptsConfiguration {
                    input.readInt()
                    return AttemptsConfiguration
                }

                override fun newArray(size: Int): Array<AttemptsConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class CalendarConfiguration(
            val selection: Pair<Long?, Long?>,
            val startMillis: Long,
            val endMillis: Long
        ) : RouterConfiguration {

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                // Kotlin's Pair is Serializable, so the selection and its nullable parts travel as
                // one serialized value. The two longs follow and must be read in this same order.
                out.writeSerializable(selection)
                out.writeLong(startMillis)
                out.writeLong(endMillis)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<CalendarConfiguration> = object : Parcelable.Creator<CalendarConfiguration> {

                    override fun createFromParcel(input: Parcel): CalendarConfiguration {
                        // The cast to the pair throws if the parcel holds null or another type in that
                        // slot.
                        return CalendarConfiguration(
                            selection = input.readSerializable() as Pair<Long?, Long?>,
                            startMillis = input.readLong(),
                            endMillis = input.readLong()
                        )
                    }

                    override fun newArray(size: Int): Array<CalendarConfiguration?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    private companion object
}
