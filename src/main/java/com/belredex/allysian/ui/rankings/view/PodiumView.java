/*
 * Inflates a podium layout into this ConstraintLayout and shows up to three avatars in first,
 * second and third place image views, each with a shadow view. The two public bind methods take
 * either UserEntity or RankingUser lists and pick indexes 0 to 2. Any missing index becomes null,
 * and a null user or one without an image name gets the empty userpic drawable. Avatars are loaded
 * through AWSUtils.displayUserAvatar with the small name, path and full name. Every slot bind also
 * schedules a delayed reveal of all three shadows.
 */
package com.belredex.allysian.ui.rankings.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.utils.AWSUtils;

import java.util.List;

public class PodiumView extends ConstraintLayout {

    @BindView(R.id.podium_first_place_iv)
    ImageView firstPlaceIv;
    @BindView(R.id.podium_view_first_shadow)
    View firstShadow;
    @BindView(R.id.podium_second_place_iv)
    ImageView secondPlaceIv;
    @BindView(R.id.podium_view_second_shadow)
    View secondShadow;
    @BindView(R.id.podium_third_place_iv)
    ImageView thirdPlaceIv;
    @BindView(R.id.podium_view_third_shadow)
    View thirdShadow;

    public PodiumView(Context context) {
        super(context);
        init();
        // Gives the view full width and content height, so it has layout params even when it is
        // created in code without any.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PodiumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become direct children of this view.
        // ButterKnife.bind has to run after this step, or the @BindView fields find nothing.
        layoutInflater.inflate(R.layout.layout_podium_view, this, true);
        ButterKnife.bind(PodiumView.this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates and binds again only while the fields are still unbound, which keeps a second
        // copy of the layout from being added.
        if (firstPlaceIv == null) {
            init();
        }
    }

    public void bindPodiumUsers(List<UserEntity> users) {
        UserEntity first = null;
        UserEntity second = null;
        UserEntity third = null;
        // Each slot is filled only if the list is long enough. For a two-item list, first and
        // second are set, third stays null, and the third slot shows the empty userpic.
        if (users != null && users.size() > 0) {
            first = users.get(0);
        }
        if (users != null && users.size() > 1) {
            second = users.get(1);
        }
        if (users != null && users.size() > 2) {
            third = users.get(2);
        }
        bindPodiumUser(first, firstPlaceIv);
        bindPodiumUser(second, secondPlaceIv);
        bindPodiumUser(third, thirdPlaceIv);
    }

    public void bindRankingUser(List<RankingUser> rankingUsers) {
        RankingUser first = null;
        RankingUser second = null;
        RankingUser third = null;

        if (rankingUsers != null && rankingUsers.size() > 0) {
            first = rankingUsers.get(0);
        }
        if (rankingUsers != null && rankingUsers.size() > 1) {
            second = rankingUsers.get(1);
        }
        if (rankingUsers != null && rankingUsers.size() > 2) {
            third = rankingUsers.get(2);
        }
        bindPodiumUser(first, firstPlaceIv);
        bindPodiumUser(second, secondPlaceIv);
        bindPodiumUser(third, thirdPlaceIv);
    }

    private void bindPodiumUser(UserEntity user, ImageView iv) {
        // Clears the previous image first, so a rebound slot does not keep showing the old avatar
        // while the new one loads.
        iv.setImageResource(0);
        // One non-empty image name is enough. An empty small name with a non-empty full name still
        // loads an avatar.
        if (user != null && (!TextUtils.isEmpty(user.image_name_small) || !TextUtils.isEmpty(user.image_name))) {
            AWSUtils.displayUserAvatar(getContext(), iv, user.image_name_small, user.image_path, user.image_name);
        } else {
            iv.setImageResource(R.drawable.ic_icn_userpic_empty);
        }
        // Runs once per slot, so one bind call posts nine delayed shadow reveals.
        showShadows();
    }

    private void bindPodiumUser(RankingUser user, ImageView iv) {
        iv.setImageResource(0);
        if (user != null && (!TextUtils.isEmpty(user.imageSmallName) || !TextUtils.isEmpty(user.imageName))) {
            AWSUtils.displayUserAvatar(getContext(), iv, user.imageSmallName, user.imagePath, user.imageName);
        } else {
            iv.setImageResource(R.drawable.ic_icn_userpic_empty);
        }
        showShadows();
    }

    private void showShadow(View shadow) {
        // Shadows turn visible 300 ms after posting. Nothing in this class hides them again.
        shadow.postDelayed(new Runnable() {
            @Override
            public void run() {
                shadow.setVisibility(VISIBLE);
            }
        }, 300);
    }

    public void setPodiumColor(String color) {

    }

    public void setPodiumImage(String folder, String imageName) {
    }

    private void showShadows() {
        showShadow(firstShadow);
        showShadow(secondShadow);
        showShadow(thirdShadow);
    }
}
