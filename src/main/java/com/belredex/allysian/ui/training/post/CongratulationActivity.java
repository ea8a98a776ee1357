/*
 * Shows the congratulation screen; its only action, the close button bound through ButterKnife,
 * finishes the activity.
 */
package com.belredex.allysian.ui.training.post;

import android.os.Bundle;

import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class CongratulationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulation);
    }

    @OnClick(R.id.btnClose)
    public void close(){
        finish();
    }
}
