package promotion.norvitec

import com.arkivanov.mvikotlin.core.store.Store

/** The add-card prompt's store as its node and provider take it; it keeps no state. */
interface AddNorviTecFeature : Store<NorviTecIntent, Unit, NorviTecState>
