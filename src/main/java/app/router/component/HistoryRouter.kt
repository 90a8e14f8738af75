/*
 * Routes the history screen between a phone-input screen and a calendar. It keeps a saved
 * Decompose child stack of configurations and turns each configuration into a
 * HistoryComponent.Child through the matching builder. The phone number comes from the constructor
 * payload, while calendar data travels inside its configuration.
 */
package app.router.component

import android.os.Parcelable
import app.loyalty.phone.PhoneInputBuilder
import app.loyalty.phone.PhoneNumber as PhoneInputPayload
import app.loyalty.phone.PhoneInputView
import calendar.CalendarBuilder
import calendar.CalendarComponent
import calendar.CalendarSelectionState
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * The payload type is this package's PhoneNumber; the library class of that name is imported under
 * the alias PhoneInputPayload so the two don't clash.
 */
internal class HistoryRouter(
    buildContext: RibHost,
    private val calendarBuilder: CalendarBuilder,
    private val selriRenHistoryBuilder: PhoneInputBuilder,
    private val payload: PhoneNumber
) : BaseRouterComponent<HistoryRouter.RouterConfiguration, HistoryComponent.Child>(buildContext = buildContext) {

    /**
     * The stack starts with only the SelriRen screen. Saving is enabled, so every configuration
     * must be Parcelable. The key names the saved stack; a different key will not find state saved
     * under this one.
     */
    private val stack = createRouter(
        initialStack = { listOf(RouterConfiguration.SelriRenConfiguration) },
        key = "zood_pay_history_main_router_key",
        handleBackButton = true
    )

    /**
     * Returns the single stack created when the router was constructed.
     */
    override fun buildRouter() = stack

    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ): HistoryComponent.Child {
        // No else branch is needed because RouterConfiguration is sealed, so adding a
        // configuration forces a new case here.
        return when (configuration) {
            is RouterConfiguration.SelectionConfiguration -> {
                // Inside with, selection, startTime and endTime are the configuration's own
                // fields, copied into the calendar model; the cast throws ClassCastException if
                // the builder returns another type.
                with(configuration) {
                    HistoryComponent.Child.CalendarChild(
                        rib = calendarBuilder.build(
                            componentContext = componentContext,
                            model = CalendarSelectionState(
                                selection = selection,
                                start = startTime,
                                end = endTime
                            )
                        ) as CalendarComponent
                    )
                }
            }

            is RouterConfiguration.SelriRenConfiguration -> {
                // SelriRenConfiguration carries no data, so the phone number comes from the
                // router's payload instead.
                with(payload) {
                    HistoryComponent.Child.SelriRenChild(
                        rib = selriRenHistoryBuilder.build(
                            componentContext = componentContext,
                            model = PhoneInputPayload(
                                phoneNumber = phoneNumber
                            )
                        ) as PhoneInputView
                    )
                }
            }
        }
    }

    /**
     * Configurations must be Parcelable because the stack is saved. SelriRenConfiguration holds no
     * data, while SelectionConfiguration carries the calendar's selection and time bounds.
     */
    sealed interface RouterConfiguration : Parcelable {

        @Parcelize
        object SelriRenConfiguration : RouterConfiguration

        @Parcelize
        class SelectionConfiguration(
            val selection: Pair<Long?, Long?>,
            val startTime: Long,
            val endTime: Long,
        ) : RouterConfiguration

    }

    private companion object

}
