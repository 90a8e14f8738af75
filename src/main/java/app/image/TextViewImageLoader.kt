@file:JvmName("TextViewImageLoader")

package app.image

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

fun TextView.loadImageInto(url: String) {
    Glide
        .with(this)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        // the size is scaled by the density before converting to whole pixels
        .override((context.resources.displayMetrics.density * 250).toInt())
        .into(
            object : CustomViewTarget<TextView, Drawable>(this@loadImageInto) {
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
                    transition: Transition<in Drawable>?,
                ) {
                    setResource(resource = resource, transition = transition)
                }

                private fun setResource(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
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
