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
import com.arkivanov.decompose.value.observe
import com.google.android.material.tabs.TabLayout
import composite.CompositeRenderer
import dev.chrisbanes.insetter.applyInsetter
import app.di.factories.PersonalDataView
import masks.InputMask
import model.DataInputType
import app.personaldata.PersonalDataInputState
import renderer.ModelRenderer
import strings.OtpStrings
import app.selectlist.SelectListRenderer
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ViewContext.createView(rib: PersonalDataView): View {
  // Only one ContextWrapper level is unwrapped, and its base context is cast to Activity.
  val window = when (val context = parent.context) {
    is Activity -> context.window
    is ContextWrapper -> (context.baseContext as Activity).window
    else -> throw IllegalStateException("You must call a window directly from activity")
  }
  val insetsController = WindowInsetsControllerCompat(window, parent)
  val binding = FormScreenBinding.inflate(layoutInflater, parent, false)
  val renderer = binding.createFieldBinder()
  binding.root.applyInsetter {
    type(true, true, true) {
      c(false, false, false, false, false, true)
    }
  }

  binding.routerOverlay.setOnDimClickListener(rib::onCloseOverlay)
  binding.routerOverlay.collapseOverlay(false, rib::onCloseOverlay)
  // The title and titleText visibility are set once from the state at creation time and are not
  // redrawn by the renderer.
  binding.toolbar.setTitle(
      when (rib.state.value.dataInputType) {
        DataInputType.ACTIVATE -> {
          binding.titleText.visibility = View.GONE
          binding.root.context.getString(OtpStrings.title_activate)
        }
        DataInputType.CREATE -> {
          binding.titleText.visibility = View.VISIBLE
          binding.root.context.getString(OtpStrings.title_create)
        }
      }
  )
  // Fields are seeded once from the current state; after that, listeners push edits back to rib.
  binding.nameInput.setText(rib.state.value.name)
  binding.nameInput.addTextChangeListener(rib::onNameChanged)
  binding.searchInput.setText(rib.state.value.surname)
  binding.searchInput.addTextChangeListener(rib::onSurnameChanged)
  binding.birthInput.setText(rib.state.value.patronymic)
  binding.birthInput.addTextChangeListener(rib::onPatronymicChanged)
  binding.phoneInput.setText(rib.state.value.dateOfBirth.value)
  binding.phoneInput.setInputMask(InputMask.DateMask) { _, _, value ->
    rib.onMiddleNameChanged(binding.phoneInput.prefixText?.let { it.toString() }.orEmpty() + value)
  }
  binding.emailInput.setText(rib.state.value.email.value)
  binding.emailInput.addTextChangeListener(rib::onEmailChanged)
  binding.notificationType.setText(rib.state.value.notificationType.title)
  binding.notificationType.setOnClickAction(rib::onOpenNotificationTypeSelection)
  binding.gender.bindGenderTabs(rib.state.value.gender, rib::onGenderChanged)

  binding.toolbar.setOnNavigationClickListener(rib::onCloseDataInput)
  binding.continueButton.setOnClickListener {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    // If the last accepted click was at 10 000 ms, clicks up to 10 500 ms are ignored and one at
    // 10 501 ms is accepted. A negative difference is also outside the range, so it is accepted.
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
  rib.state.observe(lifecycle) {
    renderer.render(it)
  }

  return binding.root
}

private fun TabLayout.bindGenderTabs(gender: Gender, callback: (Gender) -> Unit) {
  // This index has to match the tab order, because the listener below maps position 0 back to
  // MALE.
  val index = when (gender) {
    Gender.MALE -> 0
    Gender.FEMALE -> 1
  }
  // The listener is added only after this call, so this call does not reach callback.
  K(B(index))
  h(object : TabLayout.d_2 {
    override fun b(tab: TabLayout.Tab?) {
      // A null tab or any position other than 0 is reported as FEMALE.
      callback(
          if (tab?.g() == 0) Gender.MALE else Gender.FEMALE
      )
    }

    override fun a(tab: TabLayout.Tab?) = Unit
    override fun c(tab: TabLayout.Tab?) = Unit
  })
}

private fun ViewContext.bindChildrenOverlay(
    rib: PersonalDataView,
    routerOverlay: RouterOverlayLayout,
    insetsController: WindowInsetsControllerCompat
) {
  routerOverlay.childrenOverlay(
      rib.childState,
      lifecycle,
      PersonalDataView.ChildRoute.None
  ) { parent, newStack, _ ->
    parent.removeAllViews()
    when (val route = newStack.active.configuration) {
      is PersonalDataView.ChildRoute.None -> parent.addView(View(context))
      is PersonalDataView.ChildRoute.PaySelect -> {
        insetsController.a(WindowInsetsCompat.Type.c())
        parent.addView(SelectListRenderer.createSelectList(this, route.onboardingPaySelectParent))
      }
    }
  }
}

// Each binder touches its view only when the value it renders has changed
private fun FormScreenBinding.createFieldBinder(): ModelRenderer<Any> {
  val renderer = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
    override fun render(model: Any) {
      // Every binder added below must implement ModelRenderer, or this cast throws.
      binders.forEach { (it as ModelRenderer<Any>).render(model) }
    }
  }
  renderer.binders.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).isValid
      // Keeps the new value and continues only when it differs from the last one rendered;
      // previous starts as null, so the first render always applies.
      previous = value.takeUnless { it == previous } ?: return
      continueButton.isEnabled = value
    }
  })
  renderer.binders.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).notificationType.title
      previous = value.takeUnless { it == previous } ?: return
      notificationType.setText(value)
    }
  })
  renderer.binders.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).dateOfBirth.isInvalid
      previous = value.takeUnless { it == previous } ?: return
      // A null message clears the error shown on the field.
      phoneInput.setError(
          value.takeIf { it }?.let { root.context.getString(OtpStrings.error_date_of_birth) }
      )
    }
  })
  renderer.binders.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).email.isInvalid
      previous = value.takeUnless { it == previous } ?: return

      emailInput.setError(
          value.takeIf { it }?.let { root.context.getString(OtpStrings.error_email) }
      )
    }
  })
  renderer.binders.add(object : ModelRenderer<Any> {
    private var previous: Any? = null
    override fun render(model: Any) {
      val value = (model as PersonalDataInputState).registrationCardRequestState
      previous = value.takeUnless { it == previous } ?: return
      // Shown only while the request state reports isLoad.
      contentLayout.root.visibility = value.takeIf { it.isLoad }?.let { View.VISIBLE } ?: View.GONE
    }
  })

  return renderer
}
