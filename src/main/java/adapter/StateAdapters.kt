/*
 * Wraps a Handler2 as a StateSource whose state, computed on each read, is
 * Navigator.Stub.Empty.INSTANCE whatever the handler's type.
 */
package adapter

import app.thanks.Handler2
import app.di2.Navigator
import state.StateSource

fun Handler2.asValue(): StateSource {
  return object : StateSource {
    override val state: Any
      get() {
        return when (this@asValue) {
          is Handler2.DefaultHandler -> Navigator.Stub.Empty.INSTANCE
          else -> Navigator.Stub.Empty.INSTANCE
        }
      }
  }
}
