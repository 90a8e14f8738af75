/*
 * Puts an overlay sheet over a content area. It inflates a content layout, a dim view, a drag
 * handle and a stack router view, then attaches to the router view a RouterOverlayBehavior
 * subclass that is named by the router_overlay_behavior attribute and built by reflection. The
 * behavior's callbacks keep the handle on the sheet's top edge, fade the dim view with the slide
 * offset and hide the keyboard once the sheet is hidden. bindRouter swaps router children on each
 * stack change and pins the overlay unless the initial child shows. Other children go into the
 * content layout, and dim alpha and handle visibility survive state saving.
 */
package uz.korzinka.go.ui.view.router

import design.R
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.ui.bottomsheet.HideOnCollapseCallback
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.lang.reflect.Constructor
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior

class RouterOverlayLayout(
	context: Context,
	attrs: AttributeSet?
) : CoordinatorLayout(context, attrs) {
	private val contentLayout: CoordinatorLayout
	private val dimView: View
	private val dragView: View
	private val tordaRoView: StackRouterView
	/**
	 * Null until applyBehaviorAttribute runs, which needs attrs; until then calls through behavior
	 * throw, while the dim click handler just skips.
	 */
	private var _behavior: RouterOverlayBehavior? = null

	private val behavior: RouterOverlayBehavior
		get() = _behavior ?: throw IllegalArgumentException("RouterOverlayBehavior not defined")

	val contentView: View
		get() = contentLayout

	init {
		// Inflating into this sends each view through the addView override while contentLayout is
		// still unassigned, so every view added here must carry one of the four overlay ids.
		val view = inflate(context, R.layout.router_overlay_layout, this)
		contentLayout = view.findViewById(android.R.id.primary)
		dimView = view.findViewById(android.R.id.background)
		dragView = view.findViewById(android.R.id.toggle)
		tordaRoView = view.findViewById(android.R.id.widget_frame)
		setupDragBackground()
		attrs?.let(::applyBehaviorAttribute)
	}

	private fun setupDragBackground() {
		val radius = resources.getDimension(R.dimen.router_overlay_corner_radius)
		val shapeModel = ShapeAppearanceModel().toBuilder()
			.setAllCorners(CornerFamily.ROUNDED, radius)
			.build()
		dragView.background = MaterialShapeDrawable(shapeModel)
	}

	private fun applyBehaviorAttribute(attrs: AttributeSet) {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RouterOverlayLayout)
		// A missing attribute fails construction rather than leaving the layout with no behavior.
		if (!typedArray.hasValue(R.styleable.RouterOverlayLayout_router_overlay_behavior)) error(
			"RouterOverlayBehavior must be defined as \"app:router_overlay_behavior\""
		)
		val behaviorClassName = typedArray.getString(R.styleable.RouterOverlayLayout_router_overlay_behavior)
		// Putting the behavior on the router view's CoordinatorLayout params makes that view the
		// sheet that the callbacks below receive.
		val params = tordaRoView.layoutParams as LayoutParams
		val overlayBehavior = createBehavior(context, attrs, requireNotNull(behaviorClassName))
		params.behavior = overlayBehavior
		setBehavior(overlayBehavior)
		typedArray.recycle()
	}

	// Instantiates the behavior class named in the layout attributes, caching its constructor
	private fun createBehavior(
		context: Context,
		attrs: AttributeSet,
		fullClassName: String
	): RouterOverlayBehavior = try {
		// The companion cache is shared by all instances, so a constructor found for a class name
		// is reused by later instances.
		var ctor = constructorCache[fullClassName]
		if (ctor == null) {
			val clazz = Class.forName(fullClassName, false, context.classLoader)
			check(
				RouterOverlayBehavior::class.java.isAssignableFrom(clazz)
			) { "Behavior must be an instance of RouterOverlayBehavior" }
			// Only a public constructor taking exactly Context and AttributeSet is found; any
			// other signature fails here.
			@Suppress("UNCHECKED_CAST")
			ctor = clazz.getConstructor(
				Context::class.java, AttributeSet::class.java
			) as Constructor<RouterOverlayBehavior>
			ctor.isAccessible = true
			constructorCache[fullClassName] = ctor
		}
		ctor!!.newInstance(context, attrs)
	} catch (e: Exception) {
		// Every failure above, including the type check, surfaces as this exception with its cause
		// attached.
		throw RuntimeException("Could not inflate RouterOverlayBehavior subclass $fullClassName", e)
	}

	private fun setBehavior(value: RouterOverlayBehavior) {
		_behavior = value
		value.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					val removeCallback = false
					if (removeCallback) {
						value.removeBottomSheetCallback(this)
					}
					val rootView = tordaRoView
					// Activity is checked first since it is also a ContextWrapper; other wrappers
					// are unwrapped one level only, and their base context must be an Activity.
					val window = when (rootView.context) {
						is Activity -> (rootView.context as Activity).window
						is ContextWrapper -> ((rootView.context as ContextWrapper).baseContext as Activity).window
						else -> error("You must call a window directly from activity")
					}
					WindowInsetsControllerCompat(window, rootView)
						.hide(WindowInsetsCompat.Type.ime())
				}
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {}
		})

		value.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {}

			// Example: with the sheet top at 600 px and a 24 px handle, translationY is 588,
			// centring the handle on that edge.
			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				val removeCallback = false
				if (removeCallback) {
					value.removeBottomSheetCallback(this)
				}
				// Offsets run from -1 when hidden through 0 when collapsed to 1 when expanded, so
				// the handle shows only above the collapsed height.
				dragView.visibility = if (slideOffset > 0) View.VISIBLE else View.GONE
				// It rides on the sheet's top edge (an anchor by id would find a nested overlay's sheet first).
				dragView.translationY = (bottomSheet.top - dragView.layoutParams.height / 2).toFloat()
				// Fully expanded (offset 1) gives an alpha of about 0.56; offset 0.9 gives 0.5.
				dimView.alpha = slideOffset / DIM_ALPHA_RATIO
			}
		})
	}

	/**
	 * These plain overloads forward unchanged; ViewGroup funnels them into addView(child, index,
	 * params), where the routing below happens.
	 */
	override fun addView(child: View) {
		super.addView(child)
	}

	/**
	 * addViewInLayout bypasses addView, so views added this way stay here whatever their id.
	 */
	override fun addViewInLayout(child: View, index: Int, params: ViewGroup.LayoutParams): Boolean {
		return super.addViewInLayout(child, index, params)
	}

	fun bindRouter(
		routerState: Value<ChildStack<*, *>>,
		lifecycle: Lifecycle,
		initialChild: Any,
		replaceChildView: ViewContext.(ViewGroup, ChildStack<*, *>, ChildStack<*, *>?) -> Unit
	) {
		// isInitial compares classes only, so any configuration of initialChild's class counts as
		// initial, whatever its values.
		tordaRoView.children(routerState, lifecycle) { rootView, newChild, oldChild ->
			// The overlay is pinned and the dim view clickable only while a non-initial child is shown;
			// callers name the initial child by its configuration or by the child itself.
			val isInitial = initialChild::class.java == newChild.active.configuration.javaClass ||
				initialChild::class.java == newChild.active.instance?.javaClass
			TransitionManager.endTransitions(rootView)
			// Only a return to the initial child animates, over 500 ms; the transition must begin
			// before removeAllViews so the removal is captured.
			if (isInitial) {
				val transition = AutoTransition().setDuration(TRANSITION_DURATION)
				TransitionManager.beginDelayedTransition(rootView, transition)
			}
			rootView.removeAllViews()
			behavior.setOverlayPinned(!isInitial)
			dimView.isClickable = !isInitial
			replaceChildView(rootView, newChild, oldChild)
		}
	}

	/**
	 * Each call registers another HideOnCollapseCallback and throws if no behavior was set.
	 */
	fun collapseOverlay(hideable: Boolean = false, block: () -> Unit) {
		behavior.run {
			addBottomSheetCallback(HideOnCollapseCallback(hideable, this, block))
		}
	}

	fun setOnDimClickListener(block: () -> Unit) {
		// Clicks while the sheet is not expanded, or with no behavior set, are dropped without
		// calling block.
		dimView.setOnClickListener {
			_behavior?.run {
				if (state == BottomSheetBehavior.STATE_EXPANDED) {
					block()
				}
			}
		}
	}

	/**
	 * A null state skips restoring entirely, super included; missing keys fall back to alpha 0 and
	 * a gone handle.
	 */
	override fun onRestoreInstanceState(state: Parcelable?) {
		(state as SavedState?)?.let { savedState ->
			super.onRestoreInstanceState(savedState.superState)
			dimView.alpha = savedState.state.getFloat(STATE_DIM, 0F)
			dragView.visibility = savedState.state.getInt(STATE_DRAG, View.GONE)
		}
	}

	override fun onSaveInstanceState(): Parcelable? {
		val state = Bundle()
		state.putFloat(STATE_DIM, dimView.alpha)
		state.putInt(STATE_DRAG, dragView.visibility)
		return SavedState(super.onSaveInstanceState(), state)
	}

	fun setRouterOverlayDraggable(draggable: Boolean) {
		behavior.setDraggable(draggable)
	}

	override fun addView(child: View, index: Int) {
		super.addView(child, index)
	}

	override fun addViewInLayout(
		child: View, index: Int, params: ViewGroup.LayoutParams, preventRequestLayout: Boolean
	): Boolean {
		return super.addViewInLayout(child, index, params, preventRequestLayout)
	}

	override fun addView(child: View, params: ViewGroup.LayoutParams) {
		super.addView(child, params)
	}

	override fun addView(child: View, width: Int, height: Int) {
		super.addView(child, width, height)
	}

	// Views of the inflated overlay layout stay here, all other children go into the content layout
	override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
		// A null child has a null id, so it matches no overlay id and goes to the content layout.
		val id = child?.id
		val systemViews = (id == android.R.id.background) || (id == android.R.id.primary) ||
			(id == android.R.id.toggle) || (id == android.R.id.widget_frame)
		if (systemViews) {
			super.addView(child, index, params)
		} else {
			contentLayout.addView(child, index, params)
		}
	}

	private class SavedState(
		val superState: Parcelable?,
		val state: Bundle
	) : Parcelable {
		override fun writeToParcel(out: Parcel, flags: Int) {
			// Super state comes first, then the bundle, the order in which createFromParcel reads
			// them.
			out.writeParcelable(superState, 0)
			out.writeBundle(state)
		}

		override fun describeContents(): Int = 0

		companion object {
			@JvmField
			val CREATOR: Parcelable.ClassLoaderCreator<SavedState?> = object : Parcelable.ClassLoaderCreator<SavedState?> {
				override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
					val superState = source.readParcelable<Parcelable?>(loader)
					val state = requireNotNull(source.readBundle(loader))
					return SavedState(superState, state)
				}

				override fun createFromParcel(source: Parcel): SavedState {
					return createFromParcel(source, null)
				}

				override fun newArray(size: Int): Array<SavedState?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	private companion object {
		/**
		 * Process-wide, keyed by fully qualified class name.
		 */
		val constructorCache = mutableMapOf<String, Constructor<RouterOverlayBehavior>>()
		const val DIM_ALPHA_RATIO = 1.8F
		const val TRANSITION_DURATION = 500L
		const val STATE_DIM = "dim_view_alpha"
		const val STATE_DRAG = "drag_view_visibility"
	}
}
