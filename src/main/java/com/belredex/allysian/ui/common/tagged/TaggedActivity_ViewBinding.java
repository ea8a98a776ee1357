/*
 * Looks up the views that TaggedActivity declares with @BindView, assigns them to its fields and
 * attaches a debounced click handler to the back button that calls onBackButtonClick. unbind
 * clears all of this, and it can run only once per binding.
 */
package com.belredex.allysian.ui.common.tagged;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TaggedActivity_ViewBinding implements Unbinder {

    private TaggedActivity target;

    private View likerBackView;

    @UiThread
    public TaggedActivity_ViewBinding(TaggedActivity taggedActivity) {
        // Searches the whole window decor view, so the activity's content view must already be set
        // when this runs.
        this(taggedActivity, taggedActivity.getWindow().getDecorView());
    }

    @UiThread
    public TaggedActivity_ViewBinding(final TaggedActivity taggedActivity, View decorView) {
        target = taggedActivity;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error message.
        taggedActivity.rvUsers = Utils.findRequiredViewAsType(decorView, R.id.liker_rv_users, "field 'rvUsers'",
                RecyclerView.class);

        taggedActivity.refreshLayout = Utils.findRequiredViewAsType(decorView, R.id.liker_refresh_layout, "field " +
                "'refreshLayout'", SwipeRefreshLayout.class);

        taggedActivity.pgUser = Utils.findRequiredViewAsType(decorView, R.id.pgUser, "field " +
                "'pgUser'", ProgressBar.class);

        taggedActivity.tvTitle=Utils.findRequiredViewAsType(decorView, R.id.tvTitle, "field 'tvTitle'",
                AppCompatTextView.class);

        likerBackView = Utils.findRequiredView(decorView, R.id.liker_back, "method 'onBackButtonClick'");

        // DebouncingOnClickListener ignores clicks that arrive too close together, so a rapid
        // double tap does not trigger two back presses.
        likerBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                taggedActivity.onBackButtonClick();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        TaggedActivity taggedActivity = target;
        // target is nulled straight after this check, so a second call to unbind throws instead of
        // repeating the work.
        if (taggedActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        taggedActivity.rvUsers = null;
        taggedActivity.refreshLayout = null;
        taggedActivity.pgUser = null;
        taggedActivity.tvTitle=null;

        // Removing the listener drops the back view's reference to the activity held by the
        // anonymous click handler.
        likerBackView.setOnClickListener(null);
        likerBackView = null;
    }


}
