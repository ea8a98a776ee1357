/*
 * Assigns all fifteen of QuizStartActivity's view fields by id, and nulls them again on unbind.
 * The activity's setters and mark methods read these fields. They therefore work only between a
 * successful constructor call and unbind; after unbind they find null fields.
 */
package com.belredex.allysian.ui.training.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class QuizStartActivity_ViewBinding implements Unbinder {
    private QuizStartActivity target;

    public QuizStartActivity_ViewBinding(QuizStartActivity target) {
        // The one-argument form searches the activity's whole window, so the content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    public QuizStartActivity_ViewBinding(QuizStartActivity target, View source) {
        this.target = target;

        // A missing id stops the constructor at that lookup, and the fields after it stay unset.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", AppCompatTextView.class);
        target.ivQuizContent = Utils.findRequiredViewAsType(source, R.id.ivQuizContent, "field 'ivQuizContent'", ImageView.class);
        target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tvQuestionNumber, "field 'tvQuestionNumber'", AppCompatTextView.class);
        target.tvProgressQuiz = Utils.findRequiredViewAsType(source, R.id.tvProgressQuiz, "field 'tvProgressQuiz'", AppCompatTextView.class);
        target.tvQuestionText = Utils.findRequiredViewAsType(source, R.id.tvQuestionText, "field 'tvQuestionText'", AppCompatTextView.class);
        // The four answer ids must be AppCompatButton views and their markers ImageViews. Any
        // other type in the layout makes the lookup throw here, and the message names the field.
        target.ivFirstVarRight = Utils.findRequiredViewAsType(source, R.id.ivFirstVarRight, "field 'ivFirstVarRight'", ImageView.class);
        target.ivFirstVar = Utils.findRequiredViewAsType(source, R.id.ivFirstVar, "field 'ivFirstVar'", AppCompatButton.class);
        target.ivSecondVarRight = Utils.findRequiredViewAsType(source, R.id.ivSecondVarRight, "field 'ivSecondVarRight'", ImageView.class);
        target.ivSecondVar = Utils.findRequiredViewAsType(source, R.id.ivSecondVar, "field 'ivSecondVar'", AppCompatButton.class);
        target.ivThirdVarRight = Utils.findRequiredViewAsType(source, R.id.ivThirdVarRight, "field 'ivThirdVarRight'", ImageView.class);
        target.ivThirdVar = Utils.findRequiredViewAsType(source, R.id.ivThirdVar, "field 'ivThirdVar'", AppCompatButton.class);
        target.ivFourthVarRight = Utils.findRequiredViewAsType(source, R.id.ivFourthVarRight, "field 'ivFourthVarRight'", ImageView.class);
        target.ivFourthVar = Utils.findRequiredViewAsType(source, R.id.ivFourthVar, "field 'ivFourthVar'", AppCompatButton.class);
        target.llNextQuestion = Utils.findRequiredViewAsType(source, R.id.llNextQuestion, "field 'llNextQuestion'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuizStartActivity target = this.target;
        // Only one unbind is allowed per instance. target is cleared first, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views. Any later setter or
        // mark call on the activity then meets null.
        target.ivClose = null;
        target.tvSkip = null;
        target.ivQuizContent = null;
        target.tvQuestionNumber = null;
        target.tvProgressQuiz = null;
        target.tvQuestionText = null;
        target.ivFirstVarRight = null;
        target.ivFirstVar = null;
        target.ivSecondVarRight = null;
        target.ivSecondVar = null;
        target.ivThirdVarRight = null;
        target.ivThirdVar = null;
        target.ivFourthVarRight = null;
        target.ivFourthVar = null;
        target.llNextQuestion = null;
    }
}
