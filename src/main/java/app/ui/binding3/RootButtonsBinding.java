/*
 * Binds a LinearLayout root holding two buttons. inflate builds the layout and passes the root to
 * bind, which finds the buttons by id in order, throws a NullPointerException naming the first one
 * missing, and stores the root both as rootView and as buttonContainer.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindingres.BindingIds;
import bindingres.BindingLayouts;

import uz.korzinka.go.ui.view.button.Button;

public final class RootButtonsBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final Button firstButton;
   /**
    * Holds the same object as rootView, so layout changes made through either field affect the one
    * root view.
    */
   public final LinearLayout buttonContainer;
   public final Button secondButton;

   private RootButtonsBinding(LinearLayout rootView, Button firstButton, LinearLayout buttonContainer, Button secondButton) {
      this.rootView = rootView;
      this.firstButton = firstButton;
      this.buttonContainer = buttonContainer;
      this.secondButton = secondButton;
   }

   public static RootButtonsBinding bind(View view) {
      int id = BindingIds.firstButton;
      Button firstButton = (Button)ViewBindings.findChildViewById(view, id);
      if (firstButton != null) {
         // The root is cast after the first button is found and before the second is checked, so a
         // root that is not a LinearLayout throws ClassCastException here even if the second
         // button is missing.
         LinearLayout layout = (LinearLayout)view;
         id = BindingIds.secondButton;
         Button secondButton = (Button)ViewBindings.findChildViewById(view, id);
         if (secondButton != null) {
            return new RootButtonsBinding(layout, firstButton, layout, secondButton);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static RootButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(BindingLayouts.rootButtons, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
