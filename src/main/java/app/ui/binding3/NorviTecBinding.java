/*
 * Binds a FrameLayout-rooted layout with a NorviTecView and an icon image. inflate builds it and
 * passes the root to bind, which finds both children by id and either returns a binding or throws
 * a NullPointerException naming the missing one.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindingres.BindingIds;
import bindingres.BindingLayouts;

import uz.korzinka.go.ui.view.card.NorviTecView;

public final class NorviTecBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final NorviTecView cardView;
   public final ImageView iconView;

   private NorviTecBinding(FrameLayout rootView, NorviTecView cardView, ImageView iconView) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.iconView = iconView;
   }

   public static NorviTecBinding bind(View view) {
      int id = BindingIds.card;
      // The card is checked before the icon, so when both are absent the message names
      // BindingIds.card.
      NorviTecView cardView = (NorviTecView)ViewBindings.findChildViewById(view, id);
      if (cardView != null) {
         id = BindingIds.icon;
         ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, id);
         if (iconView != null) {
            // The root is cast only after both lookups pass; a root of another class throws
            // ClassCastException.
            return new NorviTecBinding((FrameLayout)view, cardView, iconView);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static NorviTecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(BindingLayouts.norviTec, parent, false);
      // parent must be non-null when attachToParent is true.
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
