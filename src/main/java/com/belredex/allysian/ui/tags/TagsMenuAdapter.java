/*
 * Shows the tag menu as rows, one per List of Tags. Each row has the group title taken from its
 * first tag and a flow of chips for all its tags. The white-label colors for private and smart
 * tags are read once, when the adapter is built. A chip without a color falls back to a pink or
 * sage drawable. Taps go to the listener until release() clears it.
 */
package com.belredex.allysian.ui.tags;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.UIUtils;

import org.apmem.tools.layouts.FlowLayout;

import java.util.List;

/**
 * Tag menu: one section per tag group, headed by the group title, with the group's tags as
 * chips. Private tags ("tag") and smart tags get the white-label colors of their kind. A tap on a
 * chip goes to the listener.
 */
public class TagsMenuAdapter extends BaseAdapter<List<Tags>, TagsMenuAdapter.TagHolder> {

    /**
     * Read at tap time, not bind time, so release() also silences chips that are already bound.
     */
    private Listener listener;
    /**
     * Both colors stay null when no white-label presenter existed at construction, and each null
     * color selects the drawable fallback in bindData.
     */
    private String colorPrivate;
    private String colorSmart;

    public interface Listener {
        void onTagClick(Tags tag);
    }

    TagsMenuAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
        // Colors are read only here, so a change of the white-label settings reaches only adapters
        // built after it.
        WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (presenter != null) {
            colorPrivate = presenter.privateTagsColor();
            colorSmart = presenter.smartTagsColor();
        }
    }

    /**
     * Drops the listener; taps after this do nothing.
     */
    public void release() {
        listener = null;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the segment_tag_layout, which must contain tvTagTitle and flowLayout for
        // the binding to succeed.
        return new TagHolder(inflater.inflate(R.layout.segment_tag_layout, parent, false));
    }

    class TagHolder extends BaseHolder<List<Tags>> {
        @BindView(R.id.tvTagTitle)
        AppCompatTextView tvTagTitle;
        @BindView(R.id.flowLayout)
        FlowLayout flowLayout;

        TagHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(List<Tags> tags) {
            // Holders are recycled, so the old chips are removed first. Without this, the chips of
            // earlier rows would pile up in the flow.
            flowLayout.removeAllViews();
            // The row title is the group title of the first tag. The code assumes all tags in a
            // row share that group. A null or empty list, or a first tag without a group, hides
            // the title.
            String title = tags != null && !tags.isEmpty() && tags.get(0).tag_group != null
                    ? tags.get(0).tag_group.title : null;
            if (TextUtils.isEmpty(title)) {
                tvTagTitle.setVisibility(View.GONE);
            } else {
                tvTagTitle.setVisibility(View.VISIBLE);
                tvTagTitle.setText(title.toUpperCase());
            }
            // A null list still passes through the title step above, so a recycled row ends up
            // with no title and no chips.
            if (tags == null) {
                return;
            }
            for (Tags tag : tags) {
                View chip = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.item_tag_without_user, flowLayout, false);
                LinearLayout lnTags = chip.findViewById(R.id.lnTags);
                TextView txtTitle = chip.findViewById(R.id.txtTitle);
                txtTitle.setText(tag.title);
                // Only the type "tag" counts as private. Any other type, null included, gets the
                // smart color or the sage background.
                boolean isPrivate = "tag".equals(tag.type);
                String color = isPrivate ? colorPrivate : colorSmart;
                if (color != null) {
                    lnTags.setBackground(UIUtils.getShapeDrawableColor(itemView.getContext(), color));
                } else {
                    lnTags.setBackgroundResource(isPrivate ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
                }
                // The lambda captures this tag, so each chip reports its own tag even after the
                // holder is rebound.
                chip.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onTagClick(tag);
                    }
                });
                flowLayout.addView(chip);
            }
        }
    }
}
