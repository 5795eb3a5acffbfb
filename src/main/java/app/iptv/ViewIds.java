/*
 * Copies view ids from R.id into public constants that keep the same names, in a class that cannot
 * be instantiated. Each constant equals its R.id value, so removing or renaming a layout id makes
 * this class fail to compile.
 */
package app.iptv;

import com.garvora.iptv.R;

/** The view ids that the screens look up: each is the R.id of the same name. */
public final class ViewIds {
    /**
     * Private, so the class is used only through its static fields.
     */
    private ViewIds() {}

    /**
     * Each value is read from R when the class initialises. It is only an id, so the view must
     * still be looked up in a layout that contains it.
     */
    public static final int acceptButton = R.id.acceptButton;
    public static final int adContainer = R.id.adContainer;
    public static final int appVersion = R.id.appVersion;
    public static final int backButton = R.id.backButton;
    public static final int bottomNavigationView = R.id.bottomNavigationView;
    public static final int btnAdd = R.id.btnAdd;
    public static final int btnClose = R.id.btnClose;
    public static final int btnPurchase = R.id.btnPurchase;
    public static final int btnSyncPlaylist = R.id.btnSyncPlaylist;
    public static final int closeButton = R.id.closeButton;
    public static final int consentForm = R.id.consentForm;
    public static final int consentInfo = R.id.consentInfo;
    public static final int declineText = R.id.declineText;
    public static final int iptvUrl = R.id.iptvUrl;
    public static final int layoutEmptyRecord = R.id.layoutEmptyRecord;
    public static final int loginButton = R.id.loginButton;
    /**
     * Names with underscores, such as main_text and no_search_results, are kept exactly as R.id
     * spells them.
     */
    public static final int main_text = R.id.main_text;
    public static final int no_search_results = R.id.no_search_results;
    public static final int playlistName = R.id.playlistName;
    public static final int playlistNameInputLayout = R.id.playlistNameInputLayout;
    public static final int privacyPolicyUrl = R.id.privacyPolicyUrl;
    public static final int progressBar = R.id.progressBar;
    public static final int rvChannels = R.id.rvChannels;
    public static final int rvGroups = R.id.rvGroups;
    public static final int rvPlaylists = R.id.rvPlaylists;
    public static final int search = R.id.search;
    public static final int servicesText = R.id.servicesText;
    public static final int sliderView = R.id.sliderView;
    public static final int speedDial = R.id.speedDial;
    public static final int subMonthlyLayout = R.id.subMonthlyLayout;
    public static final int subMonthlyPrice = R.id.subMonthlyPrice;
    public static final int subYearlyLayout = R.id.subYearlyLayout;
    public static final int subYearlyPrice = R.id.subYearlyPrice;
    public static final int urlInputLayout = R.id.urlInputLayout;
}
