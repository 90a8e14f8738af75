/*
 * Defines what the personal data screen exposes to its UI: the child stack, the state and one
 * callback per user action. It also defines the route and output types used around it.
 */
package app.di.factories

import app.cache.Connectable
import app.store.presenter.StorePresenter
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder
import profile.Gender
import router.Router

interface PersonalDataView : LifecycleComponent, Connectable {

    val childState: Value<ChildStack<*, ChildRoute>>

    val state: Router

    fun onSkipClicked()

    fun onDoneClicked()

    fun onFirstNameChanged(firstName: String)

    fun onMiddleNameChanged(middleName: String)

    fun onLastNameChanged(lastName: String)

    fun onDatePickerShown()

    fun onPhoneChanged(phone: String)

    fun onEmailChanged(email: String)

    fun onGenderChanged(gender: Gender)

    fun onBackClicked()

    /**
     * rib defaults to null, so NoneChildRoute carries no component, while RibChildRoute overrides
     * it with its StorePresenter.
     */
    sealed class ChildRoute(open val rib: LifecycleComponent? = null) {

        class RibChildRoute(override val rib: StorePresenter) : ChildRoute()

        object NoneChildRoute : ChildRoute()
    }

    /**
     * Output values are StateHolder objects, so they can be emitted where a state holder is
     * expected.
     */
    sealed interface Output : StateHolder {

        object ExitOutput : Output

        object BackOutput : Output
    }
}
