package app.serializers

import domain.HistoryType
import kotlinx.serialization.KSerializer

/** A history entry's kind, by the wire names HistoryType declares. */
internal object HistoryTypeSerializer : KSerializer<HistoryType> by HistoryType.serializer()
