/*
 * Assigns the thirteen view fields of TrainingQuizDetailsActivity by id, and nulls them again on
 * unbind. The activity's onCreate uses rvQuiz right after setContentView, so these assignments
 * must have run by then. Each instance binds one activity and can be unbound once.
 */
package com.belredex.allysian.ui.training.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TrainingQuizDetailsActivity_ViewBinding implements Unbinder {
    private TrainingQuizDetailsActivity target;

    public TrainingQuizDetailsActivity_ViewBinding(TrainingQuizDetailsActivity target) {
        // The decor view is the root, so every id is searched across the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public TrainingQuizDetailsActivity_ViewBinding(TrainingQuizDetailsActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivQuizLogo = Utils.findRequiredViewAsType(source, R.id.ivQuizLogo, "field 'ivQuizLogo'", ImageView.class);
        target.tvQuizTitle = Utils.findRequiredViewAsType(source, R.id.tvQuizTitle, "field 'tvQuizTitle'", AppCompatTextView.class);
        target.tvQuizCountPoints = Utils.findRequiredViewAsType(source, R.id.tvQuizCountPoints, "field 'tvQuizCountPoints'", AppCompatTextView.class);
        target.ivQuizContent = Utils.findRequiredViewAsType(source, R.id.ivQuizContent, "field 'ivQuizContent'", ImageView.class);
        target.tvFullTitle = Utils.findRequiredViewAsType(source, R.id.tvFullTitle, "field 'tvFullTitle'", AppCompatTextView.class);
        target.tvQuizDescription = Utils.findRequiredViewAsType(source, R.id.tvQuizDescription, "field 'tvQuizDescription'", AppCompatTextView.class);
        // rvQuiz must be a RecyclerView in activity_training_quiz. The activity sets its adapter
        // and layout manager with no null check, so a failed lookup shows up here as an exception
        // naming the field.
        target.rvQuiz = Utils.findRequiredViewAsType(source, R.id.rvQuiz, "field 'rvQuiz'", RecyclerView.class);
        target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tvStepOne, "field 'tvStepOne'", AppCompatTextView.class);
        target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tvStepTwo, "field 'tvStepTwo'", AppCompatTextView.class);
        target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tvStepThree, "field 'tvStepThree'", AppCompatTextView.class);
        target.tvTotalComplete = Utils.findRequiredViewAsType(source, R.id.tvTotalComplete, "field 'tvTotalComplete'", AppCompatTextView.class);
        // pbStep must be a ProgressBar. A mismatched type fails here and not at the activity's
        // first use of it.
        target.pbStep = Utils.findRequiredViewAsType(source, R.id.pbStep, "field 'pbStep'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TrainingQuizDetailsActivity target = this.target;
        // The target is dropped before the fields are cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivQuizLogo = null;
        target.tvQuizTitle = null;
        target.tvQuizCountPoints = null;
        target.ivQuizContent = null;
        target.tvFullTitle = null;
        target.tvQuizDescription = null;
        // From here on the activity's rvQuiz is null, so nothing may touch the list after unbind.
        target.rvQuiz = null;
        target.tvStepOne = null;
        target.tvStepTwo = null;
        target.tvStepThree = null;
        target.tvTotalComplete = null;
        target.pbStep = null;
    }
}
