/*
 * Binds the ColorAdapter.ViewHolder's itemColor image view from a row view and routes debounced
 * clicks on it to the holder's clickColor. unbind releases both the field and the listener.
 */
package com.belredex.allysian.ui.createpost;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ColorAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ColorAdapter.ViewHolder target;

    private View view2131362881;

    /**
     * Fails fast if the layout has no itemColor view or it is not an ImageView. The view is kept
     * so unbind can detach the click listener.
     */
    public ColorAdapter$ViewHolder_ViewBinding(final ColorAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.itemColor, "field 'itemColor' and method 'clickColor'");
        target.itemColor = Utils.castView(view, R.id.itemColor, "field 'itemColor'", ImageView.class);
        view2131362881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickColor();
            }
        });
    }

    /**
     * A second call throws because target was nulled on the first; the holder field and the
     * listener are both dropped.
     */
    @Override
    public void unbind() {
        ColorAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemColor = null;

        view2131362881.setOnClickListener(null);
        view2131362881 = null;
    }
}
