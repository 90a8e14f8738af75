/*
 * Holds typed references to the views of the "more" menu layout. inflate inflates the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind looks up every required
 * view under that root in a fixed order, stops with a NullPointerException naming the first id it
 * cannot find, and otherwise passes all views to the private constructor. The public fields are
 * final and set once, so a binding always reflects the view tree it was made from.
 */
package menubinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/** View binding of the "more" menu's layout ({@code menu_more}). */
public final class MenuBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView phoneNumber;

    public final TextView loyalProgramButton;

    public final TextView checkVoucherButton;

    public final TextView feedbacksButton;

    /**
     * Typed as plain View, so whatever widget the layout uses under this id will bind.
     */
    public final View feedbacksBadge;

    public final TextView settingsButton;

    public final TextView newsButton;

    public final TextView rateAppButton;

    public final TextView shareAppButton;

    public final TextView bralaRoButton;

    public final TextView velveVelButton;

    public final View velveVelBadge;

    public final TextView bottomContactSupportTextView;

    public final TextView versionTextView;

    public final ImageView logOutImageView;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private MenuBinding(LinearLayout rootView, TextView phoneNumber, TextView loyalProgramButton, TextView checkVoucherButton, TextView feedbacksButton, View feedbacksBadge, TextView settingsButton, TextView newsButton, TextView rateAppButton, TextView shareAppButton, TextView bralaRoButton, TextView velveVelButton, View velveVelBadge, TextView bottomContactSupportTextView, TextView versionTextView, ImageView logOutImageView) {
        this.rootView = rootView;
        this.phoneNumber = phoneNumber;
        this.loyalProgramButton = loyalProgramButton;
        this.checkVoucherButton = checkVoucherButton;
        this.feedbacksButton = feedbacksButton;
        this.feedbacksBadge = feedbacksBadge;
        this.settingsButton = settingsButton;
        this.newsButton = newsButton;
        this.rateAppButton = rateAppButton;
        this.shareAppButton = shareAppButton;
        this.bralaRoButton = bralaRoButton;
        this.velveVelButton = velveVelButton;
        this.velveVelBadge = velveVelBadge;
        this.bottomContactSupportTextView = bottomContactSupportTextView;
        this.versionTextView = versionTextView;
        this.logOutImageView = logOutImageView;
    }

    @Override
    public LinearLayout getRoot() {
        // The same root view that was passed to bind, cast there to LinearLayout.
        return rootView;
    }

    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view separately, because inflating with
        // attach true would return the parent and bind would then look up the wrong root.
        View root = inflater.inflate(R.layout.menu_more, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MenuBinding bind(View rootView) {
        // The one id variable is reused for every lookup, so the exception message always names
        // the id of the view that failed.
        int id;
        id = R.id.menu_more_phone_number;
        // findChildViewById searches the descendants of rootView; the result is cast to TextView
        // at assignment, so a widget of another type under this id throws ClassCastException.
        TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumber == null) {
            // getResourceName turns the numeric id into its readable resource name, giving a
            // message such as "Missing required view with ID:
            // <package>:id/menu_more_phone_number".
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_loyal_program_button;
        TextView loyalProgramButton = ViewBindings.findChildViewById(rootView, id);
        if (loyalProgramButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_check_voucher_button;
        TextView checkVoucherButton = ViewBindings.findChildViewById(rootView, id);
        if (checkVoucherButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_feedbacks_button;
        TextView feedbacksButton = ViewBindings.findChildViewById(rootView, id);
        if (feedbacksButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_feedbacks_badge;
        // Like the feedbacks badge field, this badge is looked up as a plain View, so no widget
        // cast is applied.
        View feedbacksBadge = ViewBindings.findChildViewById(rootView, id);
        if (feedbacksBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_settings_button;
        TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
        if (settingsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_news_button;
        TextView newsButton = ViewBindings.findChildViewById(rootView, id);
        if (newsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_rate_app_button;
        TextView rateAppButton = ViewBindings.findChildViewById(rootView, id);
        if (rateAppButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_share_app_button;
        TextView shareAppButton = ViewBindings.findChildViewById(rootView, id);
        if (shareAppButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_bralaro_button;
        TextView bralaRoButton = ViewBindings.findChildViewById(rootView, id);
        if (bralaRoButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_velvevel_button;
        TextView velveVelButton = ViewBindings.findChildViewById(rootView, id);
        if (velveVelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_velvevel_badge;
        // The second badge is also a plain View; only the buttons and text fields are cast to
        // TextView.
        View velveVelBadge = ViewBindings.findChildViewById(rootView, id);
        if (velveVelBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_contact_support;
        TextView bottomContactSupportTextView = ViewBindings.findChildViewById(rootView, id);
        if (bottomContactSupportTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_version;
        TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
        if (versionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.menu_more_log_out;
        // The only lookup cast to ImageView; a non-image view under this id fails the cast.
        ImageView logOutImageView = ViewBindings.findChildViewById(rootView, id);
        if (logOutImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to LinearLayout here, so a layout whose top element is another type
        // throws ClassCastException even when every child is present.
        return new MenuBinding((LinearLayout) rootView, phoneNumber, loyalProgramButton, checkVoucherButton, feedbacksButton, feedbacksBadge, settingsButton, newsButton, rateAppButton, shareAppButton, bralaRoButton, velveVelButton, velveVelBadge, bottomContactSupportTextView, versionTextView, logOutImageView);
    }
}
