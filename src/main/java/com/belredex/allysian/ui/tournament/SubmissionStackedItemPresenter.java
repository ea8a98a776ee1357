/*
 * Fills one row of a tournament submission list. It loads the row's picture, writes a likes or
 * votes count, the first user's name and a display time. It chooses between a like checkbox and a
 * vote button from the round type and stage read from the hosting SubmissionStackedDetailsActivity
 * on every bind. A name colour taken from the static presenter of WhiteLabelSettingActivity is
 * cached in a field, so it carries over from row to row. ViewHolder receives its views from the
 * matching binding class.
 */
package com.belredex.allysian.ui.tournament;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.DateUtils;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.enums.RoundType;

public class SubmissionStackedItemPresenter extends AltazoRecyclerPresenter<ActivityItem, SubmissionStackedItemPresenter.ViewHolder> {


	/**
	 * This holds the last non-null colour read. A later null read leaves the earlier value in
	 * place, so names keep that tint.
	 */
	private String valueColorWLS;

	public SubmissionStackedItemPresenter(AltazoRecyclerAdapter<ActivityItem> adapter) {
		super(adapter);
	}


	@Override
	public void bindViewHolder(ViewHolder viewHolder, final ActivityItem item, final int position) {
		// The cast requires the adapter's host activity to be a SubmissionStackedDetailsActivity.
		// Any other host throws ClassCastException.
		SubmissionStackedDetailsActivity activityCommunityActions = (SubmissionStackedDetailsActivity) mAdapter.getActivity();
		TournamentStageResponse currentStage = activityCommunityActions.getCurrentStage();
		RoundType currentRoundType = activityCommunityActions.getCurrentRoundType();
		boolean tournamentCompleted = activityCommunityActions.hasAlreadyVotedOnTournament();
		boolean isMyPost = false;

        // item.user carries the poster's numeric id as text. parseLong throws
        // NumberFormatException if that text has non-digit characters.
        if (!TextUtils.isEmpty(item.user)) {
            Long itemUserId = Long.parseLong(item.user);
            Long deviceUserId = UserDBEntity.loggedInId();
            isMyPost = itemUserId.compareTo(deviceUserId) == 0;
        }

		// The static presenter is null until the settings screen has set it. In that case the
		// cached colour is left unchanged.
		if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
			String colorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
			if (colorWLS != null) {
				valueColorWLS = colorWLS;
			}
		}

		String submissionImageUrl = item.getImageUrl();

		// When the helper rejects the activity, no load is started and the ImageView keeps
		// whatever it last showed.
		if (GlideHelp.isValidContextForGlide(mAdapter.getActivity()))
			Glide.with(mAdapter.getActivity()).load(item.getImageUrl())
					.apply(new RequestOptions()
							.placeholder(R.color.white)
							.centerInside()
							.error(R.color.place_holder_gray))
					.into(viewHolder.ivContentPic);

		// During the submission round, rows show likes instead of votes. The vote button is
		// hidden, and the checkbox mirrors userLiked, where any nonzero value counts as liked.
		if (currentRoundType.equals(RoundType.SUBMISSION)) {
			viewHolder.tvVoteButton.setVisibility(View.GONE);
			setupNumberLikes(viewHolder.tvLikesNumber, item.likes, item.voteCount);
			if (item.userLiked == 0) {
				viewHolder.ivLike.setChecked(false);
			} else {
				viewHolder.ivLike.setChecked(true);
			}
			// Both the count text and the checkbox are passed to the base presenter's embedded
			// click support for this item and position.
			applyEmbeddedItemOnClickSupport(viewHolder, item, viewHolder.tvLikesNumber, position);
			applyEmbeddedItemOnClickSupport(viewHolder, item, viewHolder.ivLike, position);
		} else {
			// The vote button shows only when a stage exists and the round is not END.
			if (currentStage != null && !currentRoundType.equals(RoundType.END) ) {
				viewHolder.tvVoteButton.setVisibility(View.VISIBLE);
				viewHolder.ivLike.setVisibility(View.GONE);
			} else {
				viewHolder.tvVoteButton.setVisibility(View.GONE);
			}

			// In the END round the like checkbox reappears with its liked state and is clickable
			// again.
			if(currentRoundType.equals(RoundType.END)) {
				viewHolder.ivLike.setVisibility(View.VISIBLE);
				if (item.userLiked == 0) {
					viewHolder.ivLike.setChecked(false);
				} else {
					viewHolder.ivLike.setChecked(true);
				}

				applyEmbeddedItemOnClickSupport(viewHolder, item, viewHolder.ivLike, position);
			}

			if(currentStage != null){
				// Color.parseColor accepts forms such as "#RRGGBB" and throws
				// IllegalArgumentException on text it cannot read.
				viewHolder.tvVoteButton.setTextColor(Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnTextColor()));
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
				// Both gradient stops use the same colour, so the button gets a solid fill with
				// 5dp rounded corners.
				gradientDrawable.setColors(new int[]{Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnColor()), Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnColor())});
				gradientDrawable.setCornerRadius(AppHelp.dpToPx(5));
				viewHolder.tvVoteButton.setBackground(gradientDrawable);
			}

			// hasVotedOn is a Boolean, and null counts as not voted. When it is not voted and
			// there is no stage, the button keeps its earlier text and enabled state.
			if(item.hasVotedOn != null && item.hasVotedOn) {
				viewHolder.tvVoteButton.setEnabled(false);
				viewHolder.tvVoteButton.setText("\u2713");

			} else {
				if(currentStage != null){
					viewHolder.tvVoteButton.setEnabled(true);
					viewHolder.tvVoteButton.setText(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnText());
				}
			}
			// In every round other than submission and END, this keeps the checkbox hidden.
			if (!currentRoundType.equals(RoundType.END)) viewHolder.ivLike.setVisibility(View.GONE);
			setupNumberLikes(viewHolder.tvLikesNumber, item.likes, item.voteCount);
			applyEmbeddedItemOnClickSupport(viewHolder, item, viewHolder.tvVoteButton, position);
		}

		// Only the first entry of users is shown, as first_name and last_name joined by one space.
		// String.format prints a null part as "null".
		if (item.users != null && item.users.size() > 0) {
			UserEntity entity = item.users.get(0);
			viewHolder.tvName.setText(String.format("%s %s", entity.first_name, entity.last_name));
			if (valueColorWLS != null) {
				viewHolder.tvName.setTextColor(Color.parseColor(valueColorWLS));
			}
		}

		viewHolder.tvLastTime.setText(DateUtils.getDisplayTime(mAdapter.getActivity(), item.timestamp));
	}

	/**
	 * Votes win over likes whenever votesString returns non-empty text. likesString is still
	 * evaluated first, so likes must parse even when votes are shown. For example, voteCount 3
	 * shows the plural vote string.
	 */
	private void setupNumberLikes(AppCompatTextView tvLikesNumber, String likes, Long voteCount) {
		if (tvLikesNumber != null) {
			String likeString = likesString(likes);
			String votesString = votesString(voteCount);
			if (TextUtils.isEmpty(votesString)) {
				tvLikesNumber.setText(likeString);
			} else {
				tvLikesNumber.setText(votesString);
			}
		}
	}

	/**
	 * A null count returns null, which makes setupNumberLikes fall back to likes. Exactly 1 uses
	 * the singular string, and any other value, including 0, uses the plural.
	 */
	private String votesString(Long votes) {
		if (votes != null) {
			if (votes == 1L){
				return mAdapter.getActivity().getResources().getString(R.string.submission_card_number_of_vote, votes.toString());
			}else{
				return mAdapter.getActivity().getResources().getString(R.string.submission_card_number_of_votes, votes.toString());
			}
		}
		return null;
	}



	/**
	 * parseLong throws on null or non-numeric likes. "1" selects the singular string, and "0" or
	 * "12" selects the plural.
	 */
	private String likesString(String likes) {
		if (Long.parseLong(likes) == 1L){
			return mAdapter.getActivity().getResources().getString(R.string.recognition_wall_activity_card_number_of_like, likes);
		}else{
			return mAdapter.getActivity().getResources().getString(R.string.recognition_wall_activity_card_number_of_likes, likes);
		}
	}


	@Override
	protected SubmissionStackedItemPresenter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
		// viewType is forwarded to BaseViewHolder together with the parent.
		return new SubmissionStackedItemPresenter.ViewHolder(viewType, parent);
	}

	@Override
	protected int getLayout() {
		return R.layout.item_submission_card_mini;
	}

	/**
	 * Its fields are filled by SubmissionStackedItemPresenter$ViewHolder_ViewBinding.
	 */
	public static class ViewHolder extends BaseViewHolder {

		@BindView(R.id.ivContentPic)
		ImageView ivContentPic;

		@BindView(R.id.tvLikesNumber)
		AppCompatTextView tvLikesNumber;

		@BindView(R.id.tvVoteButton)
		AppCompatTextView tvVoteButton;

		@BindView(R.id.ivLike)
		AppCompatCheckBox ivLike;

		@BindView(R.id.tvName)
		AppCompatTextView tvName;

		@BindView(R.id.tvLastTime)
		AppCompatTextView tvLastTime;

		public ViewHolder(int viewType, ViewGroup parent) {
			super(viewType, parent);
		}
	}
}
