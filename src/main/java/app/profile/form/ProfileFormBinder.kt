package app.profile.form

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.presentation.PresenterView
import app.profile.contact.FeedbackNewUserState
import app.ui.binding3.FormBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import throttle.ClickThrottle

/**
 * The new feedback's contact form (name, surname, email, send). Its component takes each edit
 * under the names [PresenterView] has: showMessage the name, showError the surname, openUrl the
 * email, finish the send and close the leaving.
 */
object ProfileFormBinder {

    fun createView(viewContext: ViewContext, rib: PresenterView): View {
        val binding = FormBinding.inflate(viewContext.layoutInflater, viewContext.parent, false)
        val state = rib.state.state as FeedbackNewUserState

        binding.nameInput.text = state.name
        binding.nameInput.addTextChangeListener(rib::showMessage)
        binding.phoneInput.text = state.surname
        binding.phoneInput.addTextChangeListener(rib::showError)
        binding.emailInput.text = state.email
        binding.emailInput.addTextChangeListener(rib::openUrl)
        binding.toolbar.setOnNavigationClickListener(rib::close)
        binding.submitButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
            if (0L > elapsed || elapsed >= 501L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                rib.finish()
            }
        }

        rib.state.observe<FeedbackNewUserState>(viewContext.lifecycle) {
            binding.submitButton.isEnabled = it.isValid
            binding.section.root.isVisible = it.sendFeedbackState.isLoad
        }
        return binding.root
    }
}
