/*
 * Shows how-to-win information for a voting contest in a frameless DialogFragment: title,
 * how-to-win text, prize, call to action and a banner image over a blurred background. newInstance
 * stores the arguments and onCreate reads the VotingContest from them. onCreateView binds and
 * fills the views and works out the banner size, then onViewCreated loads the banner into
 * iv_Photo. The close icon reports CLOSE to the listener set with setListener and then dismisses
 * the dialog; the terms link opens a web view only when the device is online.
 */
package com.belredex.allysian.ui.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

public class VotingHowToWinDialog extends DialogFragment {
    @BindView(R.id.iv_Close)
    ImageView iv_Close;

    @BindView(R.id.tv_Title)
    TextView tv_Title;

    @BindView(R.id.txt_how_to_win_descript)
    TextView txt_how_to_win_descript;

    @BindView(R.id.txt_reward_popup_descript)
    TextView txt_reward_popup_descript;

    @BindView(R.id.txt_have_fun)
    TextView txt_have_fun;

    @BindView(R.id.ll_reward_popup_layout)
    LinearLayout ll_reward_popup_layout;

    @BindView(R.id.iv_Photo)
    ImageView iv_Photo;

    @BindView(R.id.blurringView)
    BlurringView blurringView;

    /**
     * Banner size in pixels; onCreateView computes it and onViewCreated passes it to the image
     * loader.
     */
    private int showHeight;
    private int showWidth;
    private VotingContest votingContest;
    private ActionSelfieDialog actionSelfieDialog;
    private static final int CLOSE = 3;

    /**
     * Callers must pass a Bundle holding the contest under "selfie_object". A null Bundle is not
     * stored, so onCreate then finds no contest.
     */
    public static VotingHowToWinDialog newInstance(Bundle arguments) {
        VotingHowToWinDialog dialog = new VotingHowToWinDialog();
        if (arguments != null) {
            dialog.setArguments(arguments);
        }
        return dialog;
    }

    /**
     * Must be called before the close icon can be tapped, since onClick calls the listener without
     * checking it.
     */
    public void setListener(ActionSelfieDialog actionSelfieDialog) {
        this.actionSelfieDialog = actionSelfieDialog;
    }

    private ImageLoader imageLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the frameless style with the app panel theme; this must happen in onCreate, before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The contest is read only once, here. onCreateView and onViewCreated use its fields
            // directly, so it must be present.
            votingContest = (VotingContest) bundle.getSerializable("selfie_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_selfie_contest, container, false);
        ButterKnife.bind(VotingHowToWinDialog.this, view);
        // The reward block is always visible here, whereas HowToWinDialog shows it only when a
        // flag is set.
        ll_reward_popup_layout.setVisibility(View.VISIBLE);
        // An empty or null title falls back to the default popup title; the other texts fall back
        // to empty.
        tv_Title.setText(!TextUtils.isEmpty(votingContest.title) ? votingContest.title : getContext().getString(R.string.title_selfie_contest_popup));
        txt_how_to_win_descript.setText(TextUtils.isEmpty(votingContest.how_to_win) ? "" : votingContest.how_to_win);
        txt_reward_popup_descript.setText(TextUtils.isEmpty(votingContest.prize) ? "" : votingContest.prize);
        txt_have_fun.setText(!TextUtils.isEmpty(votingContest.call_to_action) ? votingContest.call_to_action : "");

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        // Banner width is the screen width minus 40dp and its height is 140dp, both in pixels. At
        // a density of 2.0 on a 1080px-wide screen, that gives 1080 - 80 = 1000 by 280.
        int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getContext().getResources().getDisplayMetrics());
        showWidth = (UIUtils.getScreenWidth(getContext()) - paddingLeft);

        View viewNeedBlurred = null;
        // Only VotingContestActivity has a container to blur; in any other host the blurring view
        // gets null.
        if (getActivity() instanceof VotingContestActivity) {
            viewNeedBlurred = getActivity().findViewById(R.id.rl_Selfie_Container);
        }

        blurringView.setBlurredView(viewNeedBlurred);
        blurringView.invalidate();
        // The overlay colour is drawn over the blurred content behind the popup.
        blurringView.setOverlayColor(getResources().getColor(R.color.background_transparent_black_blur));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner loads only when both its path and its name are non-empty; otherwise iv_Photo
        // keeps what the layout gives it.
        if (!TextUtils.isEmpty(votingContest.pop_banner_path) && !TextUtils.isEmpty(votingContest.pop_banner_name)) {
            Uri uri = AWSUtils.getUri(votingContest.pop_banner_path, votingContest.pop_banner_name);
            // Only the scheme, authority and path are kept, so any query or fragment on the URI is
            // dropped.
            String path = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            imageLoader.DisplayImage(path, iv_Photo,
                    -2.0F, showWidth, showHeight);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown without a dialog window, and the fade
        // animation is then skipped.
        if (getDialog() == null) return;
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    @Override
    public void dismiss() {
        // Clears the loader's cache and drops the listener before the popup closes.
        imageLoader.clearCache();
        actionSelfieDialog = null;
        super.dismiss();
    }

    @OnClick({R.id.iv_Close, R.id.tvTermAndConditions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Close:
                // The listener is called before dismiss, because dismiss sets it to null.
                actionSelfieDialog.onAction(CLOSE);
                dismiss();
                break;
            case R.id.tvTermAndConditions:
                // When offline, an info dialog reports the connection error and the break skips
                // opening the terms page.
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                    break;
                }
                // The header string becomes the title of the web view that shows the terms.
                String header = getString(R.string.terms_and_conditions);
                String url = "https://portal.example/#/terms";
                Navigator.openSkyLabWebView(getActivity(), url, header);
                break;
            default:
                break;
        }
    }


    /**
     * Callback implemented by the host; this dialog only sends CLOSE.
     */
    public interface ActionSelfieDialog {
        void onAction(int type);
    }

}
