/*
 * Binds a layout with a LinearLayout root holding a button, a list and an input field. inflate
 * builds it and passes the root to bind, which resolves the three children by id in order and
 * throws a NullPointerException naming the first missing one; the root object also fills the
 * container field.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindingres.BindingIds;
import bindingres.BindingLayouts;

import uz.korzinka.go.ui.view.input.TextInput;

public final class InputListBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final ImageButton actionButton;
   /**
    * Holds the same object as rootView, because bind passes the cast root for both fields.
    */
   public final LinearLayout containerLayout;
   public final RecyclerView listView;
   public final TextInput inputView;

   private InputListBinding(LinearLayout rootView, ImageButton actionButton, LinearLayout containerLayout, RecyclerView listView, TextInput inputView) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.containerLayout = containerLayout;
      this.listView = listView;
      this.inputView = inputView;
   }

   public static InputListBinding bind(View view) {
      int id = BindingIds.iconButton;
      ImageButton actionButton = (ImageButton)ViewBindings.findChildViewById(view, id);
      if (actionButton != null) {
         // The root is cast once the button is found and before the list and input are checked, so
         // a root that is not a LinearLayout throws ClassCastException even if later children are
         // missing.
         LinearLayout layout = (LinearLayout)view;
         id = BindingIds.list;
         RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(view, id);
         if (listView != null) {
            id = BindingIds.input;
            TextInput inputView = (TextInput)ViewBindings.findChildViewById(view, id);
            if (inputView != null) {
               return new InputListBinding(layout, actionButton, layout, listView, inputView);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static InputListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(BindingLayouts.inputList, parent, false);
      // The view is added before bind runs, so a failed bind leaves it in parent.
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
