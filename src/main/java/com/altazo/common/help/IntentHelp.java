package com.altazo.common.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.altazo.sdk.helpers.LogCat;

/**
 * Builds an Intent and starts it from whatever the caller has: a fragment, an activity or any
 * context. {@code IntentHelp.build(context, Target.class).setExtras(b).startActivity();}
 * {@code build()} with no target gives a bare Intent, for example a result intent.
 */
public class IntentHelp {
    private static final String TAG = IntentHelp.class.getSimpleName();

    protected final Intent mIntent;
    protected final Context mContext;
    protected final Activity mActivity;
    protected final Fragment mFragment;
    protected boolean mFinish = false;

    protected IntentHelp(Context context, Activity activity, Fragment fragment, Class<?> target) {
        mActivity = activity;
        mFragment = fragment;
        if (context == null) {
            if (activity != null) {
                context = activity;
            } else if (fragment != null && fragment.getContext() != null) {
                context = fragment.getContext();
            } else {
                context = AppHelp.get();
            }
        }
        mContext = context;
        mIntent = target != null && context != null ? new Intent(context, target) : new Intent();
    }

    public static IntentAction build() {
        return new IntentAction(null, null, null, null);
    }

    /**
     * Started from the application context (as a new task).
     */
    public static IntentAction build(Class<?> target) {
        return new IntentAction(null, null, null, target);
    }

    public static IntentAction build(Context context, Class<?> target) {
        return new IntentAction(context, context instanceof Activity ? (Activity) context : null, null, target);
    }

    /**
     * Results of startActivityForResult come back to the fragment.
     */
    public static IntentAction build(Fragment fragment, Class<?> target) {
        return new IntentAction(null, null, fragment, target);
    }

    /**
     * Results come back to the fragment when it is given, otherwise to the activity.
     */
    public static IntentAction build(Activity activity, Fragment fragment, Class<?> target) {
        return new IntentAction(null, activity, fragment, target);
    }

    public Intent getIntent() {
        return mIntent;
    }

    /**
     * The fluent part of the builder.
     */
    public static class IntentAction extends IntentHelp {

        protected IntentAction(Context context, Activity activity, Fragment fragment, Class<?> target) {
            super(context, activity, fragment, target);
        }

        /**
         * Adds the bundle's values to the intent extras; null is ignored.
         */
        public IntentAction setExtras(Bundle extras) {
            if (extras != null) {
                mIntent.putExtras(extras);
            }
            return this;
        }

        /**
         * Finish the starting activity once the new one has been started.
         */
        public IntentAction setFinish(boolean finish) {
            mFinish = finish;
            return this;
        }

        public IntentAction setStartNewTask() {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return this;
        }

        /**
         * Clears the existing task; used with {@link #setStartNewTask()}.
         */
        public IntentAction setClearOldTask() {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return this;
        }

        public void startActivity() {
            if (mFragment != null && mFragment.isAdded()) {
                mFragment.startActivity(mIntent);
            } else if (mActivity != null) {
                mActivity.startActivity(mIntent);
            } else if (mContext != null) {
                if (!(mContext instanceof Activity)) {
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(mIntent);
            } else {
                LogCat.w(TAG, "No context to start " + mIntent);
                return;
            }
            finishIfRequested();
        }

        /**
         * Without a fragment or an activity there is nobody to receive the result, so the intent
         * is started as a new task.
         */
        public void startActivityForResult(int requestCode) {
            if (mFragment != null && mFragment.isAdded()) {
                mFragment.startActivityForResult(mIntent, requestCode);
            } else if (mActivity != null) {
                mActivity.startActivityForResult(mIntent, requestCode);
            } else if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(mIntent, requestCode);
            } else {
                startActivity();
                return;
            }
            finishIfRequested();
        }

        private void finishIfRequested() {
            if (!mFinish) {
                return;
            }
            Activity activity = mActivity;
            if (activity == null && mFragment != null) {
                activity = mFragment.getActivity();
            }
            if (activity == null && mContext instanceof Activity) {
                activity = (Activity) mContext;
            }
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
