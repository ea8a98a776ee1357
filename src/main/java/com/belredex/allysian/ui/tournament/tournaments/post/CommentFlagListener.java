/*
 * Connects the flag-content dialog for one comment to the activity's presenter. Report flags the
 * comment when a user is logged in, delete removes the comment from the activity's current post,
 * cancel tells the activity to close its report controls, and saving an image does nothing.
 */
package com.belredex.allysian.ui.tournament.tournaments.post;

import android.content.DialogInterface;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.utils.listener.FlagContentListener;

class CommentFlagListener implements FlagContentListener {
    final TournamentPostDetailsActivity activity;
    final PostDetail.Comment comment;

    CommentFlagListener(TournamentPostDetailsActivity activity, PostDetail.Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onReportButtonListener(DialogInterface dialog) {
        UserDBEntity loggedUser = UserDBEntity.get();
        // With no logged-in user the report is dropped silently, with no message to the user.
        if (loggedUser == null) {
            return;
        }
        // Only comment.id identifies what gets flagged; the user id and post id also go to the
        // presenter.
        activity.tournamentPostDetailPresenter.reportActivityPost(loggedUser.user_id, activity.mPostId, comment.id);

    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog) {
        activity.tournamentPostDetailPresenter.deleteComment(activity.mPostId, comment.id);

    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {

    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        activity.closeReportButton();
    }
}
