/*
 * Builds the permission screen. It pads the back button below the status bar and lifts the content
 * above the navigation bar. It throttles taps on both buttons and calls rib.onResume on every
 * lifecycle resume.
 */
package app.permission.ui

import android.os.SystemClock
import android.view.View
import app.ui.binding5.FrameBinding
import throttle.ClickThrottle
import viewcontext.ErrorLayout
import app.ui.inflater.layoutInflater
import app.ui.insets.applyInsetter
import com.arkivanov.essenty.lifecycle.Lifecycle
import presenter2.PermissionPresenter

public fun ErrorLayout.createView(rib: PermissionPresenter): View {
  val binding = FrameBinding.inflate(layoutInflater, parent, false)
  binding.backImageView.applyInsetter {
    type(statusBars = true) {
      padding(top = true)
    }
  }
  binding.contentViewGroup.applyInsetter {
    type(navigationBars = true) {
      margin(bottom = true)
    }
  }
  // Taps within 500 ms of the previous handled tap are ignored
  binding.backImageView.setOnClickListener {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
    // Both listeners share ClickThrottle.lastClickTime, so a handled tap on either button also
    // blocks the other. With a last tap at 1000, a tap at 1400 is dropped and one at 1501 goes
    // through. A negative gap also passes.
    if (elapsed < 0L || elapsed >= 501L) {
      ClickThrottle.lastClickTime = elapsedRealtime
      rib.onBackClick()
    }
  }
  binding.requestPermissionButton.setOnClickListener {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
    if (elapsed < 0L || elapsed >= 501L) {
      ClickThrottle.lastClickTime = elapsedRealtime
      rib.onRequestPermissionClick()
    }
  }

  lifecycle.subscribe(object : Lifecycle.Callbacks {
    override fun onResume() {
      if (false) {
        lifecycle.unsubscribe(this)
      }
      rib.onResume()
    }
  })

  return binding.root
}
