@file:JvmName("TextViewImageLoader")

package app.image

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as DrawableTransitions
import com.bumptech.glide.request.target.CustomViewTarget as DrawableViewTarget
import com.bumptech.glide.request.transition.Transition as ResourceTransition

fun TextView.loadImageInto(url: String) {
    Glide
        .with(this)
        .load(url)
        .transition(DrawableTransitions.withCrossFade())
        // the size is scaled by the density before converting to whole pixels
        .override((context.resources.displayMetrics.density * 250).toInt())
        .into(
            object : DrawableViewTarget<TextView, Drawable>(this@loadImageInto) {
                // Empty on purpose: a failed load leaves the current compound drawables in place.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // do nothing
                }

                // Empty as well, so clearing the request does not remove a drawable already set.
                override fun onResourceCleared(placeholder: Drawable?) {
                    // do nothing
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: ResourceTransition<in Drawable>?,
                ) {
                    setResource(resource = resource, transition = transition)
                }

                private fun setResource(
                    resource: Drawable,
                    transition: ResourceTransition<in Drawable>?,
                ) {
                    val textView = view
                    // The image goes in the top slot (start, top, end, bottom) at its intrinsic
                    // size. With density 2.75 the size becomes 2.75 * 250 = 687.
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
