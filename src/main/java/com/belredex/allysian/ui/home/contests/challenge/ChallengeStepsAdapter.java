package com.belredex.allysian.ui.home.contests.challenge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

/**
 * Steps of one challenge: the challenge header (banner and progress) first, then the redeem panel
 * of the challenge's reward, then one row per step. Step taps go to the two listeners.
 */
class ChallengeStepsAdapter extends BaseAdapter<ChallengeStep, BaseHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_REDEEM = 1;
    private static final int TYPE_STEP = 2;

    private ChallengeStepEvent challengeStepEvent;
    private ListenerRedeem listenerRedeem;
    private HeaderStep headerStep;
    private RedeemChallengeLayout redeemChallengeLayout;

    ChallengeStepsAdapter(LayoutInflater inflater, ChallengeStepEvent challengeStepEvent, ListenerRedeem listenerRedeem) {
        super(inflater);
        this.challengeStepEvent = challengeStepEvent;
        this.listenerRedeem = listenerRedeem;
    }

    void setHeaderStep(HeaderStep headerStep) {
        this.headerStep = headerStep;
        notifyDataSetChanged();
    }

    void setRedeemChallengeLayout(RedeemChallengeLayout redeemChallengeLayout) {
        this.redeemChallengeLayout = redeemChallengeLayout;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return (headerStep != null ? 1 : 0) + (redeemChallengeLayout != null ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        return headerCount() + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerStep != null) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            position--;
        }
        if (redeemChallengeLayout != null && position == 0) {
            return TYPE_REDEEM;
        }
        return TYPE_STEP;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseHolder(detach(headerStep));
        }
        if (viewType == TYPE_REDEEM) {
            return new BaseHolder(detach(redeemChallengeLayout));
        }
        return new StepHolder(inflater.inflate(R.layout.item_challenge_step, parent, false), challengeStepEvent, listenerRedeem);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (getItemViewType(position) == TYPE_STEP) {
            int index = position - headerCount();
            holder.bind(dataSource.get(index), index);
        }
    }

    /**
     * Puts the step (matched by id) in place of the listed one and redraws its row.
     */
    void updateChallengeStep(ChallengeStep challengeStep) {
        int index = dataSource.indexOf(challengeStep);
        if (index >= 0) {
            dataSource.set(index, challengeStep);
            notifyItemChanged(index + headerCount());
        }
    }

    /**
     * Drops the listeners and the header views; rows must not be bound afterwards.
     */
    void remove() {
        challengeStepEvent = null;
        listenerRedeem = null;
        headerStep = null;
        redeemChallengeLayout = null;
    }

    /**
     * Taps on a step's action and the loading of its images.
     */
    interface ChallengeStepEvent {

        void dialogAction(ChallengeStep challengeStep, int position, String keyAction);

        void showImage(String url, ImageView imageView, float ratio);

        /** The step's app actions: open Facebook or Yelp, share the app, post to Instagram; a host without them ignores them. */
        default void openFaceBook() {
        }

        default void openYelp() {
        }

        default void showShareApp() {
        }

        default void showPostInstagramApp() {
        }
    }

    /**
     * Taps on a step's reward and on its photo.
     */
    interface ListenerRedeem {

        void onClickClaim(ChallengeStep challengeStep, int position);

        void gotoDetailPhoto(ChallengeStep challengeStep);
    }
}
