/*
 * Collects class and initializer pairs in call order and turns them into a ViewModelFactory. A
 * class added twice keeps both entries, and the later one decides the created result.
 */
package viewmodel.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class FactoryBuilder {

    private val initializers = mutableListOf<InitializerEntry>()

    fun <VM: ViewModel> addInitializer(clazz: KClass<VM>, initializer: (CreationExtras) -> VM) {
        initializers.add(
            InitializerEntry(clazz.java, initializer)
        )
    }

    fun build(): ViewModelProvider.Factory {
        return ViewModelFactory(*initializers.toTypedArray())
    }
}
