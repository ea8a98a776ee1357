/*
 * Drives the secondary navigation menu, where each item from the white-label settings becomes
 * either a divider row or a button row depending on whether its link value is exactly "divider".
 * Each button row shows the item's title and icon. A tap maps the item's link value onto one
 * Listener callback, extracting a numeric id for photo-verify and task-type path links and falling
 * back to NavigationDLHelper for values it does not recognise. Icon paths and support email
 * details come from the presenter held statically by WhiteLabelSettingActivity and are null
 * whenever that presenter is absent. After dispatch, the listener, cast to MainActivity, is told
 * to close the menu.
 */
package com.belredex.allysian.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.UIUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SecondNavigationAdapter extends BaseAdapter<WhiteLabelSettingResponse.MobileSecondaryNavigation.Item, BaseHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ACTION_DASHBOARD_DIVIDER = 0;
    private static final int ACTION_DASHBOARD = 1;
    /**
     * Receives every menu action; when it is null, taps do nothing, not even closing the menu.
     */
    private Listener listener;

    SecondNavigationAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        switch (viewType) {
            case ACTION_DASHBOARD_DIVIDER: {
                // Divider rows use a plain BaseHolder, so nothing is bound to them and they have
                // no click handling.
                holder = new BaseHolder(inflater.inflate(R.layout.item_divider, parent, false));
                break;
            }
            // Any view type other than the divider code, including unknown ones, falls through to
            // a button row.
            default:
            case ACTION_DASHBOARD: {
                holder = new SecondNavigationHolder(inflater.inflate(R.layout.item_second_navigation, parent, false));
                break;
            }
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item = dataSource.get(position);
        // Only an exact "divider" link value gives a divider; items with no link or an empty link
        // value become button rows.
        if (item.linkto != null && !TextUtils.isEmpty(item.linkto.value) && item.linkto.value.equals("divider")) {
            return ACTION_DASHBOARD_DIVIDER;
        }
        return ACTION_DASHBOARD;
    }

    class SecondNavigationHolder extends BaseHolder<WhiteLabelSettingResponse.MobileSecondaryNavigation.Item> {
        @BindView(R.id.btnSecondNavigation)
        Button btnSecondNavigation;
        private DownloadBitmap downloadBitmap;
        /**
         * The item last bound, read by onClickSecondNavigation when the button is tapped.
         */
        private WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data;

        SecondNavigationHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data) {
            // Stored first so that a later tap dispatches on this row's current item rather than
            // on an item the holder showed before being recycled.
            this.data = data;
            if (!TextUtils.isEmpty(data.title)) {
                this.btnSecondNavigation.setText(data.title);
            }
             // The icon location is built from png_icon_path and png_icon_name and handed to
             // AWSUtils with the button as its target view.
             AWSUtils.displayImage(itemView.getContext(), btnSecondNavigation, AWSUtils.getUri(data.png_icon_path, data.png_icon_name).toString());
        }

        @OnClick(R.id.btnSecondNavigation)
        void onClickSecondNavigation() {
            // Returning here also skips closeMenu, so the menu stays open.
            if (listener == null) return;

            // Path-style links are checked first with contains, so a value such as "/task_type/7"
            // never reaches the exact-match switch below.
            if (data.linkto != null && !TextUtils.isEmpty(data.linkto.value)
                    && (data.linkto.value.contains("/photo_verify/") || data.linkto.value.contains("/task_type/"))) {
                // Collects every run of digits, with an optional leading minus, from the link
                // value. For "/photo_verify/42", arr ends as ["42"] and onSelfieClick gets id 42
                // with the link title. "/task_type/3/7" yields two numbers, so no callback fires.
                Pattern pattern = Pattern.compile("-?\\d+");
                LinkedList<String> arr = new LinkedList<>();
                if (!TextUtils.isEmpty(data.linkto.value)) {
                    Matcher matcher = pattern.matcher(data.linkto.value);
                    while (matcher.find()) {
                        arr.add(matcher.group());
                    }
                }
                if (arr.size() == 1) {
                    listener.onSelfieClick(new WhiteLabelSettingResponse.LinktoData(data.linkto.title, Long.parseLong(arr.get(0))));
                }
            } else {
                // linkto must be set and have a value
                if (data.linkto != null && !TextUtils.isEmpty(data.linkto.value)) {
                    String value = data.linkto.value;
                    // Each recognised value maps to one callback, and some share a handler:
                    // "places" and "location" both call onPlacesClick, and "external_url" and
                    // "internal_url" both call tapedOnStore with the item's link URL and title.
                    switch (value) {
                        case "home":
                            listener.onHomeListener();
                            break;
                        case "set-interests":
                            listener.onInterestsClick(data);
                            break;
                        case "profile":
                            listener.onProfileClick();
                            break;
                        case "tags":
                            listener.onTagsListener(data);
                            break;
                        case "nearmeusers":
                            listener.onPeopleClick(data);
                            break;
                        case "deals":
                            listener.onOffersClick(data);
                            break;
                        case "events":
                            listener.onEventsClick(data);
                            break;
                        case "channels":
                            listener.onChannelClick(data);
                            break;
                        case "groups":
                            listener.onGroupsClick(data);
                            break;
                        case "external_url":
                            listener.tapedOnStore(data.linkto_url(), data.title, data);
                            break;
                        case "training":
                            listener.onTrainingClick(data);
                            break;
                        case "next_available_lesson":
                            listener.onNextAvailableLesson();
                            break;
                        case "places":
                            listener.onPlacesClick(data);
                            break;
                        case "share_the_app":
                            listener.onShareClick();
                            break;
                        case "email_support":
                            // Fires only when the presenter supplies both an address and a
                            // subject; otherwise the tap just closes the menu.
                            if (getSupportEmail() != null && getSupportEmailSubject() != null) {
                                listener.onSupportEmailClick(getSupportEmail(), getSupportEmailSubject());
                            }
                            break;
                        case "change-ecosystem":
                            listener.onChangeEcosystems(data);
                            break;
                        case "friends":
                            listener.onFriendsClick();
                            break;
                        case "chat":
                            listener.onChatClick(data);
                            break;
                        case "location":
                            listener.onPlacesClick(data);
                            break;
                        case "notification_center":
                            listener.onNotificationCenter();
                            break;
                        case "contacts":
                            listener.tapedOnContact(data);
                            break;
                        case "internal_url":
                            listener.tapedOnStore(data.linkto_url(), data.title, data);
                            break;
                        case "coming":
                            listener.onComingSoonListener();
                            break;
                        // Follows the same single-number rule as the path form above:
                        // onSelfieClick fires only when exactly one integer appears in the value.
                        case "photo_verify": {
                            Pattern pattern = Pattern.compile("-?\\d+");
                            LinkedList<String> arr = new LinkedList<>();
                            if (!TextUtils.isEmpty(data.linkto.value)) {
                                Matcher matcher = pattern.matcher(data.linkto.value);
                                while (matcher.find()) {
                                    arr.add(matcher.group());
                                }
                            }
                            if (arr.size() == 1) {
                                listener.onSelfieClick(new WhiteLabelSettingResponse.LinktoData(data.linkto.title, Long.parseLong(arr.get(0))));
                            }
                            break;
                        }
                        // Handled the same way as "photo_verify", with the same onSelfieClick
                        // callback.
                        case "task_type": {
                            Pattern pattern = Pattern.compile("-?\\d+");
                            LinkedList<String> arr = new LinkedList<>();
                            if (!TextUtils.isEmpty(data.linkto.value)) {
                                Matcher matcher = pattern.matcher(data.linkto.value);
                                while (matcher.find()) {
                                    arr.add(matcher.group());
                                }
                            }
                            if (arr.size() == 1) {
                                listener.onSelfieClick(new WhiteLabelSettingResponse.LinktoData(data.linkto.title, Long.parseLong(arr.get(0))));
                            }
                            break;
                        }
                        default:
                            // Every value not matched above goes to NavigationDLHelper through
                            // parseDLData.
                            parseDLData(data);
                            break;
                    }
                }
            }

            ((MainActivity) listener).closeMenu();
        }

        /**
         * A value that NavigationDLHelper classifies as UNDEFINED gets the coming-soon response;
         * any other type hands the whole item to parseDLDataForClick. This needs item.linkto to be
         * non-null, which the only caller checks first.
         */
        private void parseDLData(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
            if (NavigationDLHelper.getDlObject(item.linkto.value, item).type == NavigationDLHelper.DLType.UNDEFINED) {
                listener.onComingSoonListener();
            } else {
                listener.parseDLDataForClick(item);
            }
        }

        /**
         * True only when the presenter yields both a normal and an active icon file path.
         */
        boolean existPath(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
            String pathNormal = getDrawableMainNavigation(item);
            String pathActive = getDrawableMainNavigationActive(item);
            boolean existPath = !TextUtils.isEmpty(pathNormal) && !TextUtils.isEmpty(pathActive);
            return existPath;
        }

        /**
         * Builds the icon from the normal and active icon files through UIUtils. If either path is
         * missing, it falls back to the contacts menu icon, with no tint and no bounds set here.
         */
        public Drawable getDrawable(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
            String pathNormal = getDrawableMainNavigation(item);
            String pathActive = getDrawableMainNavigationActive(item);
            Drawable drawable;
            Context context = itemView.getContext();
            if (TextUtils.isEmpty(pathNormal) || TextUtils.isEmpty(pathActive)) {
                drawable = UIUtils.getDrawable(context, R.drawable.icn_menu_contacts);
            } else {
                drawable = UIUtils.getDrawable(pathNormal, pathActive);
                // SRC_ATOP tints only the pixels the image already draws, keeping its
                // transparency, and the bounds make it a square navigation_img_height pixels on
                // each side.
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                int sizeImg = context.getResources().getDimensionPixelSize(R.dimen.navigation_img_height);
                drawable.setBounds(0, 0, sizeImg, sizeImg);
            }
            return drawable;
        }

        String getDrawableMainNavigation(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
            // Read from a static field on WhiteLabelSettingActivity; when no presenter is set
            // there, no path is returned.
            WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            if (presenter == null) return null;
            File file = presenter.getSecondMainNavigation(item);
            if (file == null) {
                return null;
            }
            String absolutePath = file.getAbsolutePath();
            return absolutePath;
        }

        /**
         * Mirrors getDrawableMainNavigation but asks the presenter for the active-state icon file.
         */
        String getDrawableMainNavigationActive(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
            WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            if (presenter == null) return null;
            File file = presenter.getSecondMainNavigationActive(item);
            if (file == null) {
                return null;
            }
            String absolutePath = file.getAbsolutePath();
            return absolutePath;
        }

        /**
         * Returns the presenter's support address, or null when either the presenter or the
         * address is missing.
         */
        String getSupportEmail() {
            WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            if (presenter == null) return null;
            String supportEmail = presenter.getSupportEmail();
            if (supportEmail != null) {
                return supportEmail;
            }
            return null;
        }

        /**
         * Same lookup as getSupportEmail but for the subject line; both must be non-null before
         * onSupportEmailClick fires.
         */
        String getSupportEmailSubject() {
            WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            if (presenter == null) return null;
            String value = presenter.getSupportEmailSubject();
            if (value != null) {
                return value;
            }
            return null;
        }
    }

    /**
     * Callbacks invoked by onClickSecondNavigation, one per kind of link value. The implementation
     * must also be a MainActivity because of the closeMenu cast.
     */
    public interface Listener {
        void onTrainingClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        void onNextAvailableLesson();

        void onTagsListener(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        void onInterestsClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        void onHomeListener();

        void onGroupsClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void parseDLDataForClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void onEventsClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        void onOffersClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        void onPlacesClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        void onPeopleClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        void onProfileClick();

        /**
         * Receives the link title and the single numeric id pulled from a photo-verify or
         * task-type link.
         */
        void onSelfieClick(WhiteLabelSettingResponse.LinktoData item);

        void onShareClick();

        /**
         * Called only with a non-null address and subject.
         */
        void onSupportEmailClick(String supportEmail, String supportEmailSubject);

        void onChangeEcosystems(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        /**
         * Also used for link values that NavigationDLHelper cannot classify.
         */
        void onComingSoonListener();

        void onFriendsClick();

        void onChatClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

        void onNotificationCenter();

        void tapedOnContact(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        /**
         * Used for both external and internal URL links, with the URL from item.linkto_url() and
         * the item's title.
         */
        void tapedOnStore(String url, String title, WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void onChannelClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item data);

    }
}
