package pincode

import androidx.activity.addCallback
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.findViewTreeLifecycleOwner
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

/**
 * Runs [block] on a back press while this overlay is attached to its window: the callback is
 * added to the window's back dispatcher once the layout is attached (at most for the lifetime of the
 * view tree's lifecycle owner) and removed when it leaves the window.
 */
fun RouterOverlayLayout.addOnBackPressedCallback(block: () -> Unit) {
    doOnAttach { view ->
        val dispatcher = view.findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher
        val owner = view.findViewTreeLifecycleOwner()
        if (dispatcher != null && owner != null) dispatcher.addCallback(owner) { block() }.also { callback -> view.doOnDetach { callback.remove() } }
    }
}
