/*
 * Spreads the injected set of application callbacks into the dispatcher's vararg constructor.
 */
package app.core

import app.lifecycle4.ApplicationCallbacks
import app.lifecycle4.CallbackDispatcher

class CallbackList(callbacks: Set<ApplicationCallbacks>) :
		CallbackDispatcher(*callbacks.toTypedArray())
