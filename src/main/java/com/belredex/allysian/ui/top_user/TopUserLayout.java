/*
 * A home-screen block showing a four-column grid of top users, with a loading spinner, a title
 * taken from the shared info-items map, and a filter button. The filter button toggles: with tags
 * selected it clears them, drops the operator and calls the TopUserListener; otherwise it opens
 * tag selection. Selected tag ids and the operator flow to the adapter's "last user" cell and,
 * through onClick, to the full top-user screen. remove releases the adapter and clears the tag
 * list and map, which may be objects shared with other code.
 */
package com.belredex.allysian.ui.top_user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopUserLayout extends LinearLayout
        implements TopUserAdapter.UserLastListener {
    @BindView(R.id.rvTopUsers)
    RecyclerView rvTopUsers;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.txtTodayTop50)
    TextView txtTodayTop50;
    @BindView(R.id.ibTodayTop50)
    ImageButton ibTodayTop50;

    TopUserListener listener;

    private TopUserAdapter topUserAdapter;
    private ArrayList<Long> selectedTagIdsTopUser = new ArrayList<>();
    /**
     * Starts as "AND" and becomes null once the filter button clears the tags.
     */
    private String operatorUser = "AND";

    private HashMap<String, String> mapInfoItems;


    public interface TopUserListener {
        void resetTopUserFilter();
    }

    public TopUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void remove() {
        if (topUserAdapter != null) {
            topUserAdapter.remove();
        }

        topUserAdapter = null;

        if (selectedTagIdsTopUser != null) {
            selectedTagIdsTopUser.clear();
        }
        selectedTagIdsTopUser = null;

        // This map is the same object as HomeActivity.mapInfoItems, so clearing it here empties
        // that shared map too.
        if (mapInfoItems != null) {
            mapInfoItems.clear();
        }
        mapInfoItems = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because everything below uses the bound views.
        ButterKnife.bind(this);

        topUserAdapter = new TopUserAdapter(LayoutInflater.from(getContext()), R.layout.item_simple_user,
                this);
        // Called after the adapter exists so its updateMoreColor call is reached.
        setupBrandingColor();

        rvTopUsers.setAdapter(topUserAdapter);
        // Four columns. A fixed size means adapter changes do not resize the view, and with nested
        // scrolling off, scrolling is left to the enclosing container.
        rvTopUsers.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvTopUsers.setHasFixedSize(true);
        rvTopUsers.setNestedScrollingEnabled(false);

        // Requires HomeActivity.mapInfoItems to be set before this view inflates: a null map
        // throws here, and a missing key leaves the title empty.
        mapInfoItems = HomeActivity.mapInfoItems;
        String strTopUser = mapInfoItems.get("home_screen_feature_leaderboard");
        txtTodayTop50.setText(strTopUser);

    }

    public void setupBrandingColor() {
        WhiteLabelDataRepository whiteLabelDataSource = new WhiteLabelDataRepository(getContext());

        // The color arrives asynchronously in onNext rather than before this method returns.
        new GetBrandingColor(whiteLabelDataSource,
                new JobExecutor(), new UIThread()).execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String strSecondColorHex) {
                super.onNext(strSecondColorHex);
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException on anything it cannot parse.
                int secondColorHex = Color.parseColor(strSecondColorHex);

                ibTodayTop50.setColorFilter(secondColorHex);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        // Runs right after the lookup starts, not after onNext, so the "more" cell is refreshed
        // independently of this result.
        if (topUserAdapter != null) {
            topUserAdapter.updateMoreColor();
        }
    }

    public void setListener(TopUserListener listener) {
        this.listener = listener;
    }

    public void setSelectedTagIdsTopUser(ArrayList<Long> selectedTagIdsTopUser) {
        // Keeps the caller's list object, so later clear() calls in onClickTodayTop50 change the
        // caller's list too.
        this.selectedTagIdsTopUser = selectedTagIdsTopUser;
        // A non-empty list shows the activated filter icon; a null or empty list shows the plain
        // one.
        if (selectedTagIdsTopUser != null && selectedTagIdsTopUser.size() > 0) {
            ibTodayTop50.setImageResource(R.drawable.icn_recognitionwall_filter_activated);
        } else {
            ibTodayTop50.setImageResource(R.drawable.icn_recognitionwall_filter);
        }

        // Reads the adapter back from the RecyclerView, hands it the tags, then re-attaches the
        // same adapter.
        TopUserAdapter topUserAdapter = (TopUserAdapter) rvTopUsers.getAdapter();
        topUserAdapter.setIdTags(selectedTagIdsTopUser);
        rvTopUsers.setAdapter(topUserAdapter);
    }

    public void setOperatorUser(String operatorUser) {
        this.operatorUser = operatorUser;
    }

    @OnClick(R.id.ibTodayTop50)
    public void onClickTodayTop50() {
        // For example, with tags [3, 7] the list is cleared to [], the icon resets, the operator
        // becomes null and the listener is told to reset; with [] the tag picker opens instead.
        if (selectedTagIdsTopUser != null && selectedTagIdsTopUser.size() > 0) {
            selectedTagIdsTopUser.clear();
            setSelectedTagIdsTopUser(selectedTagIdsTopUser);
            setOperatorUser(null);
            if (listener != null) {
                listener.resetTopUserFilter();
            }
        } else {
            // The context is cast to Activity, so the layout must be inflated with an Activity
            // context.
            Navigator.openSelectingTags((Activity) getContext(), selectedTagIdsTopUser, operatorUser,
                    19, true);
        }
    }

    public void showTopUserUi(List<UserEntity> userEntities) {
        // showLoadingUi only shows the spinner; this call is what hides it again.
        pbLoading.setVisibility(GONE);
        rvTopUsers.setVisibility(VISIBLE);
        topUserAdapter.setDataSource(userEntities);
    }

    public void showLoadingUi() {
        pbLoading.setVisibility(VISIBLE);
    }

    @Override
    public void onClick() {
        // Called as the adapter's UserLastListener; passes the current tags and operator (null
        // after a clear) to the full top-user screen.
        Navigator.openTopUser(getContext(), selectedTagIdsTopUser, operatorUser);
    }
}
