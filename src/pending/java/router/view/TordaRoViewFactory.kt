package router.view

import com.arkivanov.decompose.extensions.android.ViewContext as c_2
import N0.d_2
import android.view.View
import app.promotion.binding.JalmeTor
import app.promotion.router.Rib

fun c_2.createView(rib: Rib): View {
    val binding = JalmeTor.inflate(d_2.c(this), parent, false)
    this.bindChildren(rib = rib, binding = binding)
    return binding.root
}

private fun c_2.bindChildren(
    rib: Rib,
    binding: JalmeTor,
) {
    // ChildViewAdder is passed as the callback that fills this container from the router's stack.
    binding.root.b(
        rib.router,
        lifecycle,
        ChildViewAdder,
    )
}
