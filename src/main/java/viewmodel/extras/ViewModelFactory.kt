package viewmodel.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private vararg val initializers: InitializerEntry
) : ViewModelProvider.Factory {
    /** What a ViewModelProvider calls: its extras use other keys, so the initializers get empty ones. */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.EmptyExtras)

    /**
     * The cast is unchecked, because entries are matched only by class.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every matching initializer is run; the last one decides the result.
        return initializers
            .filter { it.clazz == modelClass }
            .map { initalizer ->
                val result = initalizer.initializer.invoke(extras)
                // A non-ViewModel result becomes null. If it is the last match, the factory throws
                // instead of returning it.
                result as? ViewModel
            }
            .lastOrNull() as T? ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
