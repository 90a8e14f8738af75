package app.selriren.addcard2

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the pay card intro. */
interface PinCodeCreationFeatureApi :
    Store<MelneVexCardIntroIntent, MelneVexCardIntroState, MelneVexCardIntroEffect>
