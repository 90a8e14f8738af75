/*
 * Binds a FrameLayout-rooted layout with an image, a view group, two text views and a button.
 * inflate builds the layout and hands its root to bind, which looks up the children by id in a
 * fixed order and stops at the first null with a NullPointerException naming it. Otherwise it
 * builds the binding, with the root also serving as contentLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindingres.BindingIds;
import bindingres.BindingLayouts;

import uz.korzinka.go.ui.view.button.Button;

public final class ListItemBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final ImageView imageView;
   public final ViewGroup groupView;
   /**
    * Filled from BindingIds.heading, while subtitleView comes from BindingIds.label.
    */
   public final TextView titleView;
   /**
    * Holds the same object as rootView, because bind passes the cast root for both.
    */
   public final FrameLayout contentLayout;
   public final Button actionButton;
   public final TextView subtitleView;

   private ListItemBinding(FrameLayout rootView, ImageView imageView, ViewGroup groupView, TextView titleView, FrameLayout contentLayout, Button actionButton, TextView subtitleView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.groupView = groupView;
      this.titleView = titleView;
      this.contentLayout = contentLayout;
      this.actionButton = actionButton;
      this.subtitleView = subtitleView;
   }

   public static ListItemBinding bind(View view) {
      int id = BindingIds.image;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
      if (imageView != null) {
         id = BindingIds.group;
         ViewGroup groupView = (ViewGroup)ViewBindings.findChildViewById(view, id);
         if (groupView != null) {
            id = BindingIds.heading;
            TextView titleView = (TextView)ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
               // The root is cast after the first three children are found, so a root that is not
               // a FrameLayout throws ClassCastException here, before the button and label are
               // checked.
               FrameLayout layout = (FrameLayout)view;
               id = BindingIds.itemButton;
               Button actionButton = (Button)ViewBindings.findChildViewById(view, id);
               if (actionButton != null) {
                  id = BindingIds.label;
                  TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, id);
                  if (subtitleView != null) {
                     return new ListItemBinding(layout, imageView, groupView, titleView, layout, actionButton, subtitleView);
                  }
               }
            }
         }
      }

      // id holds the last id tried, so for a missing button the message names
      // BindingIds.itemButton.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(BindingLayouts.listItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
