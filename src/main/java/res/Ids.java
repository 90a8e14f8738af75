/*
 * Copies 56 view ids into static final fields, each named exactly like its R.id entry and listed
 * in ASCII order of those names.
 */
package res;

import uz.korzinka.go.R;

/** View id resources that the view bindings name under Ids. */
public final class Ids {
    /**
     * Private constructor: nothing outside the class can create an instance.
     */
    private Ids() {
    }

    public static final int button = R.id.button;
    /**
     * Same value as Id.caption; guideline and toolbar are shared with Id in the same way.
     */
    public static final int caption = R.id.caption;
    public static final int codeSubtitle = R.id.codeSubtitle;
    public static final int codeTitle = R.id.codeTitle;
    public static final int codeView = R.id.codeView;
    public static final int contentLayout = R.id.contentLayout;
    /**
     * The first, second and third groups are separate ids; thirdInput and thirdSection exist, with
     * no third router or switch.
     */
    public static final int firstInput = R.id.firstInput;
    public static final int firstRouter = R.id.firstRouter;
    public static final int firstSection = R.id.firstSection;
    public static final int firstSwitch = R.id.firstSwitch;
    public static final int footerSection = R.id.footerSection;
    public static final int footerText = R.id.footerText;
    public static final int formButton = R.id.formButton;
    public static final int guideline = R.id.guideline;
    public static final int hint = R.id.hint;
    /**
     * Fourteen ids, homeAppBar through homeTitle, carry the home prefix and are distinct from the
     * unprefixed caption, icon, subtitle and title ids here.
     */
    public static final int homeAppBar = R.id.homeAppBar;
    public static final int homeBadge = R.id.homeBadge;
    public static final int homeBarrier = R.id.homeBarrier;
    public static final int homeCaption = R.id.homeCaption;
    public static final int homeContainer = R.id.homeContainer;
    public static final int homeContent = R.id.homeContent;
    public static final int homeDescription = R.id.homeDescription;
    public static final int homeFooter = R.id.homeFooter;
    public static final int homeIcon = R.id.homeIcon;
    public static final int homeImage = R.id.homeImage;
    public static final int homeRefresh = R.id.homeRefresh;
    public static final int homeShimmer = R.id.homeShimmer;
    public static final int homeSubtitle = R.id.homeSubtitle;
    public static final int homeTitle = R.id.homeTitle;
    public static final int icon = R.id.icon;
    public static final int keyboard = R.id.keyboard;
    public static final int list = R.id.list;
    public static final int norviTecIcon = R.id.norviTecIcon;
    public static final int norviTecView = R.id.norviTecView;
    public static final int pinCodeView = R.id.pinCodeView;
    public static final int pinTitle = R.id.pinTitle;
    public static final int primaryButton = R.id.primaryButton;
    /**
     * progressIndicator and progressOverlay are two distinct ids; Id.progressBar is a third one,
     * progress_bar.
     */
    public static final int progressIndicator = R.id.progressIndicator;
    public static final int progressOverlay = R.id.progressOverlay;
    public static final int routerOverlay = R.id.routerOverlay;
    public static final int secondInput = R.id.secondInput;
    public static final int secondRouter = R.id.secondRouter;
    public static final int secondSection = R.id.secondSection;
    public static final int secondSwitch = R.id.secondSwitch;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int section = R.id.section;
    /**
     * statsCaption, statsSubtitle and statsTitle form one prefixed trio, like codeSubtitle,
     * codeTitle and codeView above.
     */
    public static final int statsCaption = R.id.statsCaption;
    public static final int statsSubtitle = R.id.statsSubtitle;
    public static final int statsTitle = R.id.statsTitle;
    public static final int subtitle = R.id.subtitle;
    public static final int thirdInput = R.id.thirdInput;
    public static final int thirdSection = R.id.thirdSection;
    /**
     * title and titleText are different ids, so a binding that reads one does not find a view
     * tagged with the other.
     */
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int toggleSwitch = R.id.toggleSwitch;
    /**
     * Same R.id.toolbar that RegionScreenBinding.bind looks up directly.
     */
    public static final int toolbar = R.id.toolbar;
}
