/*
 * Full-screen dialog for one challenge step, built from a Parceler-wrapped ChallengeStep passed in
 * the arguments. onCreate sets the dialog style and image size. onCreateView binds the views, sets
 * up the blur over the background image, unwraps the step and fills the UI. Taps lead to a phone
 * call, the maps app or a terms web view, each behind a check dialog. The call goes through
 * ActionStepFragmentPermissionsDispatcher, which calls back into initiatePhoneCall once CALL_PHONE
 * is held.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import org.parceler.Parcels;

import timber.log.Timber;

public class ActionStepFragment extends DialogFragment {

    private Unbinder unbinder;

    @BindView(R.id.blurringView)
    BlurringView blurringView;
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    @BindView(R.id.txtTitleContent)
    TextView txtTitleContent;
    @BindView(R.id.txtContent)
    TextView txtContent;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivBackgroundDialogStep)
    ImageView ivBackgroundDialogStep;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.ibtnOpenWeb)
    ImageView ibtnOpenWeb;
    @BindView(R.id.ivClose)
    ImageButton ivClose;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.lnDashboard)
    LinearLayout lnDashboard;
    @BindView(R.id.tvTermAndConditions)
    TextView tvTermAndConditions;
    @BindView(R.id.llShowMap)
    LinearLayout llShowMap;
    @BindView(R.id.llShowCall)
    LinearLayout llShowCall;
    /**
     * Null when the arguments lack HUNT_STEP_OBJ_ARG; the click handlers read it without a null
     * check.
     */
    private ChallengeStep challengeStep;

    private ImageLoader imageLoader;
    /**
     * Target size for the banner download: screen width by a fixed dp height in pixels.
     */
    private int showWidth, showHeight;

    public static ActionStepFragment newInstance(Bundle bundle) {
        ActionStepFragment fragment = new ActionStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog, and there is no window
        // to animate then.
        if (getDialog() == null) {
            return;
        }

        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);


        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext());
        // Converts 231 dp to pixels with the screen density; at a density of 2.0 this gives 462.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 231, getActivity().getResources().getDisplayMetrics());

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_step_action, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The blur draws from the background image view, so it must be invalidated whenever that
        // image changes.
        blurringView.setBlurredView(ivBackgroundDialogStep);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_dialog_badge_detail));

        if (getArguments() != null) {
            Bundle intent = getArguments();
            // The step arrives wrapped with Parceler, so it is unwrapped rather than read as a
            // plain Parcelable.
            if (intent.containsKey("HUNT_STEP_OBJ_ARG")) {
                challengeStep = Parcels.unwrap(intent.getParcelable("HUNT_STEP_OBJ_ARG"));
            }
        }

        setupUi();

        return view;
    }

    private void setupUi() {
        // Without a step, the views keep whatever the layout declares.
        if (challengeStep == null) {
            return;
        }

        setTextColor(challengeStep.text_color);
        // The banner is fetched only when both the path and the name are non-empty.
        if (!TextUtils.isEmpty(challengeStep.contest_banner_path) && !TextUtils.isEmpty(challengeStep.contest_banner_name)) {
            Uri uri = AWSUtils.getUri(challengeStep.contest_banner_path, challengeStep.contest_banner_name);
            Timber.d(uri.toString());
            pbLoading.setVisibility(View.VISIBLE);

            // The same bitmap fills both the main image and the blurred background.
            imageLoader.DisplayImage(uri.toString(), ivImage, -2, showWidth, showHeight, bitmap -> {
                // The callback can arrive after onDestroyView has unbound the views and set their
                // fields to null, so each view is checked first.
                if (bitmap != null) {
                    if (ivBackgroundDialogStep != null) {
                        ivBackgroundDialogStep.setImageBitmap(bitmap);
                    }
                    if (ivImage != null) {
                        ivImage.setImageBitmap(bitmap);
                    }
                } else {
                    if (ivImage != null) {
                        ivImage.setImageResource(R.color.place_holder_gray);
                    }
                    if (ivBackgroundDialogStep != null) {
                        ivBackgroundDialogStep.setImageResource(R.color.place_holder_gray);
                    }
                }
                if (pbLoading != null) {
                    pbLoading.setVisibility(View.GONE);
                }

                // Redraws the blur now that the background image has changed.
                if (blurringView != null)
                    blurringView.invalidate();
            });
        }

        // The address and phone rows are shown only when the step's flags ask for them.
        if (challengeStep.show_address) {
            llShowMap.setVisibility(View.VISIBLE);
            tvStreet.setText(challengeStep.address);
        }
        if (challengeStep.show_phone_number) {
            llShowCall.setVisibility(View.VISIBLE);
            tvPhone.setText(challengeStep.phone_number);
        }

        txtTitleDialog.setText(challengeStep.title);
        txtContent.setText(challengeStep.reward);
    }

    @OnClick({R.id.ivClose, R.id.llShowCall, R.id.llShowMap, R.id.tvTermAndConditions})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.llShowCall: {
                // An invalid number shows an info dialog, and no call is attempted.
                if (!PhoneUtils.isValidPhoneNumber(challengeStep.phone_number)) {
                    Dialog dialog = DialogFactory.createInfo(getActivity(), getString(R.string.invalid_phone_number));
                    dialog.show();
                    return;
                }
                Dialog dialog = DialogFactory.createConfirmDialog(getActivity(), challengeStep.phone_number, "", getString(R.string.cancel), getString(R.string.call));
                dialog.show();
                // The listener is set after show(), and the dialog is looked up by the
                // btnSubscribe id.
                dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                    dialog.dismiss();
                    // Goes through the dispatcher, which calls initiatePhoneCall directly or after
                    // the CALL_PHONE permission is granted.
                    ActionStepFragmentPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(this, challengeStep.phone_number);
                });
                break;
            }
            case R.id.llShowMap: {
                // The maps and terms actions both need a network connection and stop with an error
                // dialog without one.
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    Dialog dialog = DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection));
                    dialog.show();
                    return;
                }
                Dialog dialog = DialogFactory.createConfirmDialog(getActivity(), getString(R.string.google_map_header), "", getString(R.string.cancel), getString(R.string.btn_show));
                dialog.show();
                dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                    dialog.dismiss();
                    Navigator.openAppMaps(getActivity(), challengeStep.address);
                });
                break;
            }
            case R.id.tvTermAndConditions: {
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    Dialog dialog = DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection));
                    dialog.show();
                    return;
                }
                Navigator.openSkyLabWebView(getActivity(),"https://legal.example/#/terms",getString(R.string.browser));
                break;
            }
            default:
                break;
        }

    }

    /**
     * Uses ACTION_CALL, which dials at once; the dispatcher reaches this only once CALL_PHONE is
     * held.
     */
    protected void initiatePhoneCall(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        ActionStepFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void setTextColor(String textColor) {
        // Falls back to white when parsing fails for any reason, including a null or malformed
        // string.
        int color = Color.WHITE;
        try {
            color = Color.parseColor(textColor);
        } catch (Exception e) {
        }

        tvStreet.setTextColor(color);
        txtTitleDialog.setTextColor(color);
        txtTitleContent.setTextColor(color);
        tvPhone.setTextColor(color);
        tvTermAndConditions.setTextColor(color);
        ivClose.setColorFilter(color);
        ibtnOpenWeb.setColorFilter(color);
        ivCall.setColorFilter(color);
        ivMap.setColorFilter(color);
        txtContent.setTextColor(color);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the image callback checks each view for null.
        unbinder.unbind();
    }
}
