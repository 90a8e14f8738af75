/*
 * View binding for a layout whose root is a single TextView: inflate() inflates it, adds it to the
 * parent only when addIds is true, and bind() checks for null and casts the view, failing with
 * ClassCastException if the root is not a TextView.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.R;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
  private final TextView textView;

  private TextViewBinding(TextView textView) {
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return textView;
  }

  public static TextViewBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    TextView tv = (TextView)view;
    return new TextViewBinding(tv);
  }

  public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean addIds) {
    int layoutRes = R.layout.text_view;
    View rootView = inflater.inflate(layoutRes, root, false);
    if (addIds) {
      root.addView(rootView);
    }
    return bind(rootView);
  }
}
