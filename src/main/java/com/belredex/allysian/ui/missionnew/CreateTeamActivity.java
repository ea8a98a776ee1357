/*
 * Shows the activity_create_team layout. start opens it with an extra-free explicit Intent, and
 * onCreate sets the layout, then creates its presenter. Its two image fields and two text fields
 * are written directly by CreateTeamActivity_ViewBinding, so they must stay non-private.
 */
package com.belredex.allysian.ui.missionnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class CreateTeamActivity extends BaseActivity implements CreateTeamView {

    private ICreateTeamPresenter presenter;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivAddTeam)
    ImageView ivAddTeam;
    @BindView(R.id.tvTeamMembersCount)
    AppCompatTextView tvTeamMembersCount;
    @BindView(R.id.tvHeader)
    AppCompatTextView tvHeader;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);

        presenter = new CreateTeamPresenter();
    }
}
