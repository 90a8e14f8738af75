/*
 * Maps field names to view ids from R.id in public static, non-final fields, each read once when
 * the class initializes. Because the fields are not final, an assignment anywhere changes the id
 * every later reader gets. Field names do not always match resource names, so check both when
 * tracing a view.
 */
package app.res.ids;

import uz.korzinka.go.R;

public abstract class ViewIds {
    /**
     * These two stand apart from the rest of their letter series, which resumes at viewIdUpperC
     * further down; fields are read by name, so position has no effect.
     */
    public static int viewIdUpperA = R.id.view_upper_a;
    public static int viewIdUpperB = R.id.view_upper_b;
    /**
     * The card fields read card_ ids. footer also reads card_footer and differs from footerText,
     * footerButton, contentFooterView and detailsFooter, which are separate ids.
     */
    public static int cardTitle = R.id.card_title;
    public static int cardImage = R.id.card_image;
    public static int cardSubtitle = R.id.card_subtitle;
    public static int cardContent = R.id.card_content;
    public static int footer = R.id.card_footer;
    /**
     * Snake-case ids with no shared prefix; price here is a different id from priceView.
     */
    public static int itemName = R.id.item_name;
    public static int price = R.id.price;
    public static int oldPrice = R.id.old_price;
    public static int counter = R.id.counter;
    public static int itemAction = R.id.item_action;
    public static int itemBadge = R.id.item_badge;
    /**
     * From here to titleText the resource names are camelCase, and each field name equals its id
     * name, unlike the snake_case groups around it.
     */
    public static int frameContainer = R.id.frameContainer;
    public static int subtitleText = R.id.subtitleText;
    public static int imageView = R.id.imageView;
    public static int panelTitleView = R.id.panelTitleView;
    public static int closeButton = R.id.closeButton;
    public static int contentLayout = R.id.contentLayout;
    public static int titleText = R.id.titleText;
    /**
     * Distinct from contentHeaderView, detailsHeader and headerIncludedLayout, which read other
     * ids.
     */
    public static int headerView = R.id.header_view;
    public static int infoLayout = R.id.info_layout;
    /**
     * Each voucher field is the camelCase form of its voucher_card id.
     */
    public static int voucherCardTitle = R.id.voucher_card_title;
    public static int voucherCardDescription = R.id.voucher_card_description;
    public static int voucherCard = R.id.voucher_card;
    public static int voucherCardImage = R.id.voucher_card_image;
    public static int voucherCardAction = R.id.voucher_card_action;
    public static int voucherCardSecondary = R.id.voucher_card_secondary;
    public static int voucherCardPrimary = R.id.voucher_card_primary;
    /**
     * These four keep the overview prefix in their names, unlike the overview fields further down.
     */
    public static int overviewTitle = R.id.overview_title;
    public static int overviewDetails = R.id.overview_details;
    public static int overviewDescription = R.id.overview_description;
    public static int overviewValidity = R.id.overview_validity;
    /**
     * Each field name is the camelCase form of its content_ id, spelling included, as in
     * contentPrizesAllTeritaryButton, so one can be derived from the other.
     */
    public static int contentActivitiesDescriptionTextView = R.id.content_activities_description_text_view;
    public static int contentActivitiesTitleTextView = R.id.content_activities_title_text_view;
    public static int contentActivityLayout = R.id.content_activity_layout;
    public static int contentCardsRecyclerView = R.id.content_cards_recycler_view;
    public static int contentDateView = R.id.content_date_view;
    public static int contentFooterView = R.id.content_footer_view;
    public static int contentHeaderView = R.id.content_header_view;
    public static int contentIntroText = R.id.content_intro_text;
    public static int contentPendingCountTextView = R.id.content_pending_count_text_view;
    public static int contentPendingEmptyCountTextView = R.id.content_pending_empty_count_text_view;
    public static int contentPrizesAllTeritaryButton = R.id.content_prizes_all_teritary_button;
    public static int contentPrizesLayout = R.id.content_prizes_layout;
    public static int contentSlidesRecyclerView = R.id.content_slides_recycler_view;
    public static int contentTimeView = R.id.content_time_view;
    public static int contentVouchersRecyclerView = R.id.content_vouchers_recycler_view;
    /**
     * From here to fifthSectionList each field drops the overview_ prefix of its id; for example,
     * actionButton reads overview_action_button. recyclerView and scrollView here are overview
     * ids, separate from qrScrollView.
     */
    public static int actionButton = R.id.overview_action_button;
    public static int backButton = R.id.overview_back_button;
    public static int bannerContainer = R.id.overview_banner_container;
    public static int firstSectionTitle = R.id.overview_first_section_title;
    public static int firstSectionLayout = R.id.overview_first_section_layout;
    public static int firstSectionList = R.id.overview_first_section_list;
    public static int secondSectionTitle = R.id.overview_second_section_title;
    public static int secondSectionLayout = R.id.overview_second_section_layout;
    public static int secondSectionList = R.id.overview_second_section_list;
    public static int subtitleLayout = R.id.overview_subtitle_layout;
    public static int detailsButton = R.id.overview_details_button;
    public static int headerImage = R.id.overview_header_image;
    public static int infoButton = R.id.overview_info_button;
    public static int descriptionText = R.id.overview_description_text;
    public static int includedLayout = R.id.overview_included_layout;
    public static int firstText = R.id.overview_first_text;
    public static int secondText = R.id.overview_second_text;
    public static int thirdText = R.id.overview_third_text;
    public static int fourthText = R.id.overview_fourth_text;
    public static int fifthText = R.id.overview_fifth_text;
    public static int firstRowLayout = R.id.overview_first_row_layout;
    public static int secondRowLayout = R.id.overview_second_row_layout;
    public static int sixthText = R.id.overview_sixth_text;
    public static int contentIncludedLayout = R.id.overview_content_included_layout;
    public static int itemLayout = R.id.overview_item_layout;
    public static int recyclerView = R.id.overview_recycler_view;
    public static int itemTitle = R.id.overview_item_title;
    public static int overlayLayout = R.id.overview_overlay_layout;
    public static int thirdSectionList = R.id.overview_third_section_list;
    public static int scrollView = R.id.overview_scroll_view;
    public static int shimmerLayout = R.id.overview_shimmer_layout;
    public static int bottomButton = R.id.overview_bottom_button;
    public static int captionText = R.id.overview_caption_text;
    public static int footerButton = R.id.overview_footer_button;
    public static int fourthSectionLayout = R.id.overview_fourth_section_layout;
    public static int fourthSectionList = R.id.overview_fourth_section_list;
    public static int fourthSectionTitle = R.id.overview_fourth_section_title;
    public static int fifthSectionLayout = R.id.overview_fifth_section_layout;
    public static int fifthSectionTitle = R.id.overview_fifth_section_title;
    public static int fifthSectionList = R.id.overview_fifth_section_list;
    /**
     * From here to badgeView the ids are snake_case with no group prefix, and the field names are
     * their camelCase forms. titleView here differs from panelTitleView and titleText.
     */
    public static int titleView = R.id.title_view;
    public static int subtitleView = R.id.subtitle_view;
    public static int counterView = R.id.counter_view;
    public static int leftTitle = R.id.left_title;
    public static int rightTitle = R.id.right_title;
    public static int headerIncludedLayout = R.id.header_included_layout;
    public static int countText = R.id.count_text;
    public static int labelText = R.id.label_text;
    public static int leftLayout = R.id.left_layout;
    public static int rightLayout = R.id.right_layout;
    public static int footerText = R.id.footer_text;
    public static int priceView = R.id.price_view;
    public static int iconView = R.id.icon_view;
    public static int badgeView = R.id.badge_view;

    /**
     * The letter series continues upper C to Z, lower a to z, lower a0 to z0, then upper a0 to e0.
     * Each field's suffix matches its id's suffix in the same case; for example, viewIdLowerA0
     * reads view_lower_a0.
     */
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

    /**
     * These read camelCase ids and are separate from primaryQrButton and secondaryQrButton, which
     * read qr_ ids.
     */
    public static int primaryButton = R.id.primaryButton;

    public static int secondaryButton = R.id.secondaryButton;

    // The QR panel's views (app.qr.binding.QrScreenBinding, layout qr_screen).
    public static int veldaNoView = R.id.qr_velda_no_view;
    public static int primaryQrButton = R.id.qr_primary_button;
    public static int qrTitle = R.id.qr_title;
    public static int qrContentLayout = R.id.qr_content_layout;
    public static int includeBinding = R.id.qr_include_binding;
    public static int calreVanView = R.id.qr_calre_van_view;
    public static int secondaryQrButton = R.id.qr_secondary_button;
    public static int qrBackButton = R.id.qr_back_button;
    public static int qrSubtitle = R.id.qr_subtitle;
    public static int progressBar = R.id.qr_progress_bar;
    public static int qrImageView = R.id.qr_image_view;
    public static int routerOverlay = R.id.qr_router_overlay;
    public static int stackOverlay = R.id.qr_stack_overlay;
    public static int qrMessage = R.id.qr_message;
    public static int qrScrollView = R.id.qr_scroll_view;
    public static int qrBrariRaView = R.id.qr_brari_ra_view;

    // The debit card choice's buttons (app.qr.binding.ConfirmButtonsBinding, layout confirm_buttons).
    public static int positiveButton = R.id.qr_positive_button;
    public static int negativeButton = R.id.qr_negative_button;

    // The add bank card check's buttons (app.qr.binding.ButtonsRowBinding, layout buttons_row).
    public static int firstButton = R.id.qr_first_button;
    public static int secondButton = R.id.qr_second_button;

    // The payment card list's rows (app.qr.binding.BankCardBinding, layout bank_card).
    public static int cardView = R.id.qr_card_view;

    // The promotion details' views (app.promotion.binding.PromotionDetailsBinding).
    public static int detailsTitle = R.id.promotion_details_title;
    public static int detailsSubtitle = R.id.promotion_details_subtitle;
    public static int detailsContent = R.id.promotion_details_content;
    public static int detailsDate = R.id.promotion_details_date;
    public static int detailsTime = R.id.promotion_details_time;
    public static int detailsProducts = R.id.promotion_details_products;
    public static int detailsHeader = R.id.promotion_details_header;
    public static int detailsFooter = R.id.promotion_details_footer;
    public static int detailsTotal = R.id.promotion_details_total;
    public static int detailsFirstButton = R.id.promotion_details_first_button;
    public static int detailsSecondButton = R.id.promotion_details_second_button;
    public static int detailsThirdButton = R.id.promotion_details_third_button;
    public static int detailsSummary = R.id.promotion_details_summary;
    public static int detailsEmpty = R.id.promotion_details_empty;
    public static int detailsBanners = R.id.promotion_details_banners;
    public static int detailsCoupons = R.id.promotion_details_coupons;
}
