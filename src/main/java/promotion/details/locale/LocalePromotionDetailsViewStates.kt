package promotion.details.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The events the language selection sends up through its connector, for the parent that shows it. */
fun LocalePromotionDetailsView.states(): Flow<LocalePromotionDetailsView.LocaleEvent> =
    connectorState.flow().filterIsInstance()
