/*
 * Binds the main container layout: a FrameLayout root with a bottom navigation bar, three
 * RouterOverlayLayouts, a StackRouterView and a nested bottom-bar layout. inflate builds
 * LayoutIds.mainContainer and calls bind. bind finds each child by id, wraps the bottom-bar
 * container in a LottieBinding and returns the whole set, or throws naming the first child missing
 * in lookup order.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import res.LayoutIds;
import res.ViewIds;

import uz.korzinka.go.feature.home.view.widget.BottomNavigationBar;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

import ui.binding.LottieBinding;

public final class MainContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BottomNavigationBar bottomNavigationBar;

  /**
   * The root FrameLayout itself, assigned by a cast in bind; this field and getRoot() return the
   * same object.
   */
  public final FrameLayout contentContainer;

  /**
   * Built by LottieBinding.bind from the view with id bottomBarContainer; the container view
   * itself is not kept as a field.
   */
  public final LottieBinding bottomBarBinding;

  public final RouterOverlayLayout topOverlay;

  public final RouterOverlayLayout middleOverlay;

  public final RouterOverlayLayout bottomOverlay;

  public final StackRouterView tordaRoView;

  private MainContainerBinding(FrameLayout rootView,
      BottomNavigationBar bottomNavigationBar,
      FrameLayout contentContainer, LottieBinding bottomBarBinding,
      RouterOverlayLayout topOverlay, RouterOverlayLayout middleOverlay,
      RouterOverlayLayout bottomOverlay, StackRouterView tordaRoView) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.contentContainer = contentContainer;
    this.bottomBarBinding = bottomBarBinding;
    this.topOverlay = topOverlay;
    this.middleOverlay = middleOverlay;
    this.bottomOverlay = bottomOverlay;
    this.tordaRoView = tordaRoView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MainContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.mainContainer, parent, false);
    // addView needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainContainerBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = ViewIds.bottomNavigationBar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      // The cast runs after the navigation bar lookup, so a missing navigation bar is reported
      // before a wrong root type could raise ClassCastException.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = ViewIds.bottomBarContainer;
      // Looked up as a plain View because only LottieBinding.bind consumes it; a null result
      // breaks out before that call, so LottieBinding.bind never receives null.
      View bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }
      LottieBinding bottomBarBinding = LottieBinding.bind(bottomBarContainer);

      id = ViewIds.topOverlay;
      RouterOverlayLayout topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      id = ViewIds.middleOverlay;
      RouterOverlayLayout middleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (middleOverlay == null) {
        break missingId;
      }

      id = ViewIds.bottomOverlay;
      RouterOverlayLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = ViewIds.tordaRoView;
      StackRouterView tordaRoView = ViewBindings.findChildViewById(rootView, id);
      if (tordaRoView == null) {
        break missingId;
      }

      return new MainContainerBinding((FrameLayout) rootView, bottomNavigationBar, contentContainer,
          bottomBarBinding, topOverlay, middleOverlay, bottomOverlay, tordaRoView);
    }
    // When the bottom-bar container is missing, id holds the bottomBarContainer id. Any exception
    // thrown by LottieBinding.bind propagates from that call and skips this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
