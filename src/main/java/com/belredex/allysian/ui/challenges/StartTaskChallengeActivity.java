/*
 * Shows the start screen for a task challenge: onCreate inflates its layout and creates a
 * StartTaskChallengePresenter, and start opens the screen from any context with a plain intent.
 * The annotated view fields are filled by StartTaskChallengeActivity_ViewBinding.
 */
package com.belredex.allysian.ui.challenges;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class StartTaskChallengeActivity extends BaseActivity implements StartTaskChallengeView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitleTask)
    AppCompatTextView tvTitleTask;
    @BindView(R.id.tvDescriptionTask)
    AppCompatTextView tvDescriptionTask;
    @BindView(R.id.tvCompleteCount)
    AppCompatTextView tvCompleteCount;
    @BindView(R.id.llUploadVideoPhoto)
    LinearLayout llUploadVideoPhoto;
    @BindView(R.id.edtDescription)
    AppCompatEditText edtDescription;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Held through its IStartTaskChallengePresenter interface; created on each onCreate.
     */
    private IStartTaskChallengePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_task_challenge);
        presenter = new StartTaskChallengePresenter();
    }

    /**
     * Builds an explicit intent for this activity with no extras and starts it from the given
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StartTaskChallengeActivity.class);
        context.startActivity(intent);
    }
}
