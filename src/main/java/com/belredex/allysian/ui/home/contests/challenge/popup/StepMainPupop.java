/*
 * Shows a frameless dialog fragment for one challenge. onCreate sets the style, the banner size
 * and the image loader. onCreateView then inflates the layout, binds the views and reads the
 * serialized challenge from the arguments, and setupUi fills a two-row list, the title, the banner
 * and the call-to-action text. The rows hold the challenge's how_to_win and prize texts and are
 * shown through AdapterPupop in a vertical RecyclerView. A tap either dismisses the dialog or,
 * when the device is online, opens the terms page in a web view.
 */
package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.DataPupopStep;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.RoundedImageView;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class StepMainPupop extends DialogFragment {

    /**
     * Arguments are attached only when a bundle is given; with null, onCreateView finds no
     * arguments and skips setupUi, so the views keep what the layout gives them.
     */
    public static StepMainPupop newInstance(Bundle bundle) {
        StepMainPupop fragment = new StepMainPupop();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @BindView(R.id.blurring_view)
    BlurringView mBlurringView;
    @BindView(R.id.recyclerActionStats)
    RecyclerView recyclerActionStats;
    @BindView(R.id.ivActionStats)
    RoundedImageView ivActionStats;
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.txt_have_fun)
    TextView txt_have_fun;
    /**
     * Target size for the banner download: the full screen width in pixels, and 150 dp converted
     * to pixels for the height (at a density of 2.0 that is 300 px).
     */
    private int showHeight;
    private int showWidth;

    private ImageLoader imageLoader;

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when there is no dialog, so the fade animation is only set on a real
        // dialog window.
        if (getDialog() == null) return;

        final Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_animation_fade);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for STYLE_NO_FRAME and the
        // panel theme to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext());
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                getActivity().getResources().getDisplayMetrics());

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_step_main, container, false);
        ButterKnife.bind(this, root);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The challenge is read under the key "challenge"; a missing key yields null, which
            // setupUi returns on without touching any view.
            ChallengeCompletion challenge = (ChallengeCompletion) bundle.getSerializable("challenge");
            setupUi(challenge);
        }

        return root;
    }

    private void setupUi(@Nullable ChallengeCompletion challenge) {
        if (challenge == null) {
            return;
        }

        // Builds exactly two rows in fixed order, how to win first and rewards second, each with
        // its own icon and localized heading.
        List<DataPupopStep> list = new ArrayList<>();
        DataPupopStep obj = new DataPupopStep();
        obj.image = R.drawable.icn_howtowin_cup;
        obj.title = getString(R.string.how_to_win);
        obj.content = challenge.how_to_win;
        list.add(obj);

        obj = new DataPupopStep();
        obj.image = R.drawable.icn_reward_popup;
        obj.title = getString(R.string.rewards);
        obj.content = challenge.prize;
        list.add(obj);

        setupRecyclerViewDashboard(list);
        txtTitleDialog.setText(challenge.title);

        // The banner is fetched only when both path and name are non-empty; the progress bar is
        // made visible first and handed to the loader together with the computed width and height.
        if (!TextUtils.isEmpty(challenge.contest_banner_path) && !TextUtils.isEmpty(challenge.contest_banner_name)) {
            pbLoading.setVisibility(View.VISIBLE);
            Uri url = AWSUtils.getUri(challenge.contest_banner_path, challenge.contest_banner_name);
            Timber.d(url.toString());
            AWSUtils.displayImageWithSize(getContext(), pbLoading, ivActionStats, url.toString(), showWidth, showHeight);
        }

        // An empty call_to_action leaves the text from the layout in place.
        if (!TextUtils.isEmpty(challenge.call_to_action)) {
            txt_have_fun.setText(challenge.call_to_action);
        }
        // Setup blurring view
        View viewById = getActivity().findViewById(R.id.llMainContest);
        // The source view is looked up in the host activity rather than in this dialog's layout;
        // invalidate asks the blurring view to redraw with it.
        mBlurringView.setBlurredView(viewById);
        mBlurringView.invalidate();
    }

    private void setupRecyclerViewDashboard(List<DataPupopStep> list) {
        // A new adapter is created on each call and given its list before it is attached; the
        // vertical, non-reversed layout manager shows the rows top to bottom.
        AdapterPupop recyclerViewAdapter = new AdapterPupop(getActivity().getLayoutInflater());
        recyclerViewAdapter.setDataSource(list);
        recyclerActionStats.setAdapter(recyclerViewAdapter);
        recyclerActionStats.setLayoutManager(new LinearLayoutManager(recyclerActionStats.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @OnClick({R.id.ivClose, R.id.tvTermAndConditions})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvTermAndConditions:
                // The connection is checked first: when offline, an info dialog is shown and no
                // web view is opened.
                if (!CommonUtils.isNetworkOnline(v.getContext())) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                    return;
                }

                // Opens a fixed terms address with the localized terms title.
                Navigator.openSkyLabWebView(getActivity(),
                        "https://app.example/#/terms",
                        getString(R.string.terms_and_conditions));
                break;
        }
    }

}
