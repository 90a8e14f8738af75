/*
 * Checks that a factory from FactoryBuilder hands ViewModelProvider the very instance its
 * registered initializer returns.
 */
package viewmodel.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertSame
import org.junit.Test

class ViewModelFactoryTest {

    class CounterViewModel : ViewModel()

    @Test
    fun aViewModelProviderGetsTheViewModelFromItsRegisteredInitializer() {
        val created = CounterViewModel()
        val factory = FactoryBuilder().apply { addInitializer(CounterViewModel::class) { created } }.build()

        /**
         * A fresh ViewModelStore holds nothing, so the provider has to ask the factory.
         */
        val viewModel = ViewModelProvider(ViewModelStore(), factory)[CounterViewModel::class.java]

        assertSame(created, viewModel)
    }
}
