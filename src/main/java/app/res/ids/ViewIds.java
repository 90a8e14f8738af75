package app.res.ids;

import uz.korzinka.go.R;

/**
 * View ids copied from R.id when the class initializes. These fields are not final, so they cannot
 * be used as switch case labels. Code reading them sees the current value rather than a constant
 * folded in at compile time.
 */
public abstract class ViewIds {
    /**
     * Each field mirrors the R.id entry of the matching name. Pointing a field at a different
     * entry changes which view every reader finds.
     */
    public static int viewIdUpperA = R.id.view_upper_a;
    public static int viewIdUpperB = R.id.view_upper_b;
    public static int cardTitle = R.id.card_title;
    public static int cardImage = R.id.card_image;
    public static int cardSubtitle = R.id.card_subtitle;
    public static int cardContent = R.id.card_content;
    public static int footer = R.id.card_footer;
    public static int itemName = R.id.item_name;
    public static int price = R.id.price;
    public static int oldPrice = R.id.old_price;
    public static int counter = R.id.counter;
    public static int itemAction = R.id.item_action;
    public static int itemBadge = R.id.item_badge;
    public static int titleView = R.id.title_view;
    public static int subtitleView = R.id.subtitle_view;
    public static int counterView = R.id.counter_view;
    public static int priceView = R.id.price_view;
    public static int iconView = R.id.icon_view;
    public static int badgeView = R.id.badge_view;

    public static int viewIdUpperC = R.id.view_upper_c;

    public static int viewIdUpperD = R.id.view_upper_d;
    public static int viewIdUpperE = R.id.view_upper_e;
    public static int viewIdUpperF = R.id.view_upper_f;
    public static int viewIdUpperG = R.id.view_upper_g;
    public static int viewIdUpperH = R.id.view_upper_h;
    public static int viewIdUpperI = R.id.view_upper_i;
    public static int viewIdUpperJ = R.id.view_upper_j;

    public static int viewIdUpperK = R.id.view_upper_k;

    public static int viewIdUpperL = R.id.view_upper_l;
    public static int viewIdUpperM = R.id.view_upper_m;
    public static int viewIdUpperN = R.id.view_upper_n;
    public static int viewIdUpperO = R.id.view_upper_o;

    public static int viewIdUpperP = R.id.view_upper_p;

    public static int viewIdUpperQ = R.id.view_upper_q;

    public static int viewIdUpperR = R.id.view_upper_r;

    public static int viewIdUpperS = R.id.view_upper_s;

    public static int viewIdUpperT = R.id.view_upper_t;

    public static int viewIdUpperU = R.id.view_upper_u;

    public static int viewIdUpperV = R.id.view_upper_v;

    public static int viewIdUpperW = R.id.view_upper_w;

    public static int viewIdUpperX = R.id.view_upper_x;

    public static int viewIdUpperY = R.id.view_upper_y;

    public static int viewIdUpperZ = R.id.view_upper_z;

    /**
     * Field names follow their R.id entry in camel case. For example, view_lower_a0 becomes
     * viewIdLowerA0. Keep that mapping when adding ids so the source entry stays evident from the
     * name.
     */
    public static int viewIdLowerA = R.id.view_lower_a;

    public static int viewIdLowerB = R.id.view_lower_b;

    public static int viewIdLowerC = R.id.view_lower_c;

    public static int viewIdLowerD = R.id.view_lower_d;

    public static int viewIdLowerE = R.id.view_lower_e;

    public static int viewIdLowerF = R.id.view_lower_f;

    public static int viewIdLowerG = R.id.view_lower_g;

    public static int viewIdLowerH = R.id.view_lower_h;

    public static int viewIdLowerI = R.id.view_lower_i;

    public static int viewIdLowerJ = R.id.view_lower_j;

    public static int viewIdLowerK = R.id.view_lower_k;

    public static int viewIdLowerL = R.id.view_lower_l;

    public static int viewIdLowerM = R.id.view_lower_m;

    public static int viewIdLowerN = R.id.view_lower_n;

    public static int viewIdLowerO = R.id.view_lower_o;

    public static int viewIdLowerP = R.id.view_lower_p;

    public static int viewIdLowerQ = R.id.view_lower_q;

    public static int viewIdLowerR = R.id.view_lower_r;

    public static int viewIdLowerS = R.id.view_lower_s;

    public static int viewIdLowerT = R.id.view_lower_t;

    public static int viewIdLowerU = R.id.view_lower_u;

    public static int viewIdLowerV = R.id.view_lower_v;

    public static int viewIdLowerW = R.id.view_lower_w;

    public static int viewIdLowerX = R.id.view_lower_x;

    public static int viewIdLowerY = R.id.view_lower_y;

    public static int viewIdLowerZ = R.id.view_lower_z;

    /**
     * The 0 suffix belongs to the resource name itself and is not an index. viewIdLowerA0 and
     * viewIdLowerA are separate ids.
     */
    public static int viewIdLowerA0 = R.id.view_lower_a0;

    public static int viewIdLowerB0 = R.id.view_lower_b0;

    public static int viewIdLowerC0 = R.id.view_lower_c0;

    public static int viewIdLowerD0 = R.id.view_lower_d0;

    public static int viewIdLowerE0 = R.id.view_lower_e0;

    public static int viewIdLowerF0 = R.id.view_lower_f0;

    public static int viewIdLowerG0 = R.id.view_lower_g0;

    public static int viewIdLowerH0 = R.id.view_lower_h0;

    public static int viewIdLowerI0 = R.id.view_lower_i0;

    public static int viewIdLowerJ0 = R.id.view_lower_j0;

    public static int viewIdLowerK0 = R.id.view_lower_k0;

    public static int viewIdLowerL0 = R.id.view_lower_l0;

    public static int viewIdLowerM0 = R.id.view_lower_m0;

    public static int viewIdLowerN0 = R.id.view_lower_n0;

    public static int viewIdLowerO0 = R.id.view_lower_o0;

    public static int viewIdLowerP0 = R.id.view_lower_p0;

    public static int viewIdLowerQ0 = R.id.view_lower_q0;

    public static int viewIdLowerR0 = R.id.view_lower_r0;

    public static int viewIdLowerS0 = R.id.view_lower_s0;

    public static int viewIdLowerT0 = R.id.view_lower_t0;

    public static int viewIdLowerU0 = R.id.view_lower_u0;

    public static int viewIdLowerV0 = R.id.view_lower_v0;

    public static int viewIdLowerW0 = R.id.view_lower_w0;

    public static int viewIdLowerX0 = R.id.view_lower_x0;

    public static int viewIdLowerY0 = R.id.view_lower_y0;

    public static int viewIdLowerZ0 = R.id.view_lower_z0;

    public static int viewIdUpperA0 = R.id.view_upper_a0;

    public static int viewIdUpperB0 = R.id.view_upper_b0;

    public static int viewIdUpperC0 = R.id.view_upper_c0;

    public static int viewIdUpperD0 = R.id.view_upper_d0;

    public static int viewIdUpperE0 = R.id.view_upper_e0;

    public static int primaryButton = R.id.primaryButton;

    public static int secondaryButton = R.id.secondaryButton;
}
