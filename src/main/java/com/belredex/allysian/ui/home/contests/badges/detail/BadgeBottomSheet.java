/*
 * A bottom-sheet view that shows a badge's prize title and instructions along with optional
 * address, web and phone rows, and turns taps on those rows or the terms row into map, web, call
 * or terms actions. ButterKnife binds the child views in onFinishInflate, so setBadgeBottomSheet
 * works only after inflation. That method also stores the badge, which the location, web and call
 * click branches later read for the address, URL, headers and phone number. The location, web and
 * terms actions check connectivity first and show a connection-error dialog when offline.
 */
package com.belredex.allysian.ui.home.contests.badges.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class BadgeBottomSheet extends FrameLayout {

    @BindView(R.id.badge_bottom_sheet_location_text_view)
    TextView locationTextView;

    @BindView(R.id.badge_bottom_sheet_call_text_view)
    TextView callTextView;

    @BindView(R.id.badge_bottom_sheet_web_text_view)
    TextView webTextView;

    @BindView(R.id.badges_bottom_sheet_title_info_instruction)
    TextView titleTextView;

    @BindView(R.id.badges_bottom_sheet_description_info_instruction)
    TextView descriptionTextView;

    @BindView(R.id.badge_bottom_sheet_container_location)
    View locationView;

    @BindView(R.id.badge_bottom_sheet_container_web)
    View webView;

    @BindView(R.id.badge_bottom_sheet_container_call)
    View callView;

    @BindView(R.id.badges_bottom_sheet_blur_background)
    ImageView blurImageView;

    /**
     * Set by setBadgeBottomSheet and read inside onClick; it must be set before any location, web
     * or call row is tapped, since those branches dereference it.
     */
    private BadgeDetailEntity badge;

    public BadgeBottomSheet(@NonNull Context context) {
        super(context);
    }

    public BadgeBottomSheet(@NonNull Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeBottomSheet(@NonNull Context context,
                            @Nullable AttributeSet attrs,
                            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must follow super.onFinishInflate so the inflated children exist; until this
        // runs, every @BindView field is null.
        ButterKnife.bind(this);
    }

    /**
     * Fills each text and row from the badge, with afterRedeem choosing which instructions text
     * applies; it writes straight to the bound views.
     */
    public void setBadgeBottomSheet(BadgeDetailEntity badge, boolean afterRedeem) {
        this.badge = badge;
        // This flag is never reset. The default text replaces the description only when a flag is
        // off and no description text ends up shown.
        boolean defaultDescription = false;
        if(badge.show_prize_info_title){
            titleTextView.setText(badge.prize_info_title);
            titleTextView.setVisibility(View.VISIBLE);
        }else{
            titleTextView.setVisibility(View.GONE);
            defaultDescription = true;
        }

        if(badge.show_prize_info_instructions){
            descriptionTextView.setText(badge.prize_info_instructions);
            descriptionTextView.setVisibility(View.VISIBLE);
        }else{
            descriptionTextView.setVisibility(View.GONE);
            defaultDescription = true;
        }

        // After a redeem, the after-redeem instructions override the normal instructions set just
        // above; if their flag is off, the description is hidden and the default-text step below
        // decides what shows.
        if(afterRedeem) {
            if (badge.show_prize_info_after_redeem_instructions) {
                descriptionTextView.setText(badge.prize_info_after_redeem_instructions);
                descriptionTextView.setVisibility(View.VISIBLE);
            } else {
                descriptionTextView.setVisibility(View.GONE);
                defaultDescription = true;
            }
        }
        // Example: with the title flag off and instructions on, the flag is true but the
        // description is visible, so the real instructions stay. With afterRedeem true and the
        // after-redeem flag off, the description is GONE and the flag is true, so the default text
        // is shown.
        if(defaultDescription && descriptionTextView.getVisibility() == View.GONE){
            // default text when info and instruction from badge detail is missing
            descriptionTextView.setText(R.string.badge_detail_description_default);
            descriptionTextView.setVisibility(View.VISIBLE);
        }

        if (badge.show_address) {
            // A null or empty address becomes "", so when show_address is set the row is shown
            // even if its text is blank; the same holds for the web and phone rows below.
            String textAddress = !TextUtils.isEmpty(badge.showAddress()) ? badge.showAddress(): "";
            locationTextView.setText(textAddress);
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }


        if (badge.show_url_link) {
            String textWeb = !TextUtils.isEmpty(badge.showWebPage()) ? badge.showWebPage() : "";
            webTextView.setText(textWeb);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }

        if (badge.show_phone_number) {
            String textCall = !TextUtils.isEmpty(badge.showPhoneNumber()) ? badge.showPhoneNumber() : "";
            callTextView.setText(textCall);
            callView.setVisibility(View.VISIBLE);
        } else {
            callView.setVisibility(View.GONE);
        }


        // The blurred background comes from the same fixed drawable on every call, not from badge
        // data, using blur radius 25 and sampling 10.
        Picasso.with(getContext()).load(R.drawable.bottom_sheet_square).
                transform(new BlurTransformation(getContext(),25,10)).into(blurImageView);
    }

    /**
     * One handler serves all four containers and dispatches on the tapped view's id; the terms
     * container has no field, only this click binding.
     */
    @OnClick({R.id.badge_bottom_sheet_container_location, R.id.badge_bottom_sheet_container_web, R.id.badge_bottom_sheet_container_call, R.id.badge_bottom_sheet_container_termn_and_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.badge_bottom_sheet_container_location:
                // When offline, only the error dialog appears, and break skips the map prompt.
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getContext(), getResources().getString(R.string.errors_connection)).show();
                    break;
                }

                Dialog googleMapDialog = DialogFactory.createConfirmDialog(getContext(),
                        getResources().getString(R.string.google_map_header),
                        "",
                        view.getContext().getString(R.string.cancel),
                        view.getContext().getString(R.string.btn_show));
                googleMapDialog.show();
                // The confirm button is found by id after show(), so the confirm dialog's layout
                // must contain btnSubscribe; the map opens with the raw address field, not the
                // display text from showAddress.
                googleMapDialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                    googleMapDialog.dismiss();
                    Navigator.openAppMaps(getContext(), badge.address);
                });

                break;

            case R.id.badge_bottom_sheet_container_web:
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getContext(), getResources().getString(R.string.errors_connection)).show();
                    break;
                }

                // Without headers the URL opens in the in-app web view; with headers it goes to
                // the external opener, which is given those headers.
                if (badge.linkto_headers == null) {
                    Navigator.openSkyLabWebView(getContext(), badge.custom_url);
                } else {
                    Navigator.openWebExternalURL(getContext(), badge.custom_url, badge.linkto_headers);
                }

                break;

            case R.id.badge_bottom_sheet_container_call:
                // The phone branch has no connectivity check, only this number check; return ends
                // the handler just as break would, since nothing follows the switch.
                if (!PhoneUtils.isValidPhoneNumber(badge.phone_number)) {
                    DialogFactory.createInfo(getContext(), view.getContext().getString(R.string.invalid_phone_number)).show();
                    return;
                }

                Dialog callPhoneDialog = DialogFactory.createConfirmDialog(getContext(),
                        badge.phone_number,
                        "",
                        view.getContext().getString(R.string.cancel),
                        view.getContext().getString(R.string.call));
                callPhoneDialog.show();
                callPhoneDialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                    callPhoneDialog.dismiss();
                    // The call starts only if CALL_PHONE is already granted; otherwise the confirm
                    // tap just closes the dialog, since nothing here asks for the permission.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent newIntent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + badge.phone_number));
                        getContext().startActivity(newIntent);
                    }
                });

                break;

            case R.id.badge_bottom_sheet_container_termn_and_condition:
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getContext(), getResources().getString(R.string.errors_connection)).show();
                    break;
                }
                // Terms open in the in-app web view at a fixed address, titled with the settings
                // terms string.
                Navigator.openSkyLabWebView(getContext(),
                        "https://portal.example/#/terms",
                        getContext().getString(R.string.setting_term_conditions));

                break;

        }


    }
}
