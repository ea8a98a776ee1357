/*
 * Shows a full-screen, untitled popup that explains how to win a contest, with an optional rewards
 * section and a banner image. The constructor only stores the texts, the image location and the
 * reward flag. onCreate sets the content view, binds the views through ButterKnife, sizes the
 * window and then fills the views in initViews. Tapping the close icon reports CLOSE to the
 * caller's ActionDialog before the dialog dismisses itself, and dismiss then drops that listener.
 */
package com.belredex.allysian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.AWSUtils;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

class HowToWinDialog extends Dialog  {

    @BindView(R.id.tv_Title)
    TextView tv_Title;

    @BindView(R.id.iv_Photo)
    ImageView imageViewPhoto;

    @BindView(R.id.img_how_to_win)
    ImageView imageViewHowToWin;

    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage;


    @BindView(R.id.txt_how_to_win_descript)
    TextView txt_how_to_win_descript;

    @BindView(R.id.ll_reward_popup_layout)
    LinearLayout layoutReward;

    @BindView(R.id.img_reward)
    ImageView imageViewReward;

    @BindView(R.id.txt_reward_popup_descript)
    TextView txt_reward_popup_descript;


    /**
     * Listener that is told when the user closes the popup. The constructor sets it and dismiss
     * clears it, so it is null once the dialog has been dismissed.
     */
    private ActionDialog actionDialog;
    /**
     * Code passed to ActionDialog.onAction when the close icon is tapped.
     */
    private static final int CLOSE = 3;


    private String title = "";
    private String imagePath = "";
    private String imageName = "";

    private String howToWin = "";
    private String rewards = "";
    private boolean isHaveReward = false;
    public HowToWinDialog(Context context, ActionDialog actionDialog, String title, String imagePath, String imageName,
                          String howToWin, String rewards, boolean isHaveReward) {
        super(context);
        this.actionDialog = actionDialog;
        this.howToWin = howToWin;
        this.rewards = rewards;
        this.title = title;
        this.isHaveReward = isHaveReward;
        this.imagePath = imagePath;
        this.imageName = imageName;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be removed before setContentView adds content, because the
        // window rejects feature requests after that.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popup_how_to_win_informative_contest);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view and a missing id makes the binding fail.
        ButterKnife.bind(this);
        final Window window     = this.getWindow();
        // Stretches the window over the whole screen and makes its background transparent, so only
        // the layout's own drawing shows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
    }

    private void initViews() {

        // An empty or null title falls back to the default popup title string, while howToWin and
        // rewards fall back to empty text.
        String strTitle = TextUtils.isEmpty(title) ? getContext().getString(R.string.title_selfie_contest_popup) : title;
        tv_Title.setText(strTitle);

        String strHowToWin = TextUtils.isEmpty(howToWin) ? "" : howToWin;
        txt_how_to_win_descript.setText(strHowToWin);

        // With a reward, the rewards block is shown with the how-to-win icon. Without one, the
        // block is GONE so it takes no space, and the challenge icon is shown instead.
        if (isHaveReward)
        {
            layoutReward.setVisibility(View.VISIBLE);
            String strReward = TextUtils.isEmpty(rewards) ? "" : rewards;
            txt_reward_popup_descript.setText(strReward);
            imageViewHowToWin.setImageResource(R.drawable.icn_how_to_win);
        }else
        {
            layoutReward.setVisibility(View.GONE);
            imageViewHowToWin.setImageResource(R.drawable.icn_how_to_win_challenge);
        }


        // The corner radius is read as a dimension in pixels and rounds only the top corners; the
        // progress bar is handed over together with the image location.
        int radius = getContext().getResources().getDimensionPixelSize(R.dimen.radius_action);
        AWSUtils.displayImage(this.getContext(), imageViewPhoto, radius, RoundedCornersTransformation.CornerType.TOP,
                progressBarImage, imagePath, imageName);
    }


    @Override
    public void dismiss() {
        // Nulling the listener drops the reference to the caller once the popup is gone.
        actionDialog = null;
        super.dismiss();
    }

    @OnClick({ R.id.iv_Close })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Close:
                // The caller is notified before dismiss, because dismiss clears actionDialog.
                actionDialog.onAction(CLOSE);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callback the host implements to learn what the user did; this dialog only sends CLOSE.
     */
    public interface ActionDialog {
        void onAction(int type);
    }

}
