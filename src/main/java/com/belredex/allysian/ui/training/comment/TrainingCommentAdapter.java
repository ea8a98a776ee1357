package com.belredex.allysian.ui.training.comment;

import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import com.belredex.allysian.ui.tournament.tournaments.TournamentCommentAdapter;

/**
 * Comment rows of a lesson (TrainingCommentActivity). A lesson's comments are notes like a
 * tournament post's, so the rows, their swipe-out buttons and the Listener are those of
 * TournamentCommentAdapter.
 */
class TrainingCommentAdapter extends TournamentCommentAdapter {

    TrainingCommentAdapter(LayoutInflater inflater, @LayoutRes int layoutId, Listener listener) {
        super(inflater, layoutId, listener);
    }
}
