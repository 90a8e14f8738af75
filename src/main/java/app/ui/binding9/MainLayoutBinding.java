/*
 * View binding for a screen rooted at a CoordinatorLayout with a title, logo, content frame,
 * subtitle, footer text and container, a RecyclerView list, an empty-state image, a
 * SwipeRefreshLayout and a Toolbar. inflate() inflates the layout and hands the view to bind(),
 * which finds the ten children by id and builds the binding, or throws naming the first missing
 * id.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uz.korzinka.go.ui.view.toolbar.Toolbar;

import app.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainLayoutBinding implements ViewBinding {
  private final CoordinatorLayout rootLayout;

  public final TextView titleView;

  public final ImageView logoView;

  public final FrameLayout contentLayout;

  public final TextView subtitleView;

  public final TextView footerView;

  public final LinearLayout footerLayout;

  public final RecyclerView listView;

  public final ImageView emptyView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  /**
   * Points to the same CoordinatorLayout as the root returned by getRoot(); bind passes the cast
   * root view for both.
   */
  public final CoordinatorLayout coordinatorLayout;

  private MainLayoutBinding(CoordinatorLayout rootLayout,
      TextView tv, ImageView img, FrameLayout sr, TextView tv1,
      TextView tv2, LinearLayout ll, RecyclerView rv1, ImageView img1,
      SwipeRefreshLayout sr1, Toolbar tb, CoordinatorLayout cl) {
    this.rootLayout = rootLayout;
    this.titleView = tv;
    this.logoView = img;
    this.contentLayout = sr;
    this.subtitleView = tv1;
    this.footerView = tv2;
    this.footerLayout = ll;
    this.listView = rv1;
    this.emptyView = img1;
    this.refreshLayout = sr1;
    this.toolbar = tb;
    this.coordinatorLayout = cl;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  public static MainLayoutBinding bind(View view) {
    // The ten lookups run in a fixed order and id is updated before each one, so on failure it
    // holds the first missing view's id; if title_view through footer_layout exist but list_view
    // does not, the message names list_view.
    int id = R.id.title_view;
    TextView id1 = ViewBindings.findChildViewById(view, id);
    if (id1 != null) {
      id = R.id.logo_view;
      ImageView id2 = ViewBindings.findChildViewById(view, id);
      if (id2 != null) {
        id = R.id.content_layout;
        FrameLayout id3 = ViewBindings.findChildViewById(view, id);
        if (id3 != null) {
          id = R.id.subtitle_view;
          TextView id4 = ViewBindings.findChildViewById(view, id);
          if (id4 != null) {
            id = R.id.footer_view;
            TextView id5 = ViewBindings.findChildViewById(view, id);
            if (id5 != null) {
              id = R.id.footer_layout;
              LinearLayout id6 = ViewBindings.findChildViewById(view, id);
              if (id6 != null) {
                id = R.id.list_view;
                RecyclerView id7 = ViewBindings.findChildViewById(view, id);
                if (id7 != null) {
                  id = R.id.empty_view;
                  ImageView id8 = ViewBindings.findChildViewById(view, id);
                  if (id8 != null) {
                    id = R.id.refresh_layout;
                    SwipeRefreshLayout id9 = ViewBindings.findChildViewById(view, id);
                    if (id9 != null) {
                      id = R.id.toolbar;
                      Toolbar id10 = ViewBindings.findChildViewById(view, id);
                      if (id10 != null) {
                        // The root is cast to CoordinatorLayout, so a root of another type throws
                        // ClassCastException; the same cast root fills both rootLayout and
                        // coordinatorLayout.
                        return new MainLayoutBinding(((CoordinatorLayout)view), id1, id2, id3, id4, id5, id6, id7, id8, id9, id10, ((CoordinatorLayout)view));
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the stored id into its
    // resource name for the message.
    String resName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }

  public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean addIds) {
    int layoutRes = R.layout.main_layout;
    // Inflating with attachToRoot false keeps the returned view as the layout root; it is added to
    // root only when addIds is true.
    View rootView = inflater.inflate(layoutRes, root, false);
    if (addIds) {
      root.addView(rootView);
    }
    return bind(rootView);
  }
}
