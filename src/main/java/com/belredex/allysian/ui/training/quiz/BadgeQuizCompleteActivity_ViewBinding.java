/*
 * Fills BadgeQuizCompleteActivity's six view fields with views looked up by id, and clears them
 * again on unbind. The constructor either sets every field or throws. Each instance can be unbound
 * only once, because the stored target is dropped on the first call.
 */
package com.belredex.allysian.ui.training.quiz;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import ul.ui.CircularImageView;

public class BadgeQuizCompleteActivity_ViewBinding implements Unbinder {
    private BadgeQuizCompleteActivity target;

    /**
     * Searches from the window's decor view, so setContentView must have run first or the required
     * lookups fail.
     */
    public BadgeQuizCompleteActivity_ViewBinding(BadgeQuizCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BadgeQuizCompleteActivity_ViewBinding(BadgeQuizCompleteActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes each lookup throw, with the field named in
        // the message, so a layout change fails here and not at a later use.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.ivImageContent = Utils.findRequiredViewAsType(source, R.id.ivImageContent, "field 'ivImageContent'", CircularImageView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", AppCompatTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", AppCompatTextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        BadgeQuizCompleteActivity target = this.target;
        // The target is nulled before the fields are, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.ivImageContent = null;
        target.tvPoints = null;
        target.tvScore = null;
        target.tvText = null;
    }
}
