/*
 * Shows a modal dialog that collects one or more lines of free text and reports them to a
 * registered listener. A caller builds it with newInstance, which puts resolved strings, a list of
 * EditTextInput id/hint pairs and a caller-chosen dialog id into the argument bundle. onCreate
 * reads these back and seeds one EditTextOutput per input. onCreateDialog inflates the layout,
 * adds one EditText per input tagged with its id, and sets up only the buttons whose labels are
 * non-empty. Each button, a cancel and, on newer platforms, a dismiss report the dialog id, a
 * ResponseType and the current values gathered by getOutputs.
 */
package com.altazo.common.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.DialogTitle;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altazo.common.R;
import com.altazo.common.R2;
import com.altazo.common.app.SupportAppDialogFragment;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.TextHelp;
import com.altazo.common.help.WidgetHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditTextInputDialogFragment extends SupportAppDialogFragment {
	public static final String DIALOG_CONFIRMATION_STRING = "DialogConfirmationString";
	public static final String DIALOG_EDIT_TEXT_INPUT = "EditTextInput";
	public static final String DIALOG_NEGATIVE_STRING = "DialogNegativeString";
	public static final String DIALOG_NEUTRAL_STRING = "DialogNeutralString";
	public static final String DIALOG_POSITIVE_STRING = "DialogPositiveString";
	public static final String DIALOG_TITLE = "DialogTitle";
	public static final String ID = "id";
	@BindView(R2.id.alertTitle)  DialogTitle alertTitle;
	@BindView(R2.id.buttonPanel)LinearLayout buttonPanel;
	@BindView(R2.id.button2) Button button_negativeButton;
	@BindView(R2.id.button3) Button button_neutralButton;
	@BindView(R2.id.button1) Button button_positiveButton;
	@BindView(R2.id.contentPanel) LinearLayout contentPanel;

	@BindView(R2.id.custom) FrameLayout custom;

	@BindView(R2.id.customPanel) FrameLayout customPanel;

	@BindView(R2.id.icon) ImageView icon;


	@BindView(R2.id.parentPanel) LinearLayout parentPanel;

	@BindView(R2.id.layout_editTexts) LinearLayout layout_editTexts;
	@BindView(R2.id.leftSpacer) LinearLayout leftSpacer;

	@BindView(R2.id.rightSpacer) LinearLayout rightSpacer;


	@BindView(R2.id.scrollView) ScrollView scrollView;

	@BindView(R2.id.textView_confirmationText) TextView textView_confirmationText;

	@BindView(R2.id.title_template) LinearLayout titleTemplate;
	@BindView(R2.id.topPanel) LinearLayout topPanel;

	@BindView(R2.id.titleDivider) ImageView titleDivider;

	private String confirmationString;

	/**
	 * Views created in onCreateDialog, one per input and in input order; each carries its input id
	 * as a tag, which getOutputs uses to find the matching output.
	 */
	List<EditText> editTexts = new ArrayList<>();

	private ArrayList<EditTextInput> editTextInputs = new ArrayList<>();

	/**
	 * One entry per input, created with an empty value in onCreate and overwritten by getOutputs;
	 * the same list object is handed to the listener on every callback and re-sorted each time.
	 */
	private ArrayList<EditTextOutput> editTextOutputs = new ArrayList<>();
	/**
	 * Caller-chosen id echoed back in every callback, so one listener can tell several dialogs
	 * apart.
	 */
	private int id = 0;

	/**
	 * Not kept in the arguments, so a fragment rebuilt by the system has no listener until
	 * setListener is called again.
	 */
	private OnFragmentInteractionListener mListener;

	private String negativeString;

	private String neutralString;

	private String positiveString;

	private String title;

	public EditTextInputDialogFragment() {
		TAG = EditTextInputDialogFragment.class.getSimpleName();
	}

	/**
	 * Resolves each non-null resource id to a string right away with the given context, so the
	 * bundle holds text rather than ids. A null id leaves its key out, and onCreate then keeps
	 * that field null, which skips that button's setup. Example: passing null for
	 * neutralResourceId gives a dialog with at most positive and negative buttons.
	 */
	public static EditTextInputDialogFragment newInstance(Context context, Integer titleResourceId, Integer confirmationResourceId, ArrayList<EditTextInput> editTexts, Integer positiveResourceId, Integer negativeResourceId, Integer neutralResourceId, int id) {
		EditTextInputDialogFragment fragment = new EditTextInputDialogFragment();
		Bundle args = new Bundle();
		if (titleResourceId != null)
			args.putString(DIALOG_TITLE, context.getString(titleResourceId));
		if (confirmationResourceId != null)
			args.putString(DIALOG_CONFIRMATION_STRING, context.getString(confirmationResourceId));
		args.putParcelableArrayList(DIALOG_EDIT_TEXT_INPUT, editTexts);
		if (positiveResourceId != null)
			args.putString(DIALOG_POSITIVE_STRING, context.getString(positiveResourceId));
		if (negativeResourceId != null)
			args.putString(DIALOG_NEGATIVE_STRING, context.getString(negativeResourceId));
		if (neutralResourceId != null)
			args.putString(DIALOG_NEUTRAL_STRING, context.getString(neutralResourceId));
		args.putInt(ID, id);

		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Copies each EditText's current text into the output whose id equals the view's tag, then
	 * sorts the outputs by id. Example: inputs with ids 3 then 1 give views tagged 3 and 1; after
	 * typing a and b the list becomes (1,b),(3,a). With duplicate ids, each view writes into the
	 * first matching output only, so later duplicates keep their empty value.
	 */
	private List<EditTextOutput> getOutputs() {

		for (EditText editText : editTexts) {
			// This local id is the view's input id and shadows the dialog id field.
			int id = (int) editText.getTag();
			for (EditTextOutput output : editTextOutputs) {
				if (output.getId() == id) {
					output.setValue(editText.getText().toString());
					break;
				}
			}
		}

		Collections.sort(editTextOutputs, new EditTextOutput.EditTextOutputComparator());

		return editTextOutputs;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.common_dialogfragment_edittextinput_new, null, false);
		// Binding must happen before any annotated view field is touched below.
		ButterKnife.bind(this, dialogView);

		boolean confirmationContainsHtml = TextHelp.containsHtml(confirmationString);
		textView_confirmationText.setText(confirmationContainsHtml ? Html.fromHtml(confirmationString) : confirmationString);

        // Lets links in HTML confirmation text respond to taps.
        textView_confirmationText.setMovementMethod(LinkMovementMethod.getInstance());

		for (EditTextInput editTextInput : editTextInputs) {
			// Views are added in input order, so they appear top to bottom in that order whatever
			// their ids.
			EditText editText = new EditText(getActivity());
			editText.setHint(editTextInput.getHint());
			editText.setTag(editTextInput.getId());
			layout_editTexts.addView(editText);
			editTexts.add(editText);

		}


		// The base dialog is created only after the views are built, then given the inflated view
		// as its whole content.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		boolean titleContainsHtml = TextHelp.containsHtml(title);
		dialog.setContentView(dialogView);

		alertTitle.setText(titleContainsHtml ? Html.fromHtml(title) : title);

		icon.setVisibility(View.GONE);


		// Each button block runs only for a non-empty label; otherwise the button and the panel
		// keep the visibility the layout gives them.
		if (!TextUtils.isEmpty(positiveString)) {
			buttonPanel.setVisibility(View.VISIBLE);
			boolean containsHtml = TextHelp.containsHtml(positiveString);
			button_positiveButton.setVisibility(View.VISIBLE);
			button_positiveButton.setText((containsHtml ? Html.fromHtml(positiveString) : positiveString));
			button_positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The listener hears POSITIVE with the current values before dismiss runs, and
					// dismissing then leads on into onDismiss.
					if (EditTextInputDialogFragment.this.mListener != null)
						mListener.onConfirmation(id, ResponseType.POSITIVE, getOutputs(), EditTextInputDialogFragment.this);
					EditTextInputDialogFragment.this.dismiss();
				}
			});

		}

		if (!TextUtils.isEmpty(negativeString)) {
			buttonPanel.setVisibility(View.VISIBLE);
			boolean containsHtml = TextHelp.containsHtml(negativeString);
			button_negativeButton.setVisibility(View.VISIBLE);
			button_negativeButton.setText((containsHtml ? Html.fromHtml(negativeString) : negativeString));
			button_negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (EditTextInputDialogFragment.this.mListener != null)
						mListener.onConfirmation(id, ResponseType.NEGATIVE, getOutputs(), EditTextInputDialogFragment.this);
					EditTextInputDialogFragment.this.dismiss();
				}
			});
		}

		if (!TextUtils.isEmpty(neutralString)) {
			buttonPanel.setVisibility(View.VISIBLE);
			boolean containsHtml = TextHelp.containsHtml(neutralString);

			button_neutralButton.setVisibility(View.VISIBLE);
			button_neutralButton.setText((containsHtml ? Html.fromHtml(neutralString) : neutralString));
			button_neutralButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (EditTextInputDialogFragment.this.mListener != null)
						mListener.onConfirmation(id, ResponseType.NEUTRAL, getOutputs(), EditTextInputDialogFragment.this);
					EditTextInputDialogFragment.this.dismiss();
				}
			});
		}


		//Set the dialog to not focusable
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		//Set the dialog to immersive
		dialog.getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
		//Clear the not focusable flag from the window once shown
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Hides the keyboard, copies the activity's system UI visibility again so the
				// dialog stays immersive, clears the not-focusable flag so the EditTexts can take
				// input, then pushes the window's attributes to the window manager.
				WidgetHelp.closeKeyboard(EditTextInputDialogFragment.this.getActivity(), true, false, true);

				Dialog dialog = EditTextInputDialogFragment.this.getDialog();
				// Each null check returns early, leaving the window not focusable, if the fragment
				// has lost its dialog or activity by the time the show callback runs.
				if (dialog == null)
					return;

				Window window = dialog.getWindow();
				if (window == null)
					return;

				View decorView = window.getDecorView();
				if (decorView == null)
					return;

				Activity activity = EditTextInputDialogFragment.this.getActivity();
				if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null)
					return;

				decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());

				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				//Update the WindowManager with the new attributes
				WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
				// On KitKat and later the update happens only for a decor view that is attached;
				// before that, isAttachedToWindow is unavailable, so the call is made anyway and
				// an IllegalArgumentException from the window manager is caught and printed.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if (decorView.isAttachedToWindow() == true) {
						wm.updateViewLayout(decorView, dialog.getWindow().getAttributes());
					}
				} else {
					try {
						wm.updateViewLayout(((EditTextInputDialogFragment.this.getDialog().getWindow().getDecorView())), EditTextInputDialogFragment.this.getDialog().getWindow().getAttributes());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}

				}

			}
		});

		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// A cancel, such as a back press or a touch outside, reports CANCEL with whatever has been
		// typed so far.
		if (EditTextInputDialogFragment.this.mListener != null)
			mListener.onConfirmation(id, ResponseType.CANCEL, getOutputs(), EditTextInputDialogFragment.this);
		super.onCancel(dialogInterface);
	}

	// Every close reaches this method, so DISMISS is always the last response reported on
	// these versions.
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// The version check limits DISMISS reports to JELLY_BEAN_MR1 and later; on earlier
		// versions only button and cancel responses reach the listener.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && EditTextInputDialogFragment.this.mListener != null)
			mListener.onConfirmation(id, ResponseType.DISMISS, getOutputs(), EditTextInputDialogFragment.this);
		super.onDismiss(dialogInterface);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Arguments are read here, before onCreateDialog, so every field is set when the dialog is
		// built; each read passes the field's current value as the lookup's third argument.
		Bundle bundle = getArguments();
		title = BundleHelp.getString(bundle, DIALOG_TITLE, title);
		confirmationString = BundleHelp.getString(bundle, DIALOG_CONFIRMATION_STRING, confirmationString);
		negativeString = BundleHelp.getString(bundle, DIALOG_NEGATIVE_STRING, negativeString);
		positiveString = BundleHelp.getString(bundle, DIALOG_POSITIVE_STRING, positiveString);
		neutralString = BundleHelp.getString(bundle, DIALOG_NEUTRAL_STRING, neutralString);
		id = BundleHelp.getInt(bundle, ID, id);
		editTextInputs = BundleHelp.getParcelableArrayList(bundle, DIALOG_EDIT_TEXT_INPUT, editTextInputs);

		// Cleared before refilling so a repeated onCreate on the same instance does not double the
		// outputs; every input gets an output with an empty value, so getOutputs finds an entry
		// for each view's tag.
		editTextOutputs.clear();
		for (EditTextInput editTextInput : editTextInputs) {
			editTextOutputs.add(new EditTextOutput(editTextInput.getId(), ""));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// After detach, responses are dropped rather than sent to a listener tied to the old
		// activity.
		mListener = null;
	}


	public void setListener(OnFragmentInteractionListener listener) {
		this.mListener = listener;
	}


	/**
	 * Receives every response; editTextOutputs is the fragment's own list sorted by id, and dialog
	 * is this fragment.
	 */
	public interface OnFragmentInteractionListener {
		void onConfirmation(int id, ResponseType responseType, List<EditTextOutput> editTextOutputs, DialogFragment dialog);
	}

	/**
	 * Describes one text field: id links it to its output and to its view's tag, and hint is shown
	 * as placeholder text.
	 */
	public static class EditTextInput implements Parcelable {
		public EditTextInput(int id, String hint) {
			this.id = id;
			this.hint = hint;
		}

		/**
		 * With a null context the hint stays null, so the field shows no hint.
		 */
		public EditTextInput(Context context, int id, int hint_resource) {
			this.id = id;
			if (context != null)
				this.hint = context.getString(hint_resource);
		}

		protected EditTextInput(Parcel in) {
			id = in.readInt();
			hint = in.readString();
		}

		public static final Creator<EditTextInput> CREATOR = new Creator<EditTextInput>() {
			@Override
			public EditTextInput createFromParcel(Parcel in) {
				return new EditTextInput(in);
			}

			@Override
			public EditTextInput[] newArray(int size) {
				return new EditTextInput[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Field order here must match the Parcel constructor: id first, then hint.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeString(hint);

		}

		public String getHint() {

			return hint;
		}

		public int getId() {
			return id;
		}

		@Override
		public int hashCode() {
			// Example: id 2 with a null hint hashes to 31*2+0 = 62.
			int result = id;
			result = 31 * result + (hint != null ? hint.hashCode() : 0);
			return result;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof EditTextInput)) return false;

			EditTextInput that = (EditTextInput) o;

			if (id != that.id) return false;
			// True when both hints are null or both are equal strings.
			return !(hint != null ? !hint.equals(that.hint) : that.hint != null);

		}

		private int id;
		private String hint;
	}

	/**
	 * Holds the text typed into the field with the same id; value stays the empty string until
	 * getOutputs fills it.
	 */
	public static class EditTextOutput implements Parcelable {

		protected EditTextOutput(Parcel in) {
			id = in.readInt();
			value = in.readString();
		}

		public EditTextOutput(int id, String value) {
			this.id = id;
			this.value = value;
		}

		public int getId() {
			return id;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public static class EditTextOutputComparator implements Comparator<EditTextOutput> {

			@Override
			public int compare(EditTextOutput left, EditTextOutput right) {
				// Compares through Integer rather than by subtraction, so ids of opposite sign
				// that are far apart cannot overflow into the wrong order.
				return Integer.valueOf(left.getId()).compareTo(right.getId());
			}
		}

		public static final Creator<EditTextOutput> CREATOR = new Creator<EditTextOutput>() {
			@Override
			public EditTextOutput createFromParcel(Parcel in) {
				return new EditTextOutput(in);
			}

			@Override
			public EditTextOutput[] newArray(int size) {
				return new EditTextOutput[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Written in the same order the Parcel constructor reads them: id, then value.
			dest.writeInt(id);
			dest.writeString(value);

		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof EditTextOutput)) return false;

			EditTextOutput that = (EditTextOutput) o;

			if (id != that.id) return false;
			return !(value != null ? !value.equals(that.value) : that.value != null);

		}

		@Override
		public int hashCode() {
			int result = id;
			result = 31 * result + (value != null ? value.hashCode() : 0);
			return result;
		}

		private int id;
		private String value;
	}


}
