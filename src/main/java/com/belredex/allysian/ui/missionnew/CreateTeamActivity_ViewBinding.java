/*
 * Binds CreateTeamActivity's four annotated fields to their views and releases them again. A
 * constructor finds each view by id under a root view and assigns it into the activity. The
 * one-argument form uses the window's decor view as that root. unbind sets the four fields to null
 * and clears the stored target, which is what lets it detect a repeated call.
 */
package com.belredex.allysian.ui.missionnew;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
    private CreateTeamActivity target;

    public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
        // The layout must already be set on the window, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public CreateTeamActivity_ViewBinding(CreateTeamActivity target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.ivAddTeam = Utils.findRequiredViewAsType(source, R.id.ivAddTeam, "field 'ivAddTeam'", ImageView.class);
        target.tvTeamMembersCount = Utils.findRequiredViewAsType(source, R.id.tvTeamMembersCount, "field 'tvTeamMembersCount'", AppCompatTextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CreateTeamActivity target = this.target;
        // Fails on a second call rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivAddTeam = null;
        target.tvTeamMembersCount = null;
        target.tvHeader = null;
    }
}
