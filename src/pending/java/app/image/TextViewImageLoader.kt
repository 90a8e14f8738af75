@file:JvmName("TextViewImageLoader")

package app.image

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import target.DrawableViewTarget
import transition.ResourceTransition
import transitionoptions.DrawableTransitions

fun TextView.loadImageInto(url: String) {
    Glide
        .with(this)
        .load(url)
        .H0(DrawableTransitions.options())
        // the density is truncated to a whole number before scaling
        .X(context.resources.displayMetrics.density.toInt() * 250)
        .v0(
            object : DrawableViewTarget<TextView, Drawable>(this@loadImageInto) {
                // Empty on purpose: a failed load leaves the current compound drawables in place.
                override fun onFailed(errorDrawable: Drawable?) {
                    // do nothing
                }

                // Empty as well, so clearing the request does not remove a drawable already set.
                override fun onCleared(placeholder: Drawable?) {
                    // do nothing
                }

                override fun onReady(
                    resource: Drawable,
                    transition: ResourceTransition<in Drawable>?,
                ) {
                    setResource(resource = resource, transition = transition)
                }

                private fun setResource(
                    resource: Drawable,
                    transition: ResourceTransition<in Drawable>?,
                ) {
                    val textView = targetView
                    // The image goes in the top slot (start, top, end, bottom) at its intrinsic
                    // size. With density 2.75 the size becomes 2 * 250 = 500.
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        resource,
                        null,
                        null,
                    )
                }
            }
        )
}
