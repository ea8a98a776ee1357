package com.altazo.common.app;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.altazo.common.help.AppHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.interfaces.IApiActivity;
import com.altazo.common.interfaces.IBaseActivity;

/**
 * Base activity of the SDK screens. It names itself for logs and API call tags, and shows the
 * loading state of its API calls as a thin progress bar across the top of its content while any
 * call is running.
 */
public class SupportAppActivity extends AppCompatActivity implements IBaseActivity, IApiActivity {

    /**
     * Used in logs and API call tags; subclasses set their own.
     */
    public String TAG = SupportAppActivity.class.getSimpleName();

    private int mRunningCalls = 0;
    private ProgressBar mLoadingBar;

    @Override
    public String getLogTag() {
        return TAG;
    }

    public Handler getHandler() {
        return AppHelp.getHandler();
    }

    @Override
    public void setLoaded(Boolean loaded) {
        setLoaded(loaded, null);
    }

    /**
     * null starts a call; true or false ends one. A message is shown as a short toast.
     */
    @Override
    public void setLoaded(Boolean loaded, String message) {
        if (loaded == null) {
            mRunningCalls++;
        } else if (mRunningCalls > 0) {
            mRunningCalls--;
        }
        updateLoadingBar();
        if (message != null && message.length() > 0) {
            ToastHelp.textShort(message);
        }
    }

    @Override
    public boolean onInvalidAccount() {
        return false;
    }

    private void updateLoadingBar() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingBar == null) {
            if (mRunningCalls == 0) {
                return;
            }
            View content = findViewById(android.R.id.content);
            if (!(content instanceof FrameLayout)) {
                return;
            }
            mLoadingBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            mLoadingBar.setIndeterminate(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AppHelp.dpToPx(4), Gravity.TOP);
            ((FrameLayout) content).addView(mLoadingBar, params);
        }
        mLoadingBar.setVisibility(mRunningCalls > 0 ? View.VISIBLE : View.GONE);
        mLoadingBar.bringToFront();
    }
}
