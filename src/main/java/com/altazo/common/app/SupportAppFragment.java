package com.altazo.common.app;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altazo.common.help.AppHelp;
import com.altazo.common.interfaces.IApiActivity;
import com.altazo.common.interfaces.IApiFragment;
import com.altazo.common.interfaces.IBaseFragment;
import com.altazo.sdk.services.LocationService;

/**
 * Base fragment of the SDK screens. Subclasses set {@link #TAG}, {@link #rLayout} (inflated by
 * the subclass through {@link #getLayoutR()}) and their options in the constructor, read their
 * arguments in {@link #processArgs(Bundle, Bundle)} and load data in {@link #onRefresh()}, which
 * runs once when the view is first created (after a location is known, when
 * {@link #waitForLocationServiceBeforeRefresh} is set). API loading states go to the host
 * activity when it shows them.
 */
public class SupportAppFragment extends Fragment implements IBaseFragment, IApiFragment {

    private static final long LOCATION_POLL_MILLIS = 500;
    private static final int LOCATION_POLL_MAX = 10;

    /**
     * Used in logs and API call tags; subclasses set their own.
     */
    public String TAG = SupportAppFragment.class.getSimpleName();

    /** The layout resource of this fragment. */
    protected int rLayout = 0;

    /** Whether the fragment has an options menu; applied in onCreate. */
    protected boolean setHasOptionsMenu = true;

    /** Whether the first refresh waits (up to five seconds) for a known location. */
    protected boolean waitForLocationServiceBeforeRefresh = true;

    private boolean mFirstRefreshDone = false;
    private int mLocationPolls = 0;

    private final Runnable mFirstRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded() || getView() == null) {
                return;
            }
            Location location = LocationService.getLastLocation();
            if (waitForLocationServiceBeforeRefresh && location == null && mLocationPolls < LOCATION_POLL_MAX) {
                mLocationPolls++;
                getHandler().postDelayed(this, LOCATION_POLL_MILLIS);
                return;
            }
            mFirstRefreshDone = true;
            onRefresh();
        }
    };

    public SupportAppActivity getAppActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof SupportAppActivity ? (SupportAppActivity) activity : null;
    }

    public int getLayoutR() {
        return rLayout;
    }

    public Handler getHandler() {
        return AppHelp.getHandler();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(setHasOptionsMenu);
        processArgs(savedInstanceState, getArguments());
    }

    /**
     * Reads the fragment's values; the saved state (may be null) wins over the arguments.
     */
    protected void processArgs(Bundle savedInstanceState, Bundle args) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mFirstRefreshDone) {
            mLocationPolls = 0;
            getHandler().removeCallbacks(mFirstRefreshRunnable);
            getHandler().post(mFirstRefreshRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        getHandler().removeCallbacks(mFirstRefreshRunnable);
        super.onDestroyView();
    }

    /**
     * Loads the fragment's data.
     */
    public void onRefresh() {
    }

    /**
     * A search of the host for the keyword.
     */
    public void onKeywordSearch(String keyword) {
    }

    /**
     * @return true when the fragment handled the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Finishes the host activity.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setLoaded(Boolean loaded) {
        setLoaded(loaded, null);
    }

    @Override
    public void setLoaded(Boolean loaded, String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof IApiActivity) {
            ((IApiActivity) activity).setLoaded(loaded, message);
        }
    }

    @Override
    public boolean onInvalidAccount() {
        FragmentActivity activity = getActivity();
        return activity instanceof IApiActivity && ((IApiActivity) activity).onInvalidAccount();
    }
}
