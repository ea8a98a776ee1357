/*
 * Fills the four view fields of a QuizListAdapter row holder from the row view, and clears them on
 * unbind. There is no window-based constructor, so the caller must pass the row's root view as
 * source.
 */
package com.belredex.allysian.ui.training.quiz;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class QuizListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuizListAdapter.ViewHolder target;

    public QuizListAdapter$ViewHolder_ViewBinding(QuizListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups search only inside the source view, so these ids must exist in the row hierarchy
        // inflated from item_training_quiz. A missing or mistyped view fails here, and the message
        // names the field.
        target.ivQuizImage = Utils.findRequiredViewAsType(source, R.id.ivQuizImage, "field 'ivQuizImage'", ImageView.class);
        target.tvQuizListTitle = Utils.findRequiredViewAsType(source, R.id.tvQuizListTitle, "field 'tvQuizListTitle'", AppCompatTextView.class);
        target.tvQuizListDescription = Utils.findRequiredViewAsType(source, R.id.tvQuizListDescription, "field 'tvQuizListDescription'", AppCompatTextView.class);
        target.ivOpenQuiz = Utils.findRequiredViewAsType(source, R.id.ivOpenQuiz, "field 'ivOpenQuiz'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuizListAdapter.ViewHolder target = this.target;
        // A repeat call throws, because target was dropped on the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQuizImage = null;
        target.tvQuizListTitle = null;
        target.tvQuizListDescription = null;
        target.ivOpenQuiz = null;
    }
}
