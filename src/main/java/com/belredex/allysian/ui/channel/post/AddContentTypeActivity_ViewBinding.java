/*
 * Connects the four buttons of the content-type screen to AddContentTypeActivity's click handlers
 * and detaches them again on unbind. The constructor looks up each required view under the given
 * root, keeps it in a field, and sets a DebouncingOnClickListener that forwards to the matching
 * handler. unbind clears the target, the listeners and the stored views, and may run only once.
 */
package com.belredex.allysian.ui.channel.post;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddContentTypeActivity_ViewBinding implements Unbinder {
    private AddContentTypeActivity target;

    /**
     * Each of these four fields holds one bound button, stored so unbind can remove its listener.
     */
    private View view2131361797;

    private View view2131361796;

    private View view2131361795;

    private View view2131361794;

    public AddContentTypeActivity_ViewBinding(AddContentTypeActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddContentTypeActivity_ViewBinding(final AddContentTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, with this text naming the
        // handler that needed it.
        view = Utils.findRequiredView(source, R.id.AddTitle, "method 'onTitleClick'");
        view2131361797 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // reset, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTitleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.AddSubTitle, "method 'onSubTitleClick'");
        view2131361796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubTitleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.AddParagraph, "method 'onParagraphClick'");
        view2131361795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onParagraphClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.AddMedia, "method 'onMediaClick'");
        view2131361794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMediaClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops them calling into an activity that has been let go.
        view2131361797.setOnClickListener(null);
        view2131361797 = null;
        view2131361796.setOnClickListener(null);
        view2131361796 = null;
        view2131361795.setOnClickListener(null);
        view2131361795 = null;
        view2131361794.setOnClickListener(null);
        view2131361794 = null;
    }
}
