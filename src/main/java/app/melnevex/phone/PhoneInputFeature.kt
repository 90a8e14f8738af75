package app.melnevex.phone

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the pay card's phone input: intents in, the screen's state, effects as labels. */
interface PhoneInputFeature : Store<PhoneInputIntent, MelneVexCardPhoneInputState, PhoneInputEffect>
