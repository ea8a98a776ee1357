package com.belredex.allysian.presentation.auth.newsignup;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;

import java.util.ArrayList;

/**
 * Base activity for the sign-up steps that wires a shared toolbar with a back arrow, a skip label
 * and five step dots used as a progress indicator. Subclasses call initToolbar after
 * setContentView. It looks up the views, sends back and skip taps to the OnBackListener that the
 * activity itself must implement, and asks a ToolbarActivityPresenter for the branding color,
 * which comes back through setBrandingColor. After that, showSkip, hideSkip, setStep, resetSteps
 * and hideSteps adjust the toolbar, and onDestroy releases the presenter.
 */
public abstract class ToolbarActivity extends ParentActivity implements ToolbarActivityView {

    private Toolbar toolbar;
    private ImageView toolbarNavigateBack;
    private TextView toolbarSkip;
    private ImageView iv_arrow_back;
    private TextView tv_skip;
    private View firstStep, secondStep, thirdStep, fourthStep, fifthStep;
    private ToolbarActivityPresenter presenter;
    /**
     * Holds the five step dots in order so that resetSteps can restyle them in one loop; it is
     * filled once in initToolbar.
     */
    private ArrayList<View> steps = new ArrayList<>(8);

    private OnBackListener onBackListener;

    protected void initToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbarNavigateBack = findViewById(R.id.iv_arrow_back);
        // The activity must implement OnBackListener, otherwise this cast throws
        // ClassCastException.
        this.onBackListener = (OnBackListener) this;
        this.toolbarNavigateBack.setOnClickListener(view -> {
            this.onBackListener.onBackClickEvent();
        });
        this.toolbar.setTitle("");

        firstStep = toolbar.findViewById(R.id.view_doted_first);
        secondStep = toolbar.findViewById(R.id.view_doted_second);
        thirdStep = toolbar.findViewById(R.id.view_doted_third);
        fourthStep = toolbar.findViewById(R.id.view_doted_fourth);
        fifthStep = toolbar.findViewById(R.id.view_doted_fifth);
        iv_arrow_back = toolbar.findViewById(R.id.iv_arrow_back);

        tv_skip = toolbar.findViewById(R.id.tv_skip);

        steps.add(firstStep);
        steps.add(secondStep);
        steps.add(thirdStep);
        steps.add(fourthStep);
        steps.add(fifthStep);

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());

        // The view is set before getBrandingColor is requested, because the presenter reports back
        // through this ToolbarActivityView.
        presenter = new ToolbarActivityPresenter(getBrandingColor);
        presenter.setView(this);
        presenter.getBrandingColor();
        // Installs the toolbar as the support action bar with the up arrow disabled; back
        // navigation goes through the custom iv_arrow_back click handler instead.
        configureToolbar();
    }

    /**
     * Skip taps go to onSkipClickEvent on the listener set in initToolbar, so initToolbar must run
     * first.
     */
    protected void showSkip() {
        toolbarSkip = toolbar.findViewById(R.id.tv_skip);
        toolbarSkip.setVisibility(View.VISIBLE);
        toolbarSkip.setOnClickListener(view -> {
            onBackListener.onSkipClickEvent();
        });
        configureToolbar();
    }

    protected void hideSkip() {
        toolbarSkip = findViewById(R.id.tv_skip);
        toolbarSkip.setVisibility(View.INVISIBLE);
        configureToolbar();
    }

    private void configureToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Fills the dot for steps 1 to 5 with the grey-filled background, and any other value changes
     * nothing. It only fills a dot, so callers run resetSteps first, as ChoseYourPlanetActivity
     * does before setStep(4).
     */
    protected void setStep(int step) {
        switch (step) {
            case 1:
                firstStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            case 2:
                secondStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            case 3:
                thirdStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            case 4:
                fourthStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;

            case 5:
                fifthStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            default:
                break;
        }
    }

    protected void hideSteps() {
        firstStep.setVisibility(View.GONE);
        secondStep.setVisibility(View.GONE);
        thirdStep.setVisibility(View.GONE);
        fourthStep.setVisibility(View.GONE);
        fifthStep.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Slides this screen out to the right after finishing, the reverse of the entry slide that
        // ChoseYourPlanetActivity plays.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void resetSteps() {
        for (View step : steps) {
            step.setBackgroundResource(R.drawable.background_circle_border_grey);
        }
    }

    /**
     * Tints the back arrow and the skip text with the branding color. Color.parseColor accepts
     * forms like "#RRGGBB" and throws IllegalArgumentException for strings it cannot parse. Both
     * views come from initToolbar, which must have run first.
     */
    @Override
    public void setBrandingColor(String color) {
        iv_arrow_back.setColorFilter(Color.parseColor(color));
        tv_skip.setTextColor(Color.parseColor(color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if initToolbar never ran, which is why it is checked here.
        if (presenter != null) presenter.destroy();
    }
}
