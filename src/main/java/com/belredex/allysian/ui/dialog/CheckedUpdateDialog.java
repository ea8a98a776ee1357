/*
 * Shows an update prompt as a frameless DialogFragment over a blurred view from the host. Settings
 * come from the arguments Bundle. onCreate reads them, onCreateView inflates the layout and
 * attaches the blur target, and onViewCreated picks the texts, so the arguments must be set before
 * the fragment is created. Every button reports to the UpdateDialogListener and then dismisses.
 * The listener must be given through setListener before any click, and before a required-update
 * dialog is destroyed, because both paths call it directly.
 */
package com.belredex.allysian.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class CheckedUpdateDialog extends DialogFragment {

    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tv_Content)
    TextView tv_Content;
    @BindView(R.id.tv_Go_To_Store)
    TextView tv_Go_To_Store;
    @BindView(R.id.blurringView)
    BlurringView blurringView;
    @BindView(R.id.ln_Alert)
    LinearLayout ln_Alert;
    @BindView(R.id.tv_Ignore)
    TextView tv_Ignore;
    @BindView(R.id.tv_Show)
    TextView tv_Show;

    private String current;
    private boolean alert;
    private boolean required;
    private int blurId;

    private UpdateDialogListener listener;

    public CheckedUpdateDialog() {
    }

    /**
     * The Bundle is attached only when non-null. onCreate reads its keys current_version,
     * alert_update, required_update and blur_id.
     */
    public static CheckedUpdateDialog newInstance(Bundle arg) {
        CheckedUpdateDialog fragment = new CheckedUpdateDialog();
        if (arg != null) {
            fragment.setArguments(arg);
        }
        return fragment;
    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog window is built, for STYLE_NO_FRAME and
        // the panel theme to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);
        Bundle arg = getArguments();
        if (arg != null) {
            current = arg.getString("current_version");
            // Bundle.getBoolean returns false for an absent key, so a Bundle without these flags
            // switches to neither variant and the layout keeps its own texts.
            alert = arg.getBoolean("alert_update");
            required = arg.getBoolean("required_update");
            blurId = arg.getInt("blur_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_check_update, container, false);
        ButterKnife.bind(this, view);

        // The view to blur is looked up in the host activity first and then in that activity's
        // parent, if it has one.
        View v = getActivity().findViewById(blurId);
        if (v == null && getActivity().getParent() != null) {
            v = getActivity().getParent().findViewById(blurId);
        }
        blurringView.setBlurredView(v);
        // invalidate asks the blurring view to redraw now that its source view has changed.
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_snooze_fragment));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // required takes precedence over alert. When both are true, only the required texts show
        // and the alert row is hidden. When only alert is set, the store button is hidden instead.
        if (required) {
            tv_Title.setText(R.string.title_update_required);
            tv_Content.setText(String.format(getResources().getString(R.string.message_require_update), current, "4.8.9"));
            ln_Alert.setVisibility(View.GONE);
        } else if (alert) {
            tv_Title.setText(R.string.title_update_current);
            tv_Content.setText(String.format(getResources().getString(R.string.message_current_update), getResources().getString(R.string.app_name), current));
            tv_Go_To_Store.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_Go_To_Store, R.id.tv_Ignore, R.id.tv_Show})
    public void onClick(View view) {
        // Go To Store only opens the store. Show opens it and also asks the host to close. Ignore
        // reports ignore. After any of them the dialog dismisses.
        switch (view.getId()) {
            case R.id.tv_Go_To_Store:
                listener.goToGooglePlay();
                break;
            case R.id.tv_Show:
                listener.goToGooglePlay();
                listener.close();
                break;
            case R.id.tv_Ignore:
                listener.ignore();
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        // A required-update dialog tells the host to close whenever it is destroyed, in addition
        // to any callback its buttons already sent. Clearing the listener afterwards drops the
        // fragment's reference to the host.
        if (required) {
            listener.close();
        }
        listener = null;
        super.onDestroy();
    }

    public interface UpdateDialogListener {
        void close();

        void goToGooglePlay();

        void ignore();
    }
}
