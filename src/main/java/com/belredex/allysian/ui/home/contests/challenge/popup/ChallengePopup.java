/*
 * Dialog that shows a contest's title, how-to-win text, an optional reward, a call-to-action line
 * and a photo, over a blurred view of the host activity's main contest layout. newInstance puts
 * every value into the arguments. onCreate reads them back, sets the dialog style and works out
 * the photo's target size. onCreateView then inflates and binds the layout, fills it through
 * initViews and points the blur at the activity's view. onStart sets the fade animation. Clicks
 * either dismiss the dialog or open the terms page when the device is online.
 */
package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.RoundedImageView;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import timber.log.Timber;

public class ChallengePopup extends DialogFragment {

    @BindView(R.id.img_reward)
    ImageView imageViewReward;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.iv_Photo)
    RoundedImageView imageViewPhoto;
    @BindView(R.id.txt_reward_popup_descript)
    TextView txt_reward_popup_descript;
    @BindView(R.id.img_how_to_win)
    ImageView imageViewHowToWin;
    @BindView(R.id.txt_how_to_win_descript)
    TextView txt_how_to_win_descript;
    @BindView(R.id.txt_have_fun)
    TextView txt_have_fun;
    @BindView(R.id.blurringView)
    BlurringView mBlurringView;
    @BindView(R.id.ll_reward_popup_layout)
    LinearLayout layoutReward;
    @BindView(R.id.llHowToWin)
    LinearLayout llHowToWin;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private ImageLoader imageLoader;

    /**
     * These empty defaults apply only when there are no arguments; otherwise they are replaced by
     * the argument values, which may be null.
     */
    private String title = "";
    private String imagePath = "";
    private String imageName = "";
    private String howToWin = "";
    private String call_to_action = "";
    private String rewards = "";

    private boolean isHaveReward;

    /**
     * Target size passed to the image loader: the screen width in pixels and 150dp turned into
     * pixels.
     */
    private int showWidth;
    private int showHeight;

    /**
     * Values are kept in the arguments and read into fields in onCreate. A null string behaves like an empty one in the
     * TextUtils checks in initViews.
     */
    public static ChallengePopup newInstance(String title,
                                             String imagePath,
                                             String imageName,
                                             String howToWin,
                                             String rewards,
                                             String call_to_action,
                                             boolean isHaveReward) {
        ChallengePopup popup = new ChallengePopup();
        Bundle args = new Bundle();
        args.putString("howToWin", howToWin);
        args.putString("rewards", rewards);
        args.putString("title", title);
        args.putBoolean("isHaveReward", isHaveReward);
        args.putString("call_to_action", call_to_action);
        args.putString("imagePath", imagePath);
        args.putString("imageName", imageName);
        popup.setArguments(args);
        return popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it is set in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);
        Bundle args = getArguments();
        if (args != null) {
            howToWin = args.getString("howToWin");
            rewards = args.getString("rewards");
            title = args.getString("title");
            isHaveReward = args.getBoolean("isHaveReward");
            call_to_action = args.getString("call_to_action");
            imagePath = args.getString("imagePath");
            imageName = args.getString("imageName");
        }
        this.showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext());
        int imageHeightDP = 150;
        // Example: on a display with density 2.0, 150dp gives showHeight 300 pixels.
        this.showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageHeightDP, getActivity().getResources().getDisplayMetrics());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, and then there is no
        // window to animate.
        if (getDialog() == null) {
            return;
        }

        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.popup_how_to_win_informative_contest, container, false);
        // Binding must come before initViews, which writes to the bound fields.
        ButterKnife.bind(this, rootView);
        initViews();
        // The blur source is looked up in the host activity, not in this dialog's own layout.
        View content = getActivity().findViewById(R.id.llMainContest);
        mBlurringView.setBlurredView(content);
        mBlurringView.invalidate();
        return rootView;
    }

    private void initViews() {
        // An empty or null title falls back to the default popup title string.
        String txt_title_text = TextUtils.isEmpty(title) ? getContext().getString(R.string.title_selfie_contest_popup) : title;
        tv_Title.setText(txt_title_text);

        // The how-to-win section is hidden when it is empty, and the text is set to "" so a null
        // never reaches the view.
        llHowToWin.setVisibility(TextUtils.isEmpty(howToWin) ? View.GONE : View.VISIBLE);
        String textHowToWin = TextUtils.isEmpty(howToWin) ? "" : howToWin;
        txt_how_to_win_descript.setText(textHowToWin);

        if (isHaveReward) {
            layoutReward.setVisibility(View.VISIBLE);
            // An empty reward shows the same default string used for the title.
            String reward = TextUtils.isEmpty(rewards) ? getContext().getString(R.string.title_selfie_contest_popup) : rewards;
            txt_reward_popup_descript.setText(reward);
        } else {
            layoutReward.setVisibility(View.GONE);
        }
        // The layout's own text stays unless a non-empty call to action is given.
        if (!TextUtils.isEmpty(call_to_action))
            txt_have_fun.setText(call_to_action);

        // The spinner is shown only when both parts of the image location exist; the loader's
        // callback hides it whether or not loading succeeded.
        if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imageName)) {
            pbLoading.setVisibility(View.VISIBLE);
            Uri imageUrl = AWSUtils.getUri(imagePath, imageName);
            Timber.d(imageUrl.toString());
            imageLoader.DisplayImage(imageUrl.toString(), imageViewPhoto, -2.0F, showWidth, showHeight, bitmap -> {
                if (bitmap != null && imageViewPhoto != null) {
                    imageViewPhoto.setImageBitmap(bitmap);
                } else {
                    // A null bitmap means loading failed, so a grey placeholder is shown instead.
                    if (imageViewPhoto != null)
                        imageViewPhoto.setImageResource(R.color.place_holder_gray);
                }
                pbLoading.setVisibility(View.GONE);
            });
        }
    }

    /**
     * One handler serves both views and tells them apart by view id.
     */
    @OnClick({R.id.tvTermAndConditions, R.id.iv_Close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Close: {
                dismiss();
                break;
            }
            case R.id.tvTermAndConditions: {
                // When offline, an info dialog is shown instead of opening the web view.
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                } else {
                    Navigator.openSkyLabWebView(getActivity(), "https://portal.example/#/terms", view.getContext().getString(R.string.terms_and_conditions));
                }
            }
            default:
                break;
        }
    }
}
