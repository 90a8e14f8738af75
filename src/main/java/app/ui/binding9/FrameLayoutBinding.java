/*
 * View binding for a FrameLayout layout holding three TextViews for title, subtitle and detail.
 * inflate() inflates the layout and delegates to bind(), which looks the three children up by id
 * and fails with the resource name of the first one missing.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameLayoutBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView detailView;

  private FrameLayoutBinding(FrameLayout rootLayout,
      TextView tv, TextView tv1, TextView tv2) {
    this.rootLayout = rootLayout;
    this.titleView = tv;
    this.subtitleView = tv1;
    this.detailView = tv2;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static FrameLayoutBinding bind(View view) {
    // id always holds the last id tried, so the exception below names the missing view; with
    // info_title present and info_subtitle absent, id is R.id.info_subtitle when the lookups stop.
    int id = R.id.info_title;
    TextView id1 = ViewBindings.findChildViewById(view, id);
    if (id1 != null) {
      id = R.id.info_subtitle;
      TextView id2 = ViewBindings.findChildViewById(view, id);
      if (id2 != null) {
        id = R.id.info_detail;
        TextView id3 = ViewBindings.findChildViewById(view, id);
        if (id3 != null) {
          return new FrameLayoutBinding(((FrameLayout)view), id1, id2, id3);
        }
      }
    }
    String resName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }

  public static FrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean addIds) {
    int layoutRes = R.layout.frame_layout;
    // attachToRoot is false, so the view is added by hand only when addIds is true; bind() runs
    // either way.
    View rootView = inflater.inflate(layoutRes, root, false);
    if (addIds) {
      root.addView(rootView);
    }
    return bind(rootView);
  }
}
