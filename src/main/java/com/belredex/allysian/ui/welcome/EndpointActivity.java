/*
 * Lets the user pick a backend base URL from four preset labels, or type one, and hands it back to
 * the caller as an activity result. onCreate binds the views and fills the labels and the edit
 * field with preset strings. Each preset button copies its label's text into the edit field, and
 * the done button returns that field's text with RESULT_OK and closes. The edit field is the only
 * source of the returned value, so whatever the user last typed or copied is what is returned.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;

public class EndpointActivity extends AppCompatActivity {

    /**
     * Extra key under which performClick puts the chosen endpoint string in the result intent.
     */
    public static final String ENDPOINT_KEY = "current_endpoint";

    @BindView(R.id.prod_endpoint)
    AppCompatTextView prodEndpoint;
    @BindView(R.id.staging_endpoint)
    AppCompatTextView stagingEndpoint;
    @BindView(R.id.staging2_endpoint)
    AppCompatTextView staging2Endpoint;
    @BindView(R.id.dev_endpoint)
    AppCompatTextView devEndpoint;
    @BindView(R.id.custom_endpoint_edit_text)
    AppCompatEditText customEndpoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enpoint_layout);
        // Must come after setContentView so the annotated fields can be found; the setText calls
        // below would otherwise hit null fields.
        ButterKnife.bind(this);

        prodEndpoint.setText("https://api.backend.example/");
        stagingEndpoint.setText(" http://api.staging.backend.example/");
        staging2Endpoint.setText("http://api.staging.backend.example/");
        devEndpoint.setText(" http://api.staging.backend.example");
        // The edit field starts filled, so pressing done with no change still returns this preset
        // string.
        customEndpoint.setText(" http://api.staging.backend.example/");

    }

    @OnClick(R.id.prod_button)
    protected void prodCLick() {
        // Copies the label's displayed text, so the value returned is exactly what the label
        // shows.
        customEndpoint.setText(prodEndpoint.getText());
    }

    @OnClick(R.id.staging_button)
    protected void stageCLick() {
        customEndpoint.setText(stagingEndpoint.getText());
    }

    @OnClick(R.id.staging2_button)
    protected void stage2CLick() {
        customEndpoint.setText(staging2Endpoint.getText());
    }

    @OnClick(R.id.dev_button)
    protected void devCLick() {
        customEndpoint.setText(devEndpoint.getText());
    }


    @OnClick(R.id.perform_done)
    protected void performClick() {
        Intent intent = new Intent();
        // toString takes the text as it is at the moment of the click; nothing typed afterwards
        // reaches the caller.
        intent.putExtra(ENDPOINT_KEY, customEndpoint.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

}
