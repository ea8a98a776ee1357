/*
 * A connection-list screen that picks its own layout and turns off the options menu in the
 * constructor. After the parent builds the view, it binds a back button and a next button through
 * ButterKnife. Back goes to the inherited back handling, and next goes to the inherited
 * select-and-finish step.
 */
package com.altazo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altazo.common.fragments.ConnectionListFragment;
import com.skylab.newage2.R;

public class ConnectionListSkylabFragment extends ConnectionListFragment {

    public ConnectionListSkylabFragment() {
        rLayout = R.layout.connection_list_skylab_fragment;
        setHasOptionsMenu = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs only when the parent returned a view. With a null view, neither button gets
        // a click handler.
        if (v != null) {
            ButterKnife.bind(this, v);
        }
        return v;
    }

    @OnClick(R.id.btn_back)
    public void onCloseClicked() {
        onBackPressed();
    }

    @OnClick(R.id.btn_next)
    public void onDoneClicked() {
        setSelectionAndFinishWithResult();
    }
}
