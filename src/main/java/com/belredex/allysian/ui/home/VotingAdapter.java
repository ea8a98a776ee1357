package com.belredex.allysian.ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.home.contests.voting.ChildVotingContestLayout;

/**
 * List of voting (selfie) contests: each row shows the contest's current leader photo with its
 * votes; taps and votes go to the listener. After remove() the adapter keeps no listener and
 * must not be bound again.
 */
public class VotingAdapter extends BaseAdapter<VotingContest, BaseHolder> {

    private VotingListener votingListener;

    public VotingAdapter(LayoutInflater inflater, VotingListener votingListener) {
        super(inflater);
        this.votingListener = votingListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChildVotingContestLayout layout = new ChildVotingContestLayout(parent.getContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VotingHolder(layout);
    }

    /**
     * Drops the inflater and the listener, so the adapter holds no reference to the screen.
     */
    public void remove() {
        inflater = null;
        votingListener = null;
    }

    /**
     * Receives the taps of a voting contest row.
     */
    public interface VotingListener {

        /**
         * The contest photo was tapped; the first value tells how the contest opens (3 = the
         * contest screen), the second is the contest id.
         */
        void onSelfieClicked(int id, String title);

        void vote(String id, int position, SelfieContestPhoto photo);

        void unVote(String id, int position, SelfieContestPhoto photo);

        /**
         * Loads a contest photo into the view, at the screen width divided by division.
         */
        void showSelfieImage(String url, ImageView imageView, float ratio, int division);
    }

    class VotingHolder extends BaseHolder<VotingContest> {

        VotingHolder(ChildVotingContestLayout itemView) {
            super(itemView);
        }

        @Override
        public void bind(VotingContest contest, int position) {
            if (contest == null || votingListener == null) {
                return;
            }
            // A closed contest shows its leader as the winner (level 3), an open one can be voted.
            ((ChildVotingContestLayout) itemView).setData(contest.current_leader, contest.id,
                    contest.is_closed ? 3 : 1, votingListener);
        }
    }
}
