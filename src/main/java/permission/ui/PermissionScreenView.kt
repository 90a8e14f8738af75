/*
 * Inflates the screen's view, wires its buttons and resume hook to the rib, and renders each state
 * the rib emits through a diffing renderer, so the description group's visibility is set only when
 * that flag changes.
 */
package permission.ui

import android.os.SystemClock
import android.view.View
import app.permissions.ScreenView
import app.ui.binding3.ListItemBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.essenty.lifecycle.doOnResume
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import permissions2.PermissionsState
import router.observe
import strings.OtpStrings
import throttle.ClickThrottle

/**
 * The camera permission screen: close and request buttons, the description shown once the store
 * asks for it, and a check of the permission on every resume.
 */
fun ViewContext.createPermissionView(rib: ScreenView): View {
    val binding = ListItemBinding.inflate(layoutInflater, parent, false)
    val renderer = createRenderer(binding)
    binding.titleView.setText(OtpStrings.permission_camera_title)
    binding.subtitleView.setText(OtpStrings.permission_camera_subtitle)

    binding.imageView.setOnClickListener { throttled(rib::onDismiss) }
    binding.actionButton.setOnClickListener { throttled(rib::onRefresh) }
    // isOneTime = false runs onStart on every resume, not just the first.
    lifecycle.doOnResume(isOneTime = false, block = rib::onStart)

    rib.getState().observe(lifecycle, renderer::render)
    return binding.root
}

private fun throttled(action: () -> Unit) {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
    // Both buttons share ClickThrottle.lastClickTime; a negative gap or one of at least 501 ms
    // lets the click through. Example: a last click at 10,000 ms and a tap at 10,400 give 400, so
    // the tap is dropped without moving the mark; a tap at 10,501 runs.
    if (0L > elapsed || elapsed >= 501L) {
        ClickThrottle.lastClickTime = elapsedRealtime
        action()
    }
}

private fun createRenderer(binding: ListItemBinding): ViewRenderer<PermissionsState> =
    diff {
        diff(PermissionsState::isDescriptionVisible) { isDescriptionVisible ->
            binding.groupView.visibility = if (isDescriptionVisible) View.VISIBLE else View.GONE
        }
    }
