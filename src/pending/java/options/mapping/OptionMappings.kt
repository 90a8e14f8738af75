package options.mapping

import choice.Option
import mapper.OptionLabelMapper
import state.StateHolder

fun selectMappedOptions(
    rating: Int,
    negativeOptions: List<StateHolder>,
    positiveOptions: List<StateHolder>
): List<Any?> {
    // Ratings above 3 use the positive options.
    val selectedOptions = if (rating > 3) {
        positiveOptions
    } else {
        negativeOptions
    }

    return selectedOptions.map {
        // Every holder must be an Option, or this cast throws ClassCastException.
        OptionLabelMapper.map(it as Option).label
    }
}
