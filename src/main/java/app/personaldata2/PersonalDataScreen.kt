/*
 * Builds and wires the form screen's view for a PersonalDataView: it inflates the layout, fills
 * each field once from the current PersonalDataInputState, and forwards edits, clicks and tab
 * changes to the rib. Later state changes reach the view only through the composite renderer that
 * is subscribed at the end of createView, and each of its binders skips unchanged values. Child
 * routes are shown inside the router overlay, and the submit button is throttled through the
 * shared ClickThrottle timestamp.
 */
package app.personaldata2

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.bindings.FormScreenBinding
import profile.Gender
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import com.google.android.material.tabs.TabLayout
import composite.CompositeRenderer
import dev.chrisbanes.insetter.applyInsetter
import app.di.factories.PersonalDataInputRouter
import app.di.factories.PersonalDataView
import masks.InputMask
import model.DataInputType
import app.personaldata.PersonalDataInputState
import renderer.ModelRenderer
import strings.OtpStrings
import app.selectlist.SelectListRenderer
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ViewContext.createView(rib: PersonalDataView): View {
  // The window comes from the parent's context when it is an Activity, or from a wrapper's base
  // context, and any other context type throws.
  val window = when (val context = parent.context) {
    is Activity -> context.window
    is ContextWrapper -> (context.baseContext as Activity).window
    else -> throw IllegalStateException("You must call a window directly from activity")
  }
  val insetsController = WindowInsetsControllerCompat(window, parent)
  val binding = FormScreenBinding.inflate(layoutInflater, parent, false)
  val renderer = binding.createFieldBinder()
  binding.root.applyInsetter {
    // Vertical padding follows the keyboard, navigation bar and status bar insets, so the form
    // stays above the keyboard when it opens.
    type(ime = true, navigationBars = true, statusBars = true) {
      padding(vertical = true)
    }
  }

  binding.routerOverlay.setOnDimClickListener(rib::onBackClicked)
  binding.routerOverlay.collapseOverlay(false, rib::onBackClicked)
  // The screen title depends on the input type, and only the create flow shows the extra title
  // text.
  binding.toolbar.title =
      when ((rib.state.state as PersonalDataInputState).dataInputType) {
        DataInputType.ACTIVATE -> {
          binding.titleText.visibility = View.GONE
          binding.root.context.getString(OtpStrings.title_activate)
        }
        DataInputType.CREATE -> {
          binding.titleText.visibility = View.VISIBLE
          binding.root.context.getString(OtpStrings.title_create)
        }
      }
  // Each field is filled once from the current state before its listener is added, and later
  // updates to the surname and date-of-birth fields come from the renderer.
  binding.nameInput.text = (rib.state.state as PersonalDataInputState).name
  binding.nameInput.addTextChangeListener(rib::onEmailChanged)
  binding.searchInput.text = (rib.state.state as PersonalDataInputState).surname
  binding.searchInput.addTextChangeListener(rib::onPhoneChanged)
  binding.birthInput.text = (rib.state.state as PersonalDataInputState).patronymic
  binding.birthInput.addTextChangeListener(rib::onLastNameChanged)
  binding.phoneInput.text = (rib.state.state as PersonalDataInputState).dateOfBirth.value
  // The date mask callback sends the field's prefix text, or an empty string when there is none,
  // joined with the masked value.
  binding.phoneInput.setInputMask(InputMask.DateMask) { _, _, value ->
    rib.onMiddleNameChanged(binding.phoneInput.prefixText?.let { it.toString() }.orEmpty() + value)
  }
  binding.emailInput.text = (rib.state.state as PersonalDataInputState).email.input
  binding.emailInput.addTextChangeListener(rib::onFirstNameChanged)
  binding.surnameInput.text = (rib.state.state as PersonalDataInputState).notificationType.title
  binding.surnameInput.setOnClickAction(rib::onDoneClicked)
  binding.tabs.bindGenderTabs((rib.state.state as PersonalDataInputState).gender, rib::onGenderChanged)

  binding.toolbar.setOnNavigationClickListener(rib::onDatePickerShown)
  binding.submitButton.setOnClickListener {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    // The gap is measured from the last accepted click: with the last at 1000 ms, a click at 1400
    // (gap 400) is dropped, and one at 1600 (gap 600) is accepted and becomes the new reference. A
    // negative gap also counts as accepted.
    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
    // Ignores repeated clicks that come within 500 ms of the previous accepted one
    if (sinceLastClick !in 0L until 501L) {
      ClickThrottle.lastClickTime = elapsedRealtime
      rib.onSkipClicked()
    }
  }

  bindChildrenOverlay(
      rib,
      binding.routerOverlay,
      insetsController
  )
  // Every emitted state is passed to the renderer, and the first emission fills each binder's
  // cached value.
  rib.state.observe<PersonalDataInputState>(lifecycle) {
    renderer.render(it)
  }

  return binding.root
}

private fun TabLayout.bindGenderTabs(gender: Gender, callback: (Gender) -> Unit) {
  // Tab 0 stands for MALE and tab 1 for FEMALE, and the listener below assumes the same order.
  val index = when (gender) {
    Gender.MALE -> 0
    Gender.FEMALE -> 1
  }
  // The initial tab is selected before the listener is attached, so the callback does not fire for
  // the starting value.
  selectTab(getTabAt(index))
  addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
      // Any position other than 0, including a null tab, reports FEMALE.
      callback(
          if (tab?.position == 0) Gender.MALE else Gender.FEMALE
      )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
  })
}

private fun ViewContext.bindChildrenOverlay(
    rib: PersonalDataView,
    routerOverlay: RouterOverlayLayout,
    insetsController: WindowInsetsControllerCompat
) {
  // On every stack change the overlay is cleared and refilled with the view for the active child
  // route.
  routerOverlay.bindRouter(
      rib.childState,
      lifecycle,
      PersonalDataInputRouter.RouterConfig.InitialConfig
  ) { parent, newStack, _ ->
    parent.removeAllViews()
    when (val route = newStack.active.instance) {
      is PersonalDataView.ChildRoute.NoneChildRoute -> parent.addView(View(context))
      is PersonalDataView.ChildRoute.RibChildRoute -> {
        // The keyboard is hidden before the select list is added, so the list is not covered by
        // it.
        insetsController.hide(WindowInsetsCompat.Type.ime())
        parent.addView(SelectListRenderer.createSelectList(this, route.rib))
      }
    }
  }
}

// Each binder touches its view only when the value it renders has changed
private fun FormScreenBinding.createFieldBinder(): ModelRenderer<Any> {
  // The composite passes each model to every added binder in the order they were added.
  val renderer = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
    override fun render(model: Any) {
      renderers.forEach { (it as ModelRenderer<Any>).render(model) }
    }
  }
  renderer.renderers.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).isValid()
      // The new value replaces the cache only when it differs, and otherwise render returns early.
      // For example, true followed by true updates the button once.
      previous = value.takeUnless { it == previous } ?: return
      submitButton.isEnabled = value
    }
  })
  renderer.renderers.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).notificationType.title
      previous = value.takeUnless { it == previous } ?: return
      surnameInput.text = value
    }
  })
  renderer.renderers.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).dateOfBirth.hasError
      previous = value.takeUnless { it == previous } ?: return
      // The error text is set only when the flag is true, and a false flag clears it to null.
      phoneInput.error =
          value.takeIf { it }?.let { root.context.getString(OtpStrings.error_date_of_birth) }
    }
  })
  renderer.renderers.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).email.error
      previous = value.takeUnless { it == previous } ?: return

      emailInput.error =
          value.takeIf { it }?.let { root.context.getString(OtpStrings.error_email) }
    }
  })
  renderer.renderers.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).registrationCardRequestState
      previous = value.takeUnless { it == previous } ?: return
      // The content layout is visible only while the request state reports isLoad, and hidden in
      // every other case.
      contentLayout.root.visibility = value.takeIf { it.isLoad }?.let { View.VISIBLE } ?: View.GONE
    }
  })

  return renderer
}
