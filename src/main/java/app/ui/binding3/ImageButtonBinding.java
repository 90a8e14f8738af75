/*
 * Binds a FrameLayout-rooted layout holding an image view and a close button. inflate creates the
 * layout, optionally adds it to a parent and passes its root to bind, which finds both children by
 * id and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindingres.BindingIds;
import bindingres.BindingLayouts;

import uz.korzinka.go.feature.feedback.create.feature.input.view.widget.SquareShapeableImageView;

public final class ImageButtonBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final SquareShapeableImageView imageView;
   public final ImageButton closeButton;

   private ImageButtonBinding(FrameLayout rootView, SquareShapeableImageView imageView, ImageButton closeButton) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.closeButton = closeButton;
   }

   /**
    * The photo view is checked first, so if both children are missing the message names
    * BindingIds.photo.
    */
   public static ImageButtonBinding bind(View view) {
      int id = BindingIds.photo;
      SquareShapeableImageView imageView = (SquareShapeableImageView)ViewBindings.findChildViewById(view, id);
      if (imageView != null) {
         id = BindingIds.closeButton;
         ImageButton closeButton = (ImageButton)ViewBindings.findChildViewById(view, id);
         if (closeButton != null) {
            // The root is cast only when both children exist; a root of another class throws
            // ClassCastException here.
            return new ImageButtonBinding((FrameLayout)view, imageView, closeButton);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that bind receives the inflated root rather than parent.
      View view = inflater.inflate(BindingLayouts.imageButton, parent, false);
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
