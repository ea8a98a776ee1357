/*
 * Lets the user pick one of four content kinds and returns the choice to the calling activity.
 * Each button stores its own integer under CONTENT_KEY in one result intent, sets RESULT_OK and
 * closes the screen, so the caller reads a single value in its result callback.
 */
package com.belredex.allysian.ui.channel.post;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class AddContentTypeActivity extends BaseActivity {

    public static final String CONTENT_KEY = "CONTENT_KEY";

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_content_type);
        // Created once here, so the click handlers need onCreate to have run; the screen finishes
        // on the first pick, so the intent carries a single choice.
        intent = new Intent();
    }

    @OnClick(R.id.AddTitle)
    void onTitleClick() {
        // The caller tells the choices apart only by these integers: title 1002, subtitle 1005,
        // paragraph 1003, media 1001.
        intent.putExtra(CONTENT_KEY, 1002);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.AddSubTitle)
    void onSubTitleClick() {
        intent.putExtra(CONTENT_KEY, 1005);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.AddParagraph)
    void onParagraphClick() {
        intent.putExtra(CONTENT_KEY, 1003);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.AddMedia)
    void onMediaClick() {
        intent.putExtra(CONTENT_KEY, 1001);
        setResult(RESULT_OK, intent);
        finish();
    }
}
