/*
 * Base fragment for the sign-up screens that keeps its instance across configuration changes and,
 * once its view exists, loads the white-label branding color for the subclass. In onViewCreated it
 * builds a GetBrandingColor use case on a JobExecutor and UIThread and subscribes to it; each
 * emitted color goes to the abstract setBrandingColor. It also gives subclasses a short toast
 * helper and an online check that shows an error toast when there is no connection.
 */
package com.belredex.allysian.presentation.auth.newsignup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;

public abstract class ParentFragment extends Fragment {

    private GetBrandingColor getBrandingColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the same fragment object when the activity is recreated, so its fields are not
        // rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        // A new use case is built each time the view is created, so a recreated view fetches the
        // color again.
        getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                super.onNext(color);
                setBrandingColor(color);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Receives each color string emitted by GetBrandingColor; subclasses apply it to their own
     * views.
     */
    protected abstract void setBrandingColor(String color);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs the fragment to be attached, since it reads the connectivity service through
     * getActivity(). Returns true for an active network that is connected or connecting; with no
     * active network (null) or a disconnected one it shows the internet error toast and returns
     * false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        showToastMessage(getString(R.string.internet_connection_error));
        return false;
    }

}
