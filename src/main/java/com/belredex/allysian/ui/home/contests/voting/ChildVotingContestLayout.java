/*
 * Renders one contest entry: every constructor inflates the same layout and binds its views, and
 * setData later fills them from a SelfieContestPhoto. The contest photo is loaded at half the
 * screen width by 130dp, and the user avatar at 40dp square, using the small avatar image when its
 * name is set. The level argument picks the mode. Level 3 shows a trophy and makes the photo
 * clickable. Other levels show a heart that toggles the vote on the photo model and reports it
 * through the VotingListener, and level 1 also makes the photo clickable.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.ui.home.VotingAdapter;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

public class ChildVotingContestLayout extends LinearLayout {
  @BindView(R.id.iv_Avatar) CirclePhoto iv_Avatar;
  @BindView(R.id.tv_Name) TextView tv_Name;
  @BindView(R.id.tv_Vote_Count) TextView tv_Vote_Count;
  @BindView(R.id.iv_Photo) ImageView iv_Photo;
  @BindView(R.id.iv_Like) ImageView iv_Like;
  @BindView(R.id.llMain) LinearLayout llMain;
  /**
   * Target size in pixels for the contest photo, fixed in init; showWidth is half the screen
   * width, so a 1080-pixel-wide screen gives 540.
   */
  private int showHeight;
  private int showWidth;
  private ImageLoader imageLoader;
  private int avatarSize;

  public ChildVotingContestLayout(Context context) {
    super(context);
    init();
  }

  public ChildVotingContestLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ChildVotingContestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public void setData(SelfieContestPhoto photo, String idContest, int level, VotingAdapter.VotingListener votingListener) {
    if (photo != null) {
      if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
        Uri uriAvatar = AWSUtils.getUri(photo.image_path, photo.image_name);
        // Rebuilds the URL from scheme, authority and path only, so any query or fragment the Uri
        // carries is left out of the loaded address.
        String avatarUrl = String.format("%s://%s%s", uriAvatar.getScheme(), uriAvatar.getAuthority(), uriAvatar.getPath());

        // The photo is requested only when both path and name are non-empty; otherwise iv_Photo
        // keeps whatever drawable it already had.
        imageLoader.DisplayImage(avatarUrl, iv_Photo, -2.0F, showWidth, showHeight);
      }

      // photo.user is read without a check, so a non-null photo must also carry a non-null user.
      Uri uri = AWSUtils.getUri(photo.user.image_path,
          photo.user.image_name);

      if (!TextUtils.isEmpty(photo.user.image_name_small)) {
        uri = AWSUtils.getUri(photo.user.image_path,
            photo.user.image_name_small);
      }

      String avatarUrl = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());

      imageLoader.DisplayImage(avatarUrl, iv_Avatar, -2.0F, avatarSize, avatarSize);

      // Clickability is cleared first so that only the level 1 and level 3 branches turn it back
      // on for this bind.
      iv_Photo.setClickable(false);

      tv_Name.setText(photo.user.first_name + " " + photo.user.last_name);

      UIUtils.initValuesTextView(tv_Vote_Count, photo.votes,
          getContext().getString(R.string.txt_vote), getContext().getString(R.string.txt_votes));

      iv_Avatar.setOnClickListener(v -> {
        // The user is mapped when the avatar is tapped, not at bind time, so the id comes from
        // photo.user as it is at that moment.
        Navigator.openUserProfile(getContext(), DataMapper.mapperUserVoting(photo.user).user_id);
      });

      if (level == 3) {
        iv_Like.setImageResource(R.drawable.icn_trophy_small);
        iv_Photo.setClickable(true);
        iv_Photo.setOnClickListener(v -> {
          votingListener.onSelfieClicked(3, idContest);
        });
      } else {
        // Both clickable levels pass 3 to onSelfieClicked together with the contest id.
        if (level == 1) {
          iv_Photo.setClickable(true);
          iv_Photo.setOnClickListener(v -> {
            votingListener.onSelfieClicked(3, idContest);
          });
        }

        iv_Like.setImageResource(photo.voted ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_empty);

        // The count and flag on the photo are changed before the listener is called. For example,
        // 4 votes and not voted becomes 5 and voted, then vote() is called. The heart drawable is
        // not changed here; it only changes on the next setData.
        iv_Like.setOnClickListener(v -> {
          if (photo.voted == false) {
            photo.votes = photo.votes + 1;
            photo.voted = true;
            votingListener.vote(idContest, level, photo);
          } else {
            photo.votes = photo.votes - 1;
            photo.voted = false;
            votingListener.unVote(idContest, level, photo);
          }
        });
      }
    }
  }

  private void init() {
    inflate(getContext(), R.layout.item_selfie_contest_common, this);
    ButterKnife.bind(this);
    imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    // 130dp converted to pixels for the current density, e.g. 260 pixels at density 2.0.
    showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getResources().getDisplayMetrics());
    int deviceWidth = UIUtils.getScreenWidth(getContext());
    showWidth = deviceWidth / 2;

    // 40dp avatar edge in pixels, e.g. 80 at density 2.0, used for both width and height.
    avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

    llMain.setBackgroundColor(getResources().getColor(R.color.background_head_actionbar));
  }
}
