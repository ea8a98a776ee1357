/*
 * Question screen for a quiz, acting as QuizStartView. Callers push in the question text, the four
 * answer texts and a progress string, then mark one answer as right. Each of the four mark methods
 * hides every check marker and sets a background on all four answer buttons. Only the chosen
 * button gets green and only its marker is shown. Repeated calls therefore move the highlight
 * instead of adding to it.
 */
package com.belredex.allysian.ui.training.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class QuizStartActivity extends BaseActivity implements QuizStartView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuizStartActivity.class));
    }
    /**
     * The answer buttons and their check markers come in four pairs. The mark methods below keep
     * each pair's background and marker in step.
     */
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvSkip)
    AppCompatTextView tvSkip;
    @BindView(R.id.ivQuizContent)
    ImageView ivQuizContent;
    @BindView(R.id.tvQuestionNumber)
    AppCompatTextView tvQuestionNumber;
    @BindView(R.id.tvProgressQuiz)
    AppCompatTextView tvProgressQuiz;
    @BindView(R.id.tvQuestionText)
    AppCompatTextView tvQuestionText;
    @BindView(R.id.ivFirstVarRight)
    ImageView ivFirstVarRight;
    @BindView(R.id.ivFirstVar)
    AppCompatButton ivFirstVar;
    @BindView(R.id.ivSecondVarRight)
    ImageView ivSecondVarRight;
    @BindView(R.id.ivSecondVar)
    AppCompatButton ivSecondVar;
    @BindView(R.id.ivThirdVarRight)
    ImageView ivThirdVarRight;
    @BindView(R.id.ivThirdVar)
    AppCompatButton ivThirdVar;
    @BindView(R.id.ivFourthVarRight)
    ImageView ivFourthVarRight;
    @BindView(R.id.ivFourthVar)
    AppCompatButton ivFourthVar;
    @BindView(R.id.llNextQuestion)
    LinearLayout llNextQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_quiz);
    }

    @Override
    public void setFistVariant(final String text) {
        ivFirstVar.setText(text);
    }

    @Override
    public void setSecondVariant(final String text) {
        ivSecondVar.setText(text);
    }

    @Override
    public void setThirdVariant(final String text) {
        ivThirdVar.setText(text);
    }

    @Override
    public void setFouthVariant(final String text) {
        ivFourthVar.setText(text);
    }

    @Override
    public void setQuestionText(final String text) {
        tvQuestionText.setText(text);
    }

    /**
     * After this call, only ivFirstVarRight is visible and only ivFirstVar has the green
     * background. For example, firstVarRight followed by thirdVarRight leaves the first button
     * gray with its marker gone, and the third button green with its marker shown.
     */
    @Override
    public void firstVarRight() {
        hideRightMarkers();
        ivFirstVarRight.setVisibility(View.VISIBLE);

        ivFirstVar.setBackgroundResource(R.drawable.bg_stoke_green_radius_bg);
        ivSecondVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        ivThirdVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        ivFourthVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
    }

    @Override
    public void secondVarRight() {
        // The order of steps inside the mark methods does not matter. The gray backgrounds and the
        // marker reset touch different views, and the chosen marker is shown only after
        // hideRightMarkers has run.
        ivFirstVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        hideRightMarkers();
        ivSecondVarRight.setVisibility(View.VISIBLE);

        ivSecondVar.setBackgroundResource(R.drawable.bg_stoke_green_radius_bg);
        ivThirdVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        ivFourthVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
    }

    @Override
    public void thirdVarRight() {
        ivFirstVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        ivSecondVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        hideRightMarkers();
        ivThirdVarRight.setVisibility(View.VISIBLE);

        ivThirdVar.setBackgroundResource(R.drawable.bg_stoke_green_radius_bg);
        ivFourthVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
    }

    @Override
    public void fourthVarRight() {
        ivFirstVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        ivSecondVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        ivThirdVar.setBackgroundResource(R.drawable.bg_stoke_gray_radius_bg);
        hideRightMarkers();
        ivFourthVarRight.setVisibility(View.VISIBLE);

        ivFourthVar.setBackgroundResource(R.drawable.bg_stoke_green_radius_bg);
    }

    /**
     * GONE is used here, not INVISIBLE, so hidden markers take no layout space.
     */
    private void hideRightMarkers() {
        ivFirstVarRight.setVisibility(View.GONE);
        ivSecondVarRight.setVisibility(View.GONE);
        ivThirdVarRight.setVisibility(View.GONE);
        ivFourthVarRight.setVisibility(View.GONE);
    }

    @Override
    public void setCurrentStep(String text) {
        tvProgressQuiz.setText(text);
    }
}
