/*
 * Shows a frameless dialog of snooze choices whose background blurs the host activity's main
 * container under an overlay colour. onCreate picks the dialog style, then onCreateView inflates
 * the layout, binds the views and points the blurring view at that container. The close icon
 * dismisses the dialog.
 */
package com.belredex.allysian.ui.chat.snooze;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class SnoozeFragment extends DialogFragment {

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.blurringView)
    BlurringView blurringView;

    public static SnoozeFragment newInstance() {
        SnoozeFragment fragment = new SnoozeFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is set in onCreate, before the dialog is built, so the frameless panel theme
        // takes effect. Set later, it would not reach a dialog that already exists.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_snooze, container, false);
        // Binding must follow inflation: checkBox and blurringView stay null until here, and the
        // blurring setup below reads blurringView.
        ButterKnife.bind(this, view);

        // The view to blur is looked up in the parent activity's layout (or the host activity's
        // own layout when it has no parent), not in this fragment's own view.
        View superLayoutView = (getActivity().getParent() != null
                ? getActivity().getParent() : getActivity()).findViewById(R.id.mainContainer);
        blurringView.setBlurredView(superLayoutView);
        // Forces a redraw so the blurring view draws from the view it was just given.
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_snooze_fragment));

        return view;
    }

    @OnClick(R.id.layoutLateToday)
    public void tappedOnLateToday() {
    }

    @OnClick(R.id.layoutTomorrow)
    public void tappedOnTomorrow() {
    }

    @OnClick(R.id.layout7Day)
    public void tappedOn7Day() {
    }

    @OnClick(R.id.layout30Day)
    public void tappedOn30Day() {
    }

    @OnClick(R.id.layoutPickDate)
    public void tappedOnPickDate() {
    }

    @OnClick(R.id.layoutNextMsg)
    public void tappedOnNextMsg() {
    }

    @OnClick(R.id.imvClose)
    public void tappedOnClose() {
        // Reached through the close icon's click listener; dismiss() tears down this dialog
        // fragment.
        dismiss();
    }
}
