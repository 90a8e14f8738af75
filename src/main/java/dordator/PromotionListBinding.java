/*
 * Binds a layout with a FrameLayout root holding a LinearLayout header, a title and a subtitle
 * TextView, and a RecyclerView. inflate creates the view unattached, optionally adds it to the
 * parent, and passes it to bind, which resolves every child or throws.
 */
package dordator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import promotionres.PromotionIds;
import promotionres.PromotionLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromotionListBinding implements ViewBinding {
   public final LinearLayout headerLayout;
   public final RecyclerView itemList;
   private final FrameLayout rootLayout;
   public final TextView titleView;
   public final TextView subtitleView;

   private PromotionListBinding(
      FrameLayout rootLayout,
      LinearLayout headerLayout,
      TextView titleView,
      TextView subtitleView,
      RecyclerView itemList
   ) {
      this.rootLayout = rootLayout;
      this.headerLayout = headerLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.itemList = itemList;
   }

   /**
    * Children are looked up in a fixed order (header, title, subtitle, list), and id is updated
    * before each lookup, so the first missing one is the id reported below; for example, a layout
    * lacking only the subtitle ends with id equal to PromotionIds.subtitleView, and the message
    * names that resource.
    */
   public static PromotionListBinding bind(View view) {
      int id = PromotionIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
      if (headerLayout != null) {
         id = PromotionIds.titleView;
         TextView titleView = ViewBindings.findChildViewById(view, id);
         if (titleView != null) {
            id = PromotionIds.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView != null) {
               id = PromotionIds.itemList;
               RecyclerView itemList = ViewBindings.findChildViewById(view, id);
               if (itemList != null) {
                  // The root is cast only after all four children are found, so a non-FrameLayout
                  // root surfaces as a ClassCastException here rather than as a missing-view
                  // error.
                  return new PromotionListBinding((FrameLayout)view, headerLayout, titleView, subtitleView, itemList);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static PromotionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(PromotionLayouts.promotionList, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootLayout;
   }
}
