/*
 * Quiz details screen. onCreate inflates its layout, creates a TrainingQuizDetailsPresenter, and
 * attaches a QuizListAdapter to rvQuiz with a vertical LinearLayoutManager. No data reaches the
 * adapter or the presenter here, and start sends no extras.
 */
package com.belredex.allysian.ui.training.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class TrainingQuizDetailsActivity extends BaseActivity implements TrainingQuizDetailsActivityView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TrainingQuizDetailsActivity.class));
    }

    /**
     * Both are created in onCreate and stay null before it runs.
     */
    private ITrainingQuizDetailsPresenter presenter;
    private QuizListAdapter adapter;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivQuizLogo)
    ImageView ivQuizLogo;
    @BindView(R.id.tvQuizTitle)
    AppCompatTextView tvQuizTitle;
    @BindView(R.id.tvQuizCountPoints)
    AppCompatTextView tvQuizCountPoints;
    @BindView(R.id.ivQuizContent)
    ImageView ivQuizContent;
    @BindView(R.id.tvFullTitle)
    AppCompatTextView tvFullTitle;
    @BindView(R.id.tvQuizDescription)
    AppCompatTextView tvQuizDescription;
    @BindView(R.id.rvQuiz)
    RecyclerView rvQuiz;
    @BindView(R.id.tvStepOne)
    AppCompatTextView tvStepOne;
    @BindView(R.id.tvStepTwo)
    AppCompatTextView tvStepTwo;
    @BindView(R.id.tvStepThree)
    AppCompatTextView tvStepThree;
    @BindView(R.id.tvTotalComplete)
    AppCompatTextView tvTotalComplete;
    @BindView(R.id.pbStep)
    ProgressBar pbStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_quiz);
        presenter = new TrainingQuizDetailsPresenter();

        // The adapter uses this activity's inflater, so rows inflate with the activity's theme.
        // rvQuiz is read right after setContentView, so its binding must already be in place here.
        adapter = new QuizListAdapter(getLayoutInflater());
        rvQuiz.setAdapter(adapter);
        // The layout is vertical with reverseLayout false, so rows run top to bottom in adapter
        // order.
        rvQuiz.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }
}
