package app.mapping3

import addbankcard.HistoryModel
import app.cardentry.ScreenContract
import state.StateSource

/**
 * Здесь мы описываем преобразование из бизнес сущности в UI модель
 * */
fun HistoryModel.toUiModel(): StateSource = object : StateSource {
    override val state get() = resolve()

    // The when has no else branch, so every HistoryModel subtype must be mapped here or this will
    // not compile.
    fun resolve(): Any = when (this@toUiModel) {
        is HistoryModel.Back -> ScreenContract.Action.BackAction
        is HistoryModel.Dismiss -> ScreenContract.Action.DismissAction
    }
}
