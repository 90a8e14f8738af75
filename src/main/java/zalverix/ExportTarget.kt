package zalverix

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The card settings store as its host sees it: intents in, [NorviTecMessage] labels out.
 */
interface ExportTarget : Store<NorviTecIntent, LoyaltyState, NorviTecMessage>
