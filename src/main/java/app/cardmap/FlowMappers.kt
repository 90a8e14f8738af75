/*
 * Adapts calendar intents, AltaNo outputs and details configurations into StateSource objects
 * whose state getter yields the matching AltaNoIntent. Calendar intents it does not map give null.
 * The mapping is worked out again on each read of state, from the receiver captured when the
 * object was made.
 */
package app.cardmap

import app.loyalty.history2.DetailsNode
import app.export.AltaNo
import app.garvolia.AltaNoIntent
import calendar.CalendarComponent.CalendarIntent
import state.StateSource

internal fun CalendarIntent.toResultEvent() = object : StateSource {
    override val state
        get() = when (this@toResultEvent) {
            is CalendarIntent.SelectionCleared ->
                AltaNoIntent.Reload

            is CalendarIntent.RangeChanged ->
                AltaNoIntent.Range(
                    start = startDate,
                    end = endDate,
                )

            else -> null
        }
}

/**
 * With no else branch, every Output subtype gets an intent. The start and end milliseconds become
 * the intent's start and end indices.
 */
internal fun AltaNo.Output.toCommandEvent() = object : StateSource {
    override val state
        get() = when (val output = this@toCommandEvent) {
            is AltaNo.Output.OutputNone ->
                AltaNoIntent.Load

            is AltaNo.Output.OutputSelection ->
                AltaNoIntent.Select(
                    selection = output.selection,
                    startIndex = output.startMs,
                    endIndex = output.endMs,
                )

            is AltaNo.Output.OutputData ->
                AltaNoIntent.Submit(output.data)
        }
}

internal fun DetailsNode.Configuration2.toDismissEvent() = object : StateSource {
    override val state
        get() = when (this@toDismissEvent) {
            is DetailsNode.Configuration2.NoOpConfiguration ->
                AltaNoIntent.Reload
        }
}
