package app.melrodor

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The bonus description store.
 */
interface MelroDorStoreApi : Store<MelroDorIntent, FeatureState, MelroDorLabel>
