/*
 * Builds the store locator sheet view and wires it up: it inflates the form, attaches two list
 * binders, connects search, focus, click and bottom sheet events to the StoreLocatorView, and
 * returns the root view. Input flows from the widgets to rib callbacks. Output flows back as
 * StoresListState values from rib.getState(), which a composite renderer splits into per-field
 * renderers that touch views only when their field changes. Search typing is debounced on a
 * MainScope that is cancelled when the ViewContext lifecycle is destroyed. The listeners are
 * attached after the saved search text and focus are restored, so restoring state does not fire
 * them.
 */
package app.stores.sheet

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding12.FormBinding
import composite.CompositeRenderer
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.list2.CategoryListBinder
import app.ui.list2.ItemListBinder
import renderer.ModelRenderer
import strings.OtpStrings
import router.observe
import app.storelocator.StoreLocatorView
import app.factory3.StoresListState
import throttle.lastClickTime
import uz.korzinka.go.feature.stores.features.main.view.behavior.RouterOverlayBehavior
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

/**
 * Binder for the store locator sheet.
 * Uses FormBinding for view access and lifecycle-scoped coroutines.
 */
internal fun ViewContext.bind(
    rib: StoreLocatorView,
    bottomSheetBehavior: RouterOverlayBehavior,
): View {
    // Setup window controller
    val contextZone = parent
    // Activity is checked before ContextWrapper because an Activity is itself a ContextWrapper.
    // For a wrapper, only one level of baseContext is unwrapped, and the cast fails unless that
    // context is an Activity. Any other context throws IllegalStateException.
    val window =
        when (contextZone.context) {
            is Activity -> contextZone.context as Activity
            is ContextWrapper -> (contextZone.context as ContextWrapper).baseContext as Activity
            else -> throw IllegalStateException("You must call a window directly from activity")
        }.window

    // The controller is bound to the parent view and is used only to hide the soft keyboard when
    // the search field loses focus.
    val windowController = WindowInsetsControllerCompat(window, contextZone)

    // Setup binding
    val binding = FormBinding.inflate(
        layoutInflater,
        parent,
        false,
    )

    val itemsAdapterView = binding.secondList
    // secondList receives StoresListState.stores from the renderer, and picking an item forwards
    // it to rib.onRegionSelected.
    val storesBinder = ItemListBinder(
        layoutInflater = layoutInflater,
        view = itemsAdapterView,
        onItemSelected = { rib.onRegionSelected(it) },
    )

    val storeTypesAdapterView = binding.firstList
    // firstList receives StoresListState.storeTypes from the renderer, and a click forwards the
    // category to rib.onItemSelected.
    val storeTypesBinder = CategoryListBinder(
        layoutInflater = layoutInflater,
        view = storeTypesAdapterView,
        onCategoryClick = { rib.onItemSelected(it) },
    )

    // Create composite renderer
    val stateRenderer =
        createRenderer(
            binding = binding,
            storesBinder = storesBinder,
            storeTypesBinder = storeTypesBinder,
            rib = rib,
        )

    val innerContentId = binding.secondList
    // Apply insets
    innerContentId.applyInsetter {
        // The bottom padding of secondList follows the inset type chosen here, so its content sits
        // above that inset.
        type(true) {
            padding(bottom = true)
        }
    }

    // Setup bottom sheet callback
    bottomSheetBehavior.addBottomSheetCallback(
        object : BottomSheetBehavior.BottomSheetCallback() {

            // BottomSheetCallback requires this override, but sliding needs no handling here.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Constant condition: the callback is never removed here
                if (false) {
                    (bottomSheetBehavior as uz.korzinka.go.ui.behavior.BottomSheetBehavior<*>).removeBottomSheetCallback(this)
                }

                // Dragging the sheet while the search field has focus ends the search. Clearing
                // the text fires the text listener, which cancels any pending debounce and sends
                // an empty query at once. Moving focus to the root makes the focus listener hide
                // the keyboard.
                if (newState == BottomSheetBehavior.STATE_DRAGGING &&
                    binding.searchInput.hasFocus()
                ) {
                    binding.searchInput.text = ""
                    rib.onCloseClick()
                    binding.root.requestFocus()
                }
            }
        },
    )

    // Restore initial state
    binding.searchInput.text = (rib.getState().state as StoresListState).searchText
    // Coroutine scope for debounce search
    val lifecycleOwner = this
    // Cancelling this scope on destroy drops any debounced search that is still waiting, so rib is
    // not called after the view's lifecycle ends.
    val binderScope = createLifecycleScope(lifecycleOwner)
    // Focus is restored before the focus listener is attached, so this step does not call
    // onRetryClick or expand the sheet.
    if ((rib.getState().state as StoresListState).searchState) {
        binding.searchInput.requestFocus()
    }

    // Holds the single pending debounced search, which is replaced on each non-empty edit.
    var searchJob: Job? = null

    // The end icon works as a clear button and is shown only while there is text. The text
    // listener keeps it in step afterwards.
    binding.searchInput.endIconDrawableVisible = (rib.getState().state as StoresListState).searchText.isNotEmpty()

    // This is attached after the initial setText, so restoring the saved text does not start a
    // search. Each edit cancels the pending job. Typing "a" then "ab" within 500 ms sends only
    // "ab". Empty text is sent to onSearchTextChanged at once, without the delay.
    binding.searchInput.addTextChangeListener { text ->
        searchJob?.cancel()
        binding.searchInput.endIconDrawableVisible = text.isNotEmpty()
        if (text.isNotEmpty()) {
            searchJob = binderScope.launch {
                delay(500)
                // MainScope runs this on the main thread, so rib is called on the same thread as
                // the other listeners.
                rib.onSearchTextChanged(text)
            }
        } else {
            rib.onSearchTextChanged(text)
        }
    }

    // Gaining focus calls onRetryClick and fully expands the sheet. Losing focus hides the
    // keyboard, for example after root.requestFocus is called elsewhere in this binder.
    binding.searchInput.setFocusChangeListener { hasFocus ->
        if (hasFocus) {
            rib.onRetryClick()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            windowController.hide(WindowInsetsCompat.Type.ime())
        }
    }

    // This ends the search the same way as the drag case, plus onRefreshClick. The empty text is
    // sent at once through the text listener, before the rib calls that follow.
    binding.searchInput.setEndIconClickAction {
        binding.searchInput.text = ""
        rib.onRefreshClick()
        rib.onCloseClick()
        binding.root.requestFocus()
    }

    // Setup click listeners
    binding.headerText.setOnClickListener {
        // Ignore clicks that come within 500 ms of the previous one
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // lastClickTime is a top-level property imported from throttle, so the window is shared
        // with any code that writes it. Example: with the last click at 1000 ms, a tap at 1300
        // gives 300, which is inside 0..500 and is ignored. A tap at 1600 gives 600, so
        // onClearClick runs and 1600 is stored. A negative difference also falls outside the
        // range.
        val sinceLastClick = elapsedRealtime - lastClickTime
        if (sinceLastClick !in 0L..500L) {
            lastClickTime = elapsedRealtime
            rib.onClearClick()
        }
    }

    binding.toggleSwitch.setOnClickListener {
        // Passes the switch's current checked state. The renderer later sets the switch from
        // isOnlyOpened.
        rib.onToggleChanged(binding.toggleSwitch.isChecked)
    }

    // Every emitted state goes through all renderers, and the observation is tied to this
    // ViewContext's lifecycle.
    rib.getState().observe<Any>(lifecycle) { state ->
        stateRenderer.render(state)
    }

    return binding.root
}

/**
 * Returns a main-thread scope that lives until the given lifecycle reaches onDestroy, which then
 * cancels all of its coroutines.
 */
private fun createLifecycleScope(lifecycleOwner: ViewContext): CoroutineScope {
    val scope = MainScope()
    lifecycleOwner.lifecycle.subscribe(
        object : Lifecycle.Callbacks {
            override fun onDestroy() {
                scope.cancel()
            }
        },
    )
    return scope
}

/**
 * Builds a composite of per-field renderers that share one pattern. Each keeps the last value of
 * its field in previous, which starts null, so the first state always applies and later states
 * touch views only when that field changes by equals. The model is cast to StoresListState, so any
 * other type throws ClassCastException. Order matters: later renderers read
 * storesBinder.hasItems(), which the first renderer has already updated in the same pass.
 */
private fun createRenderer(
    binding: FormBinding,
    storesBinder: ItemListBinder,
    storeTypesBinder: CategoryListBinder,
    rib: StoreLocatorView,
): ModelRenderer<Any> =
    object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        init {
            renderers().add(object : ModelRenderer<Any> {
                private var previous: Any? = null
                override fun render(model: Any) {
                    val newStores = (model as StoresListState).stores
                    val prev = previous
                    previous = newStores
                    if (prev == null || newStores != prev) storesBinder.submitItems(newStores)
                }
            })
            renderers().add(object : ModelRenderer<Any> {
                private var previous: Any? = null
                override fun render(model: Any) {
                    val newValue = (model as StoresListState).searchState
                    val prev = previous
                    previous = newValue
                    if (prev == null || newValue != prev) {
                        binding.searchInput.setCursorVisible(newValue)
                        // While searching, the category list, toggle row and subtitle are hidden.
                        // Leaving search shows all three again.
                        binding.firstList.visibility = if (newValue) View.GONE else View.VISIBLE
                        binding.toggleContainer.visibility = if (newValue) View.GONE else View.VISIBLE
                        binding.subtitleText.visibility = if (newValue) View.GONE else View.VISIBLE
                    }
                }
            })
            renderers().add(object : ModelRenderer<Any> {
                private var previous: Any? = null
                override fun render(model: Any) {
                    val newText = (model as StoresListState).searchText
                    val prev = previous
                    previous = newText
                    if (prev == null || newText != prev) {
                        // The title shows only for a non-empty query with no stores, for example
                        // "xyz" with an empty list. It is rechecked only when the text changes,
                        // not when only the stores change.
                        binding.titleText.visibility = if (newText.isNotEmpty() && !storesBinder.hasItems()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            })
            renderers().add(object : ModelRenderer<Any> {
                private var previous: Any? = null
                override fun render(model: Any) {
                    val newPosition = (model as StoresListState).scrollPosition
                    val prev = previous
                    previous = newPosition
                    // A null position means no scroll, but previous still records the null. So
                    // positions 3, then null, then 3 scroll twice.
                    if ((prev == null || newPosition != prev) && newPosition != null) {
                        binding.secondList.scrollToPosition(newPosition)
                        rib.onDoneClick()
                    }
                }
            })
            renderers().add(object : ModelRenderer<Any> {
                private var previous: Any? = null
                override fun render(model: Any) {
                    val region = (model as StoresListState).selectedRegion
                    val prev = previous
                    previous = region
                    // A null region leaves the header text as it was.
                    if ((prev == null || region != prev) && region != null) {
                        binding.headerText.setText(region.name)
                    }
                }
            })
            renderers().add(object : ModelRenderer<Any> {
                private var previous: Any? = null
                override fun render(model: Any) {
                    val newTypes = (model as StoresListState).storeTypes
                    val prev = previous
                    previous = newTypes
                    if (prev == null || newTypes != prev) storeTypesBinder.submitCategories(newTypes)
                }
            })
            renderers().add(object : ModelRenderer<Any> {
                private var previous: Any? = null
                override fun render(model: Any) {
                    val newStore = (model as StoresListState).selectedStore
                    val prev = previous
                    previous = newStore
                    if (prev == null || newStore != prev) {
                        // The subtitle shows only when the stores list is empty and the selected
                        // store has a region. This renderer runs after the search-state renderer,
                        // so when both fields change in one pass, this visibility is the one that
                        // stays.
                        binding.subtitleText.setText(
                            binding.root.context.getString(
                                OtpStrings.stores_subtitle_template,
                                newStore.type,
                            ),
                        )
                        binding.subtitleText.visibility =
                            if (storesBinder.hasItems() || newStore.region == null) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                }
            })
            val switchView = binding.toggleSwitch
            renderers().add(object : ModelRenderer<Any> {
                private var previous: Any? = null
                override fun render(model: Any) {
                    val newOnlyOpen = (model as StoresListState).isOnlyOpened
                    val prev = previous
                    previous = newOnlyOpen
                    if (prev == null || newOnlyOpen != prev) {
                        switchView.setChecked(newOnlyOpen)
                    }
                }
            })
        }

        // Runs the renderers in the order they were added in init.
        override fun render(model: Any) {
            for (renderer in renderers()) {
                renderer.render(model)
            }
        }
    }
