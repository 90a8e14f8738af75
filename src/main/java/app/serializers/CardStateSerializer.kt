package app.serializers

import kotlinx.serialization.KSerializer
import state.CardState

/** A loyalty card's status, by the wire names CardState declares. */
internal object CardStateSerializer : KSerializer<CardState> by CardState.serializer()
