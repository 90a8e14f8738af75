/*
 * Binds a layout whose CoordinatorLayout root holds a SnapRecyclerView, a ShimmerFrameLayout, a
 * SwipeRefreshLayout, a TabLayout and a Toolbar. inflate builds the view unattached, optionally
 * adds it to the parent, then bind resolves all five children or throws a NullPointerException
 * naming the first one missing.
 */
package dordator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import promotionres.PromotionIds;
import promotionres.PromotionLayouts;
import uz.korzinka.go.ui.view.recycler.SnapRecyclerView;
import uz.korzinka.go.ui.view.refresh.SwipeRefreshLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromotionMainBinding implements ViewBinding {
   /**
    * coordinatorLayout and the private rootLayout behind getRoot hold the same root object, set
    * from the one cast in bind.
    */
   public final CoordinatorLayout coordinatorLayout;
   public final SnapRecyclerView sectionList;
   public final ShimmerFrameLayout shimmerLayout;
   public final SwipeRefreshLayout refreshLayout;
   public final TabLayout tabLayout;
   public final Toolbar toolbar;
   private final CoordinatorLayout rootLayout;

   private PromotionMainBinding(
      CoordinatorLayout root,
      CoordinatorLayout coordinatorLayout,
      SnapRecyclerView sectionList,
      ShimmerFrameLayout shimmerLayout,
      SwipeRefreshLayout refreshLayout,
      TabLayout tabLayout,
      Toolbar toolbar
   ) {
      this.rootLayout = root;
      this.coordinatorLayout = coordinatorLayout;
      this.sectionList = sectionList;
      this.shimmerLayout = shimmerLayout;
      this.refreshLayout = refreshLayout;
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
   }

   public static PromotionMainBinding bind(View view) {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException without reaching the missing-view report.
      CoordinatorLayout root = (CoordinatorLayout)view;
      // id holds the last looked-up view id so a missing view can be reported by name
      int id = PromotionIds.sectionList;
      SnapRecyclerView sectionList = ViewBindings.findChildViewById(view, id);
      if (sectionList != null) {
         id = PromotionIds.shimmerLayout;
         ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, id);
         if (shimmerLayout != null) {
            id = PromotionIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout != null) {
               id = PromotionIds.tabLayout;
               TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
               if (tabLayout != null) {
                  id = PromotionIds.toolbar;
                  Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                  if (toolbar != null) {
                     // root is passed twice because the root view also serves as the public
                     // coordinatorLayout field.
                     return new PromotionMainBinding(root, root, sectionList, shimmerLayout, refreshLayout, tabLayout, toolbar);
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; for example, if the toolbar is absent, id equals
      // PromotionIds.toolbar, and getResourceName turns it into that resource's name for the
      // message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates unattached so bind gets the CoordinatorLayout itself rather than the parent; parent
    * must be non-null when attachToParent is true.
    */
   public static PromotionMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(PromotionLayouts.promotionMain, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootLayout;
   }
}
