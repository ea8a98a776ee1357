/*
 * Shows a screen while a user's email address awaits verification. It reads the address and
 * verification type from its Intent and hands them to an injected presenter. The screen offers
 * three actions: open an email app, resend the message, or go back, which logs the user out. The
 * presenter reports back through three view callbacks, each of which sets a result code and closes
 * the screen.
 */
package com.belredex.allysian.ui.verification_email;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.ui.verification_email.presenter.IVerificationEmailPresenter;

import javax.inject.Inject;

public class VerificationEmailActivity extends BaseActivity implements IVerificationEmailView {

    public static final String USER_MAIL_KEY = "user_email";
    public static final String VERIFICATION_TYPE_KEY = "verification_type";

    @Inject
    protected IVerificationEmailPresenter presenter;

    @Inject
    UserLogOut userLogOut;

    @BindView(R.id.verification_copy_tv)
    protected AppCompatTextView sendToEmailTextView;

    @BindView(R.id.ic_email_btn)
    protected Button openEmailAppButton;

    @BindView(R.id.iv_arrow_back)
    protected ImageView backButton;

    private String email;
    private String verificationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must happen before presenter is used a few lines below.
        SkylabApplication.getAppComponent().getVerificationEmailComponent().inject(this);

        setContentView(R.layout.activity_verification_email);
        ButterKnife.bind(this);

        // Either extra may be absent, which leaves a null passed to the presenter and into the
        // copy text.
        email = getIntent().getStringExtra(USER_MAIL_KEY);
        verificationType = getIntent().getStringExtra(VERIFICATION_TYPE_KEY);

        // Email and type are set before bindView, so the presenter already has them when it
        // receives the view.
        presenter.setEmail(email);
        presenter.setType(verificationType);

        presenter.bindView(this);

        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());

        setupUI(whiteLabelRepository);
    }

    private void setupUI(WhiteLabelRepository whiteLabelRepository) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        sendToEmailTextView.setTypeface(typeface);
        // The string resource is formatted with the email and parsed as HTML, so markup in the
        // resource shows as styled text.
        sendToEmailTextView.setText(Html.fromHtml(getString(R.string.email_verification_copy, email)));

        // The branding color is applied only when non-empty. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        whiteLabelRepository.getBrandingColor()
                .subscribe(color -> {
                    if (!TextUtils.isEmpty(color)) {
                        openEmailAppButton.setBackgroundColor(Color.parseColor(color));
                        backButton.setColorFilter(Color.parseColor(color));
                    }
                });
    }

    @OnClick(R.id.iv_arrow_back)
    void backButton() {
        // Going back ends the session: the presenter is stopped and the user is logged out.
        // presenter.destroy runs again later in onDestroy.
        presenter.destroy();
        userLogOut.logOutUser();
    }

    @OnClick(R.id.ic_email_btn)
    void emailClick() {
        // Opens the device's email app; startActivity throws ActivityNotFoundException when no app
        // matches.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        startActivity(intent);
    }

    @OnClick(R.id.resend_email)
    void resendEmailClick() {
        presenter.resendEmail(email);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setResultVerify() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteSuccess() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void errorRequest() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
