package pincode

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import pinchange.PinCodeRib

/** The PIN change screen that the settings router opens; its output is [pin.PinEffect.Close]. */
interface PinCodeChangeView : PinCodeRib, LifecycleComponent, Connectable
