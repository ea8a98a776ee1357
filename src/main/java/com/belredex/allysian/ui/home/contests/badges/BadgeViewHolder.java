/*
 * Binds a BadgeEntity to one cell of a badge grid. bindData hides every status panel and resets
 * sizes and styling first, because holders are reused. It then loads the badge image and lets the
 * entity's type choose the status shown: lesson or course progress for training, and progress or
 * lock plus days left for prize and achievement badges. Clicks go to the listener given through
 * setListener, which must be set before the first click.
 */
package com.belredex.allysian.ui.home.contests.badges;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BadgeViewHolder extends BaseHolder<BadgeEntity> {

    @BindView(R.id.badge_view_holder_title)
    public TextView titleTextView;
    @BindView(R.id.badge_view_holder_description)
    public TextView descriptionTextView;

    @BindView(R.id.badge_holder_image_container)
    FrameLayout imageContainer;

    @BindView(R.id.llMainLefDay)
    FrameLayout llMainLefDay;

    @BindView(R.id.tv_Days_Left)
    TextView tv_Days_Left;

    @BindView(R.id.txtDay)
    TextView txtDay;

    @BindView(R.id.ln_Container)
    LinearLayout ln_Container;

    @BindView(R.id.ivItemEarned)
    CirclePhoto ivItemEarned;


    @BindView(R.id.llMainPercent)
    LinearLayout llMainPercent;

    @BindView(R.id.badge_view_holder_status_in_progress_container)
    LinearLayout llInProgress;

    @BindView(R.id.badge_view_holder_status_progress_bar)
    ProgressBar progress;

    @BindView(R.id.badge_view_holder_status_blocked_container)
    LinearLayout llBlocked;

    @BindView(R.id.txtPercent)
    TextView txtPercent;

    private BadgeAdapter.BadgeListener badgeListener;
    /**
     * When true the cell keeps the width from its layout instead of a third of the screen.
     */
    private boolean span = false;
    /**
     * The days-left label's text and pixel size as inflated, saved on first use so they can be
     * restored after the smaller expires-today text.
     */
    private CharSequence defaultDaysLeftText;
    private float defaultDaysLeftSize;


    public BadgeViewHolder(View itemView, boolean span) {
        super(itemView);
        this.span = span;
    }

    @Override
    public void bindData(BadgeEntity entity) {
        super.bindData(entity);

        if(entity == null){
            return;
        }

        // Every panel starts hidden so a reused view does not keep the previous badge's status;
        // the type-specific setup turns on only what applies.
        llMainLefDay.setVisibility(View.GONE);
        llMainPercent.setVisibility(View.GONE);
        llInProgress.setVisibility(View.GONE);
        llBlocked.setVisibility(View.GONE);

        // The context is cast to Activity to read the screen size, so the holder must be inflated
        // with an Activity context.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Pixel sizes: on a 1080 px wide screen, width is 1060, each column 353 and the square
        // image container 212 (1060 / 5).
        int width = displayMetrics.widthPixels -20 ;
        int number = 3;
        int column = width / number;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(column, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!span) {
            ln_Container.setLayoutParams(layoutParams);
        }

        int widthImage = width / 5 ;
        LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(widthImage, widthImage);
        layoutParamsImage.gravity = Gravity.CENTER;
        imageContainer.setLayoutParams(layoutParamsImage);

        setupDefaultHolder();

        // With no badge data the cell shows a grey placeholder. Cancelling Picasso keeps a late
        // image from an earlier binding off this reused view, and clicks are disabled.
        if(entity.data == null){
            titleTextView.setText("");
            Picasso.with(itemView.getContext()).cancelRequest(ivItemEarned);
            ivItemEarned.setImageResource(R.color.place_holder_badges_default_gray);
            ln_Container.setOnClickListener(null);
            return;
        }


        if(!TextUtils.isEmpty(entity.data.image_name)){

            // 85 dp in pixels for this display, for example 255 px at density 3; Picasso's
            // centerCrop needs this resize before the circle crop.
            int x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85f, displayMetrics);

            Picasso.with(itemView.getContext())
                    .load(entity.data.image_name)
                    .placeholder(R.color.place_holder_gray)
                    .centerCrop()
                    .resize(x, x)
                    .transform(new CropCircleTransformation())
                    .into(ivItemEarned);

        }else{
            ivItemEarned.setImageResource(R.color.place_holder_badges_default_gray);
        }



        // The type is compared case-insensitively; any other type gets no status panel.
        if(entity.type().equalsIgnoreCase("training")){
            setupTraining(entity);
        }else if(entity.type().equalsIgnoreCase("prize")){
            setupPrize(entity);
        }else if(entity.type().equalsIgnoreCase("achievement")){
            setupAchievement(entity);
        }

        titleTextView.setText(TextUtils.isEmpty(entity.data.badge_name) ?  "" : entity.data.badge_name);
        ln_Container.setOnClickListener(v -> badgeListener.onBadgeClicked(entity));
    }


    /**
     * An unearned badge shows a progress bar with the percent truncated to an int when above zero,
     * otherwise the blocked panel; an earned badge shows neither. The days-left panel is then set
     * up.
     */
    private void setupAchievement(BadgeEntity entity){
        if(!entity.earned){
            if(entity.percent > 0){
                llInProgress.setVisibility(View.VISIBLE);
                progress.setProgress((int) entity.percent);
            }else{
                llBlocked.setVisibility(View.VISIBLE);
            }
        }else{
            llInProgress.setVisibility(View.GONE);
        }

        descriptionTextView.setText(entity.data.badge_set_title);
        setupRemainingDays(entity);
    }

    /**
     * Follows the same progress rules as achievements, but the days-left countdown is set up only
     * while the prize is not redeemed.
     */
    private void setupPrize(BadgeEntity entity){
        descriptionTextView.setText(entity.data.badge_set_title);

        if(!entity.earned){
            if(entity.percent > 0){
                llInProgress.setVisibility(View.VISIBLE);
                progress.setProgress((int) entity.percent);
            }else{
                llBlocked.setVisibility(View.VISIBLE);
            }
        }else{
            llInProgress.setVisibility(View.GONE);
        }

        if(!entity.redeemed){
            setupRemainingDays(entity);
        }

    }

    /**
     * The description reads as completed out of total actions, using the course string for
     * programs and the lesson string otherwise; the percent label shows only below 100.
     */
    private void setupTraining(BadgeEntity entity){

        String course;
        if(entity.data.is_program){
            course = String.format(itemView.getResources().getString(R.string.badge_holder_course), entity.total_completed, entity.data.number_of_actions);
            descriptionTextView.setText(course);
        }else{
            course = String.format(itemView.getResources().getString(R.string.badge_holder_lesson), entity.total_completed, entity.data.number_of_actions);
            descriptionTextView.setText(course);
        }

        llMainLefDay.setVisibility(View.GONE);
        if(entity.percent < 100){
            llMainPercent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(String.valueOf(entity.percent))) {
                txtPercent.setText(entity.getPercent());
            }
        }else{
            llMainPercent.setVisibility(View.GONE);
        }

    }

    /**
     * A remaining_days of "0" shows the expires-today text at 10 sp with no day count. Any other
     * value restores the saved default label and shows the value in txtDay. Empty or null hides
     * both the days and percent panels.
     */
    private void setupRemainingDays(BadgeEntity entity){
        if (defaultDaysLeftText == null) {
            defaultDaysLeftText = tv_Days_Left.getText();
            defaultDaysLeftSize = tv_Days_Left.getTextSize();
        }
        if (!TextUtils.isEmpty(entity.remaining_days)) {
            if (entity.remaining_days.equalsIgnoreCase("0")) {
                llMainLefDay.setVisibility(View.VISIBLE);
                llMainPercent.setVisibility(View.GONE);
                tv_Days_Left.setText(R.string.badge_view_holder_expirate_today);
                tv_Days_Left.setTextSize(10);
                txtDay.setVisibility(View.GONE);
            } else {
                llMainLefDay.setVisibility(View.VISIBLE);
                llMainPercent.setVisibility(View.GONE);
                tv_Days_Left.setText(defaultDaysLeftText);
                // getTextSize returns pixels, so the size is restored in pixel units instead of
                // the sp used for the expires-today case.
                tv_Days_Left.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDaysLeftSize);
                txtDay.setVisibility(View.VISIBLE);
                txtDay.setText(entity.remaining_days);
            }
        } else {
            llMainLefDay.setVisibility(View.GONE);
            llMainPercent.setVisibility(View.GONE);
        }
    }

    /**
     * Resets styling on every bind: transparent backgrounds, 5 px side margins on the description,
     * and fixed title and description colours.
     */
    private void setupDefaultHolder(){
        int colorRedAllysian = itemView.getResources().getColor(android.R.color.transparent);

        titleTextView.setBackgroundColor(colorRedAllysian);
        descriptionTextView.setBackgroundColor(colorRedAllysian);

        LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTitle.setMargins(5, 0, 5, 0);

        descriptionTextView.setLayoutParams(layoutParamsTitle);


        int colorDressy = Color.parseColor("#333333");
        titleTextView.setTextColor(colorDressy);

        int colorSiltGray = Color.parseColor("#9b9b9b");
        descriptionTextView.setTextColor(colorSiltGray);

        titleTextView.setVisibility(View.VISIBLE);
    }

    public void setListener(BadgeAdapter.BadgeListener badgeListener) {
        this.badgeListener = badgeListener;
    }
}
