/*
 * Keeps one value behind StateStore: reduce returns it, and update asks beforeChange for a veto,
 * then stores the new value and passes old and new to afterChange.
 */
package app.delegate

import kotlin.reflect.KProperty

abstract class ObservableProperty(initialValue: Any?) : StateStore {
    private var value: Any? = initialValue

    protected open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true

    protected abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    override fun reduce(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun update(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // A false from beforeChange leaves the stored value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
