package com.altazo.common.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.altazo.common.R;
import com.altazo.common.app.SupportAppDialogFragment;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.TextHelp;

import java.util.ArrayList;

/**
 * A dialog listing choices to pick, with up to three buttons. The choice mode sets the row kind:
 * {@link #CHOICE_MODE_SINGLE} (radio buttons, one pick), {@link #CHOICE_MODE_MULTIPLE} (check boxes)
 * or {@link #CHOICE_MODE_MULTIPLE_SWITCH} (switches). The listener hears exactly once how the
 * dialog was answered, with the picked choices in list order.
 */
public class ListChoiceSelectDialogFragment extends SupportAppDialogFragment {
    public static final String CHOICE_MODE_SINGLE = "SingleChoice";
    public static final String CHOICE_MODE_MULTIPLE = "MultipleChoice";
    public static final String CHOICE_MODE_MULTIPLE_SWITCH = "MultipleChoiceSwitch";

    public static final String ARG_TITLE = "ListChoiceTitle";
    public static final String ARG_POSITIVE = "ListChoicePositive";
    public static final String ARG_NEGATIVE = "ListChoiceNegative";
    public static final String ARG_NEUTRAL = "ListChoiceNeutral";
    public static final String ARG_CHOICES = "ListChoiceChoices";
    public static final String ARG_CHOICE_MODE = "ListChoiceMode";
    public static final String ARG_REQUEST_CODE = "ListChoiceRequestCode";
    private static final String SS_SELECTED_IDS = "ListChoiceSelectedIds";

    public interface OnListChoiceSelectListener {
        void onListChoiceSelected(int requestCode, ResponseType type, ArrayList<Choice> selectedChoices, Bundle args);
    }

    private String mTitle;
    private String mPositive;
    private String mNegative;
    private String mNeutral;
    private ArrayList<Choice> mChoices = new ArrayList<>();
    private String mChoiceMode = CHOICE_MODE_SINGLE;
    private int mRequestCode;
    private final ArrayList<Integer> mSelectedIds = new ArrayList<>();
    private boolean mResponded = false;
    private OnListChoiceSelectListener mListener;

    public ListChoiceSelectDialogFragment() {
        TAG = ListChoiceSelectDialogFragment.class.getSimpleName();
    }

    public static ListChoiceSelectDialogFragment newInstance(String title, String positive, String negative, String neutral,
                                                             ArrayList<Choice> choices, String choiceMode, int requestCode) {
        ListChoiceSelectDialogFragment fragment = new ListChoiceSelectDialogFragment();
        fragment.setArguments(BundleHelp.build()
                .putString(ARG_TITLE, title)
                .putString(ARG_POSITIVE, positive)
                .putString(ARG_NEGATIVE, negative)
                .putString(ARG_NEUTRAL, neutral)
                .putParcelableArrayList(ARG_CHOICES, choices)
                .putString(ARG_CHOICE_MODE, choiceMode)
                .putInt(ARG_REQUEST_CODE, requestCode)
                .getBundle());
        return fragment;
    }

    /**
     * Not kept across recreation; set it again after the fragment is recreated.
     */
    public void setListener(OnListChoiceSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mTitle = BundleHelp.getString(args, ARG_TITLE, null);
        mPositive = BundleHelp.getString(args, ARG_POSITIVE, null);
        mNegative = BundleHelp.getString(args, ARG_NEGATIVE, null);
        mNeutral = BundleHelp.getString(args, ARG_NEUTRAL, null);
        mChoices = BundleHelp.getParcelableArrayList(args, ARG_CHOICES, mChoices);
        mChoiceMode = BundleHelp.getString(args, ARG_CHOICE_MODE, CHOICE_MODE_SINGLE);
        mRequestCode = BundleHelp.getInt(args, ARG_REQUEST_CODE, 0);
        mSelectedIds.clear();
        if (savedInstanceState != null && savedInstanceState.getIntegerArrayList(SS_SELECTED_IDS) != null) {
            mSelectedIds.addAll(savedInstanceState.getIntegerArrayList(SS_SELECTED_IDS));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList(SS_SELECTED_IDS, new ArrayList<>(mSelectedIds));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.common_dialogfragment_list_choice, null, false);
        TextView title = view.findViewById(R.id.common_list_choice_title);
        LinearLayout items = view.findViewById(R.id.common_list_choice_items);

        if (TextUtils.isEmpty(mTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(TextHelp.containsHtml(mTitle) ? Html.fromHtml(mTitle) : mTitle);
        }

        if (CHOICE_MODE_SINGLE.equals(mChoiceMode)) {
            RadioGroup group = new RadioGroup(getActivity());
            group.setOrientation(RadioGroup.VERTICAL);
            for (final Choice choice : mChoices) {
                RadioButton row = new RadioButton(getActivity());
                row.setId(View.generateViewId());
                row.setText(choice.getText());
                row.setChecked(mSelectedIds.contains(choice.getId()));
                row.setOnCheckedChangeListener(selectionListener(choice));
                group.addView(row, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            items.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            boolean switches = CHOICE_MODE_MULTIPLE_SWITCH.equals(mChoiceMode);
            for (final Choice choice : mChoices) {
                CompoundButton row = switches ? new SwitchCompat(getActivity()) : new AppCompatCheckBox(getActivity());
                row.setText(choice.getText());
                row.setChecked(mSelectedIds.contains(choice.getId()));
                row.setOnCheckedChangeListener(selectionListener(choice));
                items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        setupButton((Button) view.findViewById(R.id.common_list_choice_positive), mPositive, ResponseType.POSITIVE);
        setupButton((Button) view.findViewById(R.id.common_list_choice_negative), mNegative, ResponseType.NEGATIVE);
        setupButton((Button) view.findViewById(R.id.common_list_choice_neutral), mNeutral, ResponseType.NEUTRAL);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(view);
        return dialog;
    }

    private CompoundButton.OnCheckedChangeListener selectionListener(final Choice choice) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Integer id = choice.getId();
                if (isChecked) {
                    if (CHOICE_MODE_SINGLE.equals(mChoiceMode)) {
                        mSelectedIds.clear();
                    }
                    if (!mSelectedIds.contains(id)) {
                        mSelectedIds.add(id);
                    }
                } else {
                    mSelectedIds.remove(id);
                }
            }
        };
    }

    private void setupButton(Button button, String text, final ResponseType type) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(TextHelp.containsHtml(text) ? Html.fromHtml(text) : text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                respond(type);
                dismiss();
            }
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        respond(ResponseType.CANCEL);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        respond(ResponseType.DISMISS);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The picked choices, in the order of the list.
     */
    private ArrayList<Choice> getSelectedChoices() {
        ArrayList<Choice> selected = new ArrayList<>();
        for (Choice choice : mChoices) {
            if (mSelectedIds.contains(choice.getId())) {
                selected.add(choice);
            }
        }
        return selected;
    }

    private void respond(ResponseType type) {
        if (mResponded) {
            return;
        }
        mResponded = true;
        if (mListener != null) {
            mListener.onListChoiceSelected(mRequestCode, type, getSelectedChoices(), getArguments());
        }
    }

    /**
     * One row of the list: an id given back to the listener and the text shown.
     */
    public static class Choice implements Parcelable {
        private final int id;
        private final String text;

        public Choice(int id, String text) {
            this.id = id;
            this.text = text;
        }

        protected Choice(Parcel in) {
            id = in.readInt();
            text = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(text);
        }

        public static final Creator<Choice> CREATOR = new Creator<Choice>() {
            @Override
            public Choice createFromParcel(Parcel in) {
                return new Choice(in);
            }

            @Override
            public Choice[] newArray(int size) {
                return new Choice[size];
            }
        };
    }
}
