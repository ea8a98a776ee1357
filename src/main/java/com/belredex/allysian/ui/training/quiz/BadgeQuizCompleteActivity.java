/*
 * Screen shown when a badge quiz finishes. start launches it with an empty intent, and onCreate
 * only inflates its layout, so the title, points, score and text views show whatever the layout
 * itself declares.
 */
package com.belredex.allysian.ui.training.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import ul.ui.CircularImageView;

public class BadgeQuizCompleteActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BadgeQuizCompleteActivity.class));
    }

    /**
     * These views are assigned by BadgeQuizCompleteActivity_ViewBinding by layout id. They stay
     * package-private so that class can set them, and they are null until it runs.
     */
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivImageContent)
    CircularImageView ivImageContent;
    @BindView(R.id.tvPoints)
    AppCompatTextView tvPoints;
    @BindView(R.id.tvScore)
    AppCompatTextView tvScore;
    @BindView(R.id.tvText)
    AppCompatTextView tvText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_quiz_complete);
    }
}
