/*
 * Closed set of screen destinations, each with a fixed snake_case name; screens without arguments
 * are singleton objects, the others carry the id or card number they open with.
 */
package app.screens

import state.StateHolder

sealed interface ScreenRoute : StateHolder {
    /**
     * Constant per route type, so two NewsRoute instances with different ids report the same name.
     */
    val name: String

    object QrRoute : ScreenRoute {
        override val name = "qr"
    }

    /**
     *  id - id новости строкой!!!!
     * */
    class NewsRoute(val id: String) : ScreenRoute {
        override val name = "news"
    }

    class FeedbackRoute(val value: Int) : ScreenRoute {
        override val name = "feedback"
    }

    object AutoRegistrationCompletedRoute : ScreenRoute {
        override val name = "loyal_card_autoregistration_completed"
    }

    class PromotionDetailsRoute(val id: Int) : ScreenRoute {
        override val name = "promotion_details"
    }

    class HistoryRoute(val cardNumber: String) : ScreenRoute {
        override val name = "history"
    }

    class HistoryDetailsRoute(val cardNumber: String, val id: String) : ScreenRoute {
        override val name = "history_details"
    }
}
