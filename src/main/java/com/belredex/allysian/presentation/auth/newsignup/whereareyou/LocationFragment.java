/*
 * Shows the location step's explanation text and map icon. A tap on the map icon calls the host's
 * nextLocationEvent, but only when isOnline reports a connection; LocationActivity answers with
 * its location dialog. The host is cast to onNextLocationEventListener in onCreate, so it must
 * implement that interface.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;

public class LocationFragment extends ParentFragment {

    @BindView(R.id.tv_content_where_are_you_03)
    TextView tv_content_where_are_you_03;

    @BindView(R.id.ic_second_map)
    ImageView ic_second_map;

    private onNextLocationEventListener onNextLocationEventListener;

    public static LocationFragment newInstance() {
        LocationFragment locationFragment = new LocationFragment();
        Bundle bundle = new Bundle();
        locationFragment.setArguments(bundle);
        return locationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the hosting activity does not implement
        // onNextLocationEventListener.
        onNextLocationEventListener = (onNextLocationEventListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_new_second, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.ic_second_map)
    void onButtonNextClick() {
        // Taps made while offline are ignored; isOnline comes from ParentFragment.
        if (isOnline()) {
            onNextLocationEventListener.nextLocationEvent();
        }
    }


    @Override
    protected void setBrandingColor(String branding) {

    }

    /**
     * The interface is package-private, so only hosts in this package, such as LocationActivity,
     * can implement it.
     */
    interface onNextLocationEventListener {
        void nextLocationEvent();
    }

}
