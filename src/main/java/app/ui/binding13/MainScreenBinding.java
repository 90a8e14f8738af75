/*
 * Binds Layout.main_screen, whose root is a RouterOverlayLayout, to twelve public view fields.
 * inflate creates the layout unattached and optionally adds it to parent, then bind finds eleven
 * children by id and builds the binding. overlay is the only field not looked up: it is the root
 * itself, so overlay and getRoot return the same object. Any missing id stops binding with a
 * NullPointerException that names that id.
 */
package app.ui.binding13;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Id;
import res.Layout;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshIcon;

  /**
   * This is the same object as rootView, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RouterOverlayLayout overlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private MainScreenBinding(@NonNull RouterOverlayLayout rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout contentFrame, @NonNull TextView emptyText, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull View separator, @NonNull TextView subtitleView,
      @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull ImageView refreshIcon,
      @NonNull RouterOverlayLayout overlay, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentFrame = contentFrame;
    this.emptyText = emptyText;
    this.iconView = iconView;
    this.titleView = titleView;
    this.separator = separator;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshIcon = refreshIcon;
    this.overlay = overlay;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than parent, which bind needs in order to
    // cast it to RouterOverlayLayout.
    View root = inflater.inflate(Layout.main_screen, parent, false);
    // A null parent with attachToParent true fails here, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checks run barrier, header_title, header_subtitle, header_icon, content_frame, divider,
      // empty_text, recycler_view, refresh_icon, swipe_refresh, toolbar. When several views are
      // missing, the earliest in this order is the one reported.
      id = Id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Id.header_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Id.header_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Id.header_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The view stored in separator is the one with the shared divider id.
      id = Id.divider;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = Id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      // overlay comes from casting rootView instead of from a lookup, so it cannot be null. This
      // cast runs before the swipe_refresh and toolbar lookups, so a root of another type throws
      // ClassCastException even if those ids are also missing.
      RouterOverlayLayout overlay = (RouterOverlayLayout) rootView;

      id = Id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts yield the same object that
      // overlay holds.
      return new MainScreenBinding((RouterOverlayLayout) rootView, barrier, contentFrame, emptyText,
          iconView, titleView, separator, subtitleView, toolbar, recyclerView, refreshIcon, overlay,
          swipeRefresh);
    }
    // id holds the first of the eleven ids whose lookup returned null. getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
