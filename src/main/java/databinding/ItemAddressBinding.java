/*
 * Wraps the single-view item_address layout: bind casts the root straight to TextView instead of
 * searching children, and inflate builds the row and hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.korzinka.go.R;

/** One row of an address (region) list: the root is the name itself. */
public final class ItemAddressBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView addressName;

    private ItemAddressBinding(TextView rootView, TextView addressName) {
        this.rootView = rootView;
        this.addressName = addressName;
    }

    public static ItemAddressBinding bind(View view) {
        // An explicit null check stands in for the child-ID checks the other bindings use, since
        // this layout has no children to look up.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a TextView fails here with ClassCastException.
        TextView addressName = (TextView) view;
        // The same TextView fills both rootView and addressName.
        return new ItemAddressBinding(addressName, addressName);
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_address, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
