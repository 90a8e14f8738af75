/*
 * Inflates and wires the permission request screen for a FeatureComponent. createView applies
 * window insets and routes throttled clicks on the image and the action button to the component's
 * stop and reset intents. It starts the component on every resume and renders its state through
 * the diff renderer from createRenderer, with that subscription tied to the view context's
 * lifecycle.
 */
package app.permission2

import android.os.SystemClock
import android.view.View
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import app.ui.binding3.ListItemBinding
import calbenor.FeedbackNewPermissionRequesterState
import app.feature7.FeatureComponent
import app.permissions2.PermissionType
import strings.OtpStrings
import throttle.ClickThrottle

fun ViewContext.createView(rib: FeatureComponent): android.view.View {
    val binding = ListItemBinding.inflate(this.layoutInflater, parent, false)
    val renderer = createRenderer(binding)

    // Only the image's top padding is updated from the inset type these flags select.
    binding.imageView.applyInsetter {
        type(false, false, true, false, false, false, false, false) {
            padding(top = true)
        }
    }

    // The group view takes its selected insets as a bottom margin rather than as padding.
    binding.groupView.applyInsetter {
        type(false, true, false, false, false, false, false, false) {
            margin(bottom = true)
        }
    }

    binding.imageView.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // ClickThrottle.lastClickTime is shared, so a click accepted here also blocks the action
        // button for the same window, and the reverse holds too.
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Clicks within 500 ms of the previous accepted click are ignored.
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.dispatchStop()
        }
    }
    binding.actionButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Example: with the last accepted click at 10000 ms, a click at 10300 gives 300 and is
        // dropped, while one at 10600 gives 600, is accepted and becomes the new reference; a
        // negative difference is accepted as well.
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.dispatchReset()
        }
    }

    val lifecycle = lifecycle
    // dispatchStart runs on each resume, not just the first, so it fires again after every pause
    // and resume.
    lifecycle.subscribe(
        object : Lifecycle.Callbacks {
            override fun onResume() {
                rib.dispatchStart()
            }
        },
    )

    // The state subscription is bound to the same lifecycle instead of being removed by hand.
    rib.state.subscribe(lifecycle = lifecycle, observer = renderer::render)
    return binding.root
}

/**
 * Each diff block runs only when its property differs from the last rendered state, so unchanged
 * texts and visibility are not set again.
 */
private fun createRenderer(binding: ListItemBinding): ViewRenderer<FeedbackNewPermissionRequesterState> =
    diff {
        // Any type other than storage or camera leaves the title and subtitle as they were.
        diff(FeedbackNewPermissionRequesterState::type) { type ->
            when (type) {
                PermissionType.READ_EXTERNAL_STORAGE -> {
                    binding.subtitleView.text = binding.root.context.getString(OtpStrings.permission_storage_subtitle)
                    binding.titleView.text = binding.root.context.getString(OtpStrings.permission_storage_title)
                }

                PermissionType.CAMERA -> {
                    binding.subtitleView.text = binding.root.context.getString(OtpStrings.permission_camera_subtitle)
                    binding.titleView.text = binding.root.context.getString(OtpStrings.permission_camera_title)
                }
                else -> Unit
            }
        }

        // The content is only ever shown here, never hidden again.
        diff(FeedbackNewPermissionRequesterState::isDescriptionVisible) { isDescriptionVisible ->
            if (isDescriptionVisible) {
                binding.groupView.visibility = View.VISIBLE
            }
        }
    }
