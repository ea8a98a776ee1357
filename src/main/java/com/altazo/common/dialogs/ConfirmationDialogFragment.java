/*
 * Shows a confirmation dialog with an optional title, an optional message and up to three buttons,
 * and reports the user's choice to a listener. A caller builds it with a newInstance factory,
 * which stores the strings and a caller-chosen id in the arguments. onCreate copies them into
 * fields, and onCreateDialog inflates the layout, hides panels whose text is empty and wires each
 * button that is shown. Every button click, cancel and dismiss ends in
 * OnConfirmationListener.onConfirmation with the id and a ResponseType. The vertical-button flag
 * must be set before onCreateDialog runs, while the listener is read only when each event fires.
 */
package com.altazo.common.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.DialogTitle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altazo.common.R;
import com.altazo.common.app.SupportAppDialogFragment;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.TextHelp;
import com.altazo.common.help.WidgetHelp;

public class ConfirmationDialogFragment extends SupportAppDialogFragment {
    /**
     * These argument keys and ID are written by newInstance and read back in onCreate, each one
     * into the matching field below.
     */
    public static final String DIALOG_TITLE = "DialogTitle";
    public static final String DIALOG_CONFIRMATION_STRING = "DialogConfirmationString";
    public static final String DIALOG_NEGATIVE_STRING = "DialogNegativeString";
    public static final String DIALOG_POSITIVE_STRING = "DialogPositiveString";
    public static final String DIALOG_NEUTRAL_STRING = "DialogNeutralString";

    public static final String ID = "id";

    private String title;
    private String confirmationString;
    private String negativeString;
    private String neutralString;
    private String positiveString;
    /**
     * A caller-chosen code passed back unchanged in every callback, so one listener can tell
     * several dialogs apart; it is 0 when not supplied.
     */
    private int id = 0;


    /**
     * ButterKnife fills these fields in onCreateDialog, so they are null until then.
     */
    @BindView(R.id.buttonPanel)
    LinearLayout buttonPanel;
    /**
     * button1 to button3 are used when useVerticalButtons is false and button4 to button6 when it
     * is true; by id, button1 is negative, button2 positive and button3 neutral.
     */
    @BindView(R.id.button1)
    Button button_negativeButton;
    @BindView(R.id.button3)
    Button button_neutralButton;
    @BindView(R.id.button2)
    Button button_positiveButton;
    @BindView(R.id.button4)
    Button button_negativeButtonVert;
    @BindView(R.id.button5)
    Button button_neutralButtonVert;
    @BindView(R.id.button6)
    Button button_positiveButtonVert;

    @BindView(R.id.custom)
    FrameLayout custom;
    @BindView(R.id.customPanel)
    FrameLayout customPanel;
    @BindView(R.id.messageBox)
    LinearLayout contentPanel;
    @BindView(R.id.textView_confirmationText)
    TextView textView_confirmationText;
    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;
    @BindView(R.id.topPanel)
    LinearLayout topPanel;
    @BindView(R.id.alertTitle)
    DialogTitle alertTitle;
    @BindView(R.id.icon)
    ImageView icon;
    /**
     * Read only inside onCreateDialog, so changing it after the dialog is built does not affect
     * the buttons already shown; one flag applies to all three buttons at once.
     */
    private boolean useVerticalButtons = false;
    public boolean isUseVerticalButtons() {
        return useVerticalButtons;
    }
    public void setUseVerticalButtons(boolean useVerticalButtons) {
        this.useVerticalButtons = useVerticalButtons;
    }


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.titleTemplate)
    LinearLayout titleTemplate;
    @BindView(R.id.topSpacer)
    LinearLayout topSpacer;
    @BindView(R.id.leftSpacer)
    LinearLayout leftSpacer;
    @BindView(R.id.rightSpacer)
    LinearLayout rightSpacer;
    @BindView(R.id.bottomSpacer)
    LinearLayout bottomSpacer;
    @BindView(R.id.titleDivider)
    ImageView titleDivider;
    @BindView(R.id.horizontalButtons)
    LinearLayout horizontalButtons;
    @BindView(R.id.verticalButtons)
    LinearLayout verticalButtons;



    public ConfirmationDialogFragment() {
        // TAG is a field of the base class, set here so that each instance carries this class's
        // simple name.
        TAG = ConfirmationDialogFragment.class.getSimpleName();
    }

    /**
     * Null or empty strings are allowed: an empty title or message hides its panel, and an empty
     * button string leaves that button unconfigured.
     */
    public static ConfirmationDialogFragment newInstance (String title, String message,
                                                          String positiveString,
                                                          String negativeString,
                                                          String neutralString,
                                                          int id) {
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE, title);
        args.putString(DIALOG_CONFIRMATION_STRING, message);
        args.putString(DIALOG_NEGATIVE_STRING, negativeString);
        args.putString(DIALOG_NEUTRAL_STRING, neutralString);
        args.putString(DIALOG_POSITIVE_STRING, positiveString);
        args.putInt(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public static ConfirmationDialogFragment newInstance(Context context, int title, int messageId,
                                                         int positiveResId,
                                                         int negativeResId,
                                                         int neutralResId, int id) {
        // -1 marks a resource as absent and maps to null; any other value must be a valid string
        // resource, or getString throws. For example, neutralResId = -1 gives a dialog with no
        // neutral button.
        String titleString = title!= -1 ? context.getString(title) : null;
        String message = messageId!= -1 ? context.getString(messageId) : null;
        String positiveString = positiveResId!= -1 ? context.getString(positiveResId) : null;
        String negativeString = negativeResId!= -1 ? context.getString(negativeResId) : null;
        String neutralString = neutralResId!= -1 ? context.getString(neutralResId) : null;
        return newInstance(titleString, message, positiveString, negativeString, neutralString, id);
    }

    public interface OnConfirmationListener {
        void onConfirmation(int id, ResponseType responseType, ConfirmationDialogFragment caller);
    }

    private Bundle data;
    public Bundle getData() {
        // Created lazily so callers can attach extras to the dialog without null checks.
        if (data == null) {
            data = new Bundle();
        }
        return data;
    }

    public void setData(Bundle data) {
        // Merges with putAll instead of replacing: incoming keys overwrite matching ones, and all
        // other keys stay.
        getData().putAll(data);
    }

    public void clearData() {
        getData().clear();
    }

    /**
     * Set only through setListener, because onAttach does not look one up from the host; onDetach
     * clears it so that later events are not delivered.
     */
    private OnConfirmationListener mListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    // The base fragment installs itself as the dialog's cancel and dismiss listener, so both
    // events are reported from these overrides. Back press or outside touch is reported as CANCEL.
    @Override
    public void onCancel(DialogInterface dialog) {
        // Android's cancel is followed by a dismiss, so on API 17 and above a listener receives
        // CANCEL and then DISMISS for the same back press.
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onConfirmation(id, ResponseType.CANCEL, ConfirmationDialogFragment.this);
        }
    }

    // DISMISS is reported only on API 17 and above. On older devices DISMISS is never reported.
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mListener != null) {
            mListener.onConfirmation(id, ResponseType.DISMISS, ConfirmationDialogFragment.this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because setContentView below attaches it to the dialog window;
        // binding here fills every @BindView field, so no view is touched before this line.
        View myview = getActivity().getLayoutInflater().inflate(R.layout.common_dialogfragment_confirmation_new, null, false);
        ButterKnife.bind(this, myview);
        boolean titleHasHtml = false;
        // A null or empty message hides the whole message box instead of showing a blank area.
        if (TextUtils.isEmpty(confirmationString)) {
            contentPanel.setVisibility(View.GONE);
        } else {
            contentPanel.setVisibility(View.VISIBLE);
            // TextHelp.containsHtml picks between Html.fromHtml and plain text; the same test is
            // applied to the title and to every button label.
            if(TextHelp.containsHtml(confirmationString)) {
                textView_confirmationText.setText(Html.fromHtml(confirmationString));
            } else {
                textView_confirmationText.setText(confirmationString);
            }
            // LinkMovementMethod makes links in the text respond to taps; without it, anchors
            // produced by Html.fromHtml would display but not open.
            textView_confirmationText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The base dialog is created only after the message view is filled, and the inflated view
        // then becomes its content.
        Dialog result = super.onCreateDialog(savedInstanceState);
        titleHasHtml = TextHelp.containsHtml(title);
        result.setContentView(myview);

        if (TextUtils.isEmpty(title) == true) {
            topPanel.setVisibility(View.GONE);
        } else {
            topPanel.setVisibility(View.VISIBLE);
            alertTitle.setText(titleHasHtml ? Html.fromHtml(title) : title);
            // The icon is hidden whenever a title is shown, and no path in this class makes it
            // visible.
            icon.setVisibility(View.GONE);
        }

        // Each of the three button blocks follows the same pattern: show the button panel, pick
        // the vertical or horizontal container by useVerticalButtons, set the label, and register
        // a click that reports the response and then dismisses. If all three strings are empty,
        // the button panel keeps the visibility the layout gives it.
        if (TextUtils.isEmpty(positiveString) == false) {
            buttonPanel.setVisibility(View.VISIBLE);
            boolean positiveHasHtml = TextHelp.containsHtml(positiveString);

            if(useVerticalButtons) {
                verticalButtons.setVisibility(View.VISIBLE);
                horizontalButtons.setVisibility(View.GONE);
                button_positiveButtonVert.setVisibility(View.VISIBLE);
                button_positiveButtonVert.setText(positiveHasHtml? Html.fromHtml(positiveString) :positiveString);
                button_positiveButtonVert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The choice is reported before dismiss(), so on API 17 and above the
                            // listener sees POSITIVE ahead of the DISMISS that dismiss() triggers.
                            mListener.onConfirmation(id, ResponseType.POSITIVE, ConfirmationDialogFragment.this);
                        }
                        ConfirmationDialogFragment.this.dismiss();
                    }
                });
            } else {
                verticalButtons.setVisibility(View.GONE);
                horizontalButtons.setVisibility(View.VISIBLE);
                button_positiveButton.setVisibility(View.VISIBLE);
                button_positiveButton.setText(positiveHasHtml? Html.fromHtml(positiveString) :positiveString);
                button_positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onConfirmation(id, ResponseType.POSITIVE, ConfirmationDialogFragment.this);
                        }
                        ConfirmationDialogFragment.this.dismiss();
                    }
                });
            }
        }
        // Negative follows the positive pattern; since every block reads the same flag, the
        // buttons never split between the two containers.
        if (TextUtils.isEmpty(negativeString) == false) {
            buttonPanel.setVisibility(View.VISIBLE);
            boolean negativeHasHtml = TextHelp.containsHtml(negativeString);
            if(useVerticalButtons) {
                verticalButtons.setVisibility(View.VISIBLE);
                horizontalButtons.setVisibility(View.GONE);
                button_negativeButtonVert.setVisibility(View.VISIBLE);
                button_negativeButtonVert.setText(negativeHasHtml ? Html.fromHtml(negativeString) : negativeString);
                button_negativeButtonVert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onConfirmation(id, ResponseType.NEGATIVE, ConfirmationDialogFragment.this);
                        }
                        ConfirmationDialogFragment.this.dismiss();
                    }
                });
            } else {
                verticalButtons.setVisibility(View.GONE);
                horizontalButtons.setVisibility(View.VISIBLE);
                button_negativeButton.setVisibility(View.VISIBLE);
                button_negativeButton.setText(negativeHasHtml ? Html.fromHtml(negativeString) : negativeString);
                button_negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onConfirmation(id, ResponseType.NEGATIVE, ConfirmationDialogFragment.this);
                        }
                        ConfirmationDialogFragment.this.dismiss();
                    }
                });
            }
        }
        // Neutral is configured last; any button whose string is empty keeps its layout visibility
        // and gets no click listener from this class.
        if (TextUtils.isEmpty(neutralString) == false) {
            buttonPanel.setVisibility(View.VISIBLE);
            boolean neutralHasHtml = TextHelp.containsHtml(neutralString);
            if(useVerticalButtons) {
                verticalButtons.setVisibility(View.VISIBLE);
                horizontalButtons.setVisibility(View.GONE);
                button_neutralButtonVert.setVisibility(View.VISIBLE);
                button_neutralButtonVert.setText(neutralHasHtml ? Html.fromHtml(neutralString) : neutralString);
                button_neutralButtonVert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onConfirmation(id, ResponseType.NEUTRAL, ConfirmationDialogFragment.this);
                        }
                        ConfirmationDialogFragment.this.dismiss();
                    }
                });
            } else {
                verticalButtons.setVisibility(View.GONE);
                horizontalButtons.setVisibility(View.VISIBLE);
                button_neutralButton.setVisibility(View.VISIBLE);
                button_neutralButton.setText(neutralHasHtml ? Html.fromHtml(neutralString) : neutralString);
                button_neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onConfirmation(id, ResponseType.NEUTRAL, ConfirmationDialogFragment.this);
                        }
                        ConfirmationDialogFragment.this.dismiss();
                    }
                });
            }
        }

        // The window starts non-focusable and copies the activity's system UI visibility before it
        // is shown, so it appears with the activity's system bar state; onShow below repeats the
        // copy and clears the flag, so the dialog ends up focusable.
        result.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        result.getWindow().getDecorView().setSystemUiVisibility(this.getActivity().getWindow().getDecorView().getSystemUiVisibility());

        result.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //close the soft keyboard
                WidgetHelp.closeKeyboard(getActivity(), true, false, true);

                // Any of these lookups can be null if the dialog was dismissed or the fragment
                // detached before onShow ran, so the handler stops at the first missing piece.
                Dialog myDialog = getDialog();
                if (myDialog == null)
                    return;
                Window window = myDialog.getWindow();
                if (window == null)
                    return;
                View decorView = window.getDecorView();
                if (decorView == null)
                    return;
                Activity activity = getActivity();
                if (activity == null || activity.getWindow()==null || activity.getWindow().getDecorView()==null)
                    return;
                // copy the activity's system UI flags, then make the dialog focusable again
                decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());

                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // updateViewLayout applies the window's current attributes, including the cleared
                // flag, to the decor view that the window manager already holds.
                WindowManager wm = (WindowManager) activity.getSystemService(Context
                        .WINDOW_SERVICE);
                // View.isAttachedToWindow exists only from API 19, so older versions call
                // updateViewLayout directly and catch the IllegalArgumentException the window
                // manager throws for a view it does not hold.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                    if(decorView.isAttachedToWindow()) {
                        wm.updateViewLayout(decorView, window.getAttributes());
                    }
                } else {
                    try {
                        wm.updateViewLayout(getDialog().getWindow().getDecorView(), getDialog().getWindow().getAttributes());
                    }catch (IllegalArgumentException iae){
                        iae.printStackTrace();
                    }
                }

            }
        });
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, so the fields that method reads are filled from the
        // arguments here; each field's current value is passed as the fallback.
        Bundle args = getArguments();
        title = BundleHelp.getString(args, DIALOG_TITLE, title);
        confirmationString = BundleHelp.getString(args, DIALOG_CONFIRMATION_STRING, confirmationString);
        negativeString = BundleHelp.getString(args, DIALOG_NEGATIVE_STRING, negativeString);
        positiveString = BundleHelp.getString(args, DIALOG_POSITIVE_STRING, positiveString);
        neutralString = BundleHelp.getString(args, DIALOG_NEUTRAL_STRING, neutralString);
        id = BundleHelp.getInt(args, ID, id);
    }

    public void setListener(OnConfirmationListener list) {
        // Can be called before or after the dialog is shown, since every event reads mListener
        // when it fires; passing null stops reporting.
        mListener = list;
    }
}
