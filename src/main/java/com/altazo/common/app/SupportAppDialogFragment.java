/*
 * A dialog fragment base that keeps three flags: retain instance, cancel with back, and cancel
 * with touch outside. onCreate reads each flag from the arguments and then from saved state keyed
 * by TAG, onCreateView applies them to the dialog, and onSaveInstanceState writes them back.
 * onCreateDialog builds a dialog that forwards back presses to the activity and copies the
 * activity's system UI flags, staying unfocusable until it is shown. The show overrides set
 * isShown before showing, and dismiss, dismissAllowingStateLoss and onCancel clear it.
 */
package com.altazo.common.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.altazo.common.help.BundleHelp;
import com.altazo.common.interfaces.IAppDialogFragment;
import com.altazo.sdk.helpers.LogCat;

public class SupportAppDialogFragment extends AppCompatDialogFragment implements IAppDialogFragment {

	/**
	 * Argument keys; saved state uses the same keys prefixed by TAG, so a TAG of "Pick" saves
	 * "PickSS_setRetainInstance".
	 */
	public static final String SET_RETAIN_INSTANCE = "SS_setRetainInstance";
	public static final String SET_CANCELABLE_W_BACK = "SS_setCancelableWBack";
	public static final String SET_CANCELABLE_W_TOUCH_OUTSIDE = "SS_setCancelableWTouchOutside";

	/**
	 * TAG name used in logging should be unique, define this in inherited class and do not change after sharing this dialog.
	 * Particularly important if retaining instance.
	 */
	public String TAG = SupportAppFragment.class.getSimpleName();
	protected boolean isShown = false;
	
	protected boolean mCancelableWBack = true;
	protected boolean mCancelableWTouchOutside = true;
	/**
	 * Defaults used when neither the arguments nor the saved state hold a value.
	 */
	protected boolean setRetainInstance = false;
	
	@Override
	public SupportAppActivity getAppActivity() {
		// Returns null when the fragment is detached (getActivity is null, so instanceof fails) or
		// when the host is another activity type.
		if (getActivity() instanceof SupportAppActivity) {
			return (SupportAppActivity) getActivity();
		}
		else {
			return null;
		}
	}
	
	public boolean isShown() {
		return isShown;
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//passes the back press on to the activity as well
		AppCompatDialog backPressDialog = new AppCompatDialog(getContext(), getTheme()) {
			// Runs the dialog's own back handling first, then calls the host activity's
			// onBackPressed too, so one back press reaches both.
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				FragmentActivity activity = getActivity();
				if (activity != null)
					activity.onBackPressed();
			}
		};

		//dialog stays not focusable until it is shown
		backPressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

		//Force UI flags from activity to propagate to dialog
		backPressDialog.getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());

		// Once shown, copies the activity's UI flags again, clears FLAG_NOT_FOCUSABLE and pushes
		// the window attributes to the window manager so the cleared flag takes effect; each null
		// check returns early and leaves the dialog unfocusable.
		backPressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@SuppressLint("InlinedApi")
			@Override
			public void onShow(DialogInterface dialog) {
				Dialog dialogShown = getDialog();
				if (dialogShown == null) {
					return;
				}
				Window window = dialogShown.getWindow();
				if (window == null) {
					return;
				}
				View decorView = window.getDecorView();
				if (decorView == null) {
					return;
				}
				Activity activity = getActivity();
				if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
					//Force UI flags from activity to propagate to dialog
					decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
					window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					//re-apply the window attributes now that the flag is cleared
					WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
					// From KitKat on, isAttachedToWindow guards the update; on older versions the
					// call is attempted and an IllegalArgumentException is caught and printed.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						if (decorView.isAttachedToWindow()) {
							windowManager.updateViewLayout(decorView, window.getAttributes());
						}
					} else {
						try {
							windowManager.updateViewLayout(getDialog().getWindow().getDecorView(), getDialog().getWindow().getAttributes());
						}
						catch(IllegalArgumentException e) {
							e.printStackTrace();
						}
					}

				}
			}
		});
		return backPressDialog;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Applies the flags merged in onCreate, which runs before onCreateView.
		setRetainInstance(setRetainInstance);
		// This goes through the overridden setCancelable, which also sets mCancelableWTouchOutside
		// to the same value, so the touch-outside value is kept and restored afterwards.
		boolean cancelableWTouchOutside = mCancelableWTouchOutside;
		setCancelable(mCancelableWBack);
		mCancelableWTouchOutside = cancelableWTouchOutside;
		//setting cancelable will automatically set it here but just in case they overwrote which is possible
		getDialog().setCanceledOnTouchOutside(mCancelableWTouchOutside);

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isHidden();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			// Set before super.show, so isShown is already true if that call throws and the
			// exception is caught below.
			isShown = true;
			super.show(manager, tag);
		}
		catch(Exception e) {
			LogCat.w(TAG, "Exception raised in DialogFragment show method.", e);
		}
	}
	
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		try {
			isShown = true;
			return super.show(transaction, tag);
		}
		catch(Exception e) {
			LogCat.w(TAG, "Exception raised in DialogFragment show method.", e);
		}

		// Reached only when super.show throws; otherwise the value from super.show is returned.
		return -1;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		isShown = false;
	}
	
	@Override
	public void dismissAllowingStateLoss() {
		super.dismissAllowingStateLoss();
		isShown = false;
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog) {
		super.onCancel(dialog);
		isShown = false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs first so the warning is logged before any TAG-keyed state is read.
		tagCheck();
		super.onCreate(savedInstanceState);
		// Each flag is read twice: the argument value replaces the field default, then the
		// TAG-prefixed saved value replaces that, so after recreation the saved value wins.
		// Example: argument false and saved true give true.
		setRetainInstance = BundleHelp.getBool(getArguments(), SET_RETAIN_INSTANCE, setRetainInstance);
		setRetainInstance = BundleHelp.getBool(savedInstanceState, TAG + SET_RETAIN_INSTANCE, setRetainInstance);

		mCancelableWBack = BundleHelp.getBool(getArguments(), SET_CANCELABLE_W_BACK, mCancelableWBack);
		mCancelableWBack = BundleHelp.getBool(savedInstanceState, TAG + SET_CANCELABLE_W_BACK, mCancelableWBack);

		mCancelableWTouchOutside = BundleHelp.getBool(getArguments(), SET_CANCELABLE_W_TOUCH_OUTSIDE, mCancelableWTouchOutside);
		mCancelableWTouchOutside = BundleHelp.getBool(savedInstanceState, TAG + SET_CANCELABLE_W_TOUCH_OUTSIDE, mCancelableWTouchOutside);
	}
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys carry the TAG prefix so onCreate can read them back; a TAG that differs between
		// save and restore finds no saved values and falls back to the arguments.
		outState.putBoolean(TAG + SET_RETAIN_INSTANCE, setRetainInstance);
		outState.putBoolean(TAG + SET_CANCELABLE_W_BACK, mCancelableWBack);
		outState.putBoolean(TAG + SET_CANCELABLE_W_TOUCH_OUTSIDE, mCancelableWTouchOutside);
	}

	@Override
	public void onDestroyView() {
		// Clear the dismiss message of a retained dialog
		Dialog dialog = getDialog();
		// Only a retained dialog has its dismiss message cleared before the view is destroyed.
		if (dialog != null && getRetainInstance()) {
			dialog.setDismissMessage(null);
		}
		super.onDestroyView();
	}

	// checks for a unique TAG value
	public void tagCheck() {
		// Compares with SupportAppFragment's simple name, the default given to TAG, so only
		// subclasses keeping that default are warned.
		if (TAG.equals(SupportAppFragment.class.getSimpleName())) {
			LogCat.w(TAG, getClass().getSimpleName() + " must set TAG to something unique in constructor.");
		}
	}
	
	@Override
	public void setCancelable(boolean cancelable) {
		// Sets both flags to one value, overwriting any earlier touch-outside choice; onCreateView
		// saves and restores that value around its own call.
		super.setCancelable(cancelable);
		mCancelableWBack = cancelable;
		mCancelableWTouchOutside = cancelable;
	}

	@Override
	public boolean onBackPressed() { return false; }
}
