/*
 * Shows a screen of five fixed time-range tags laid out in a FlowLayout, with Cancel and Apply
 * actions that both close the screen. onCreate sets the layout, loads tag colors from the
 * white-label presenter or from fallback values, and then inflates one tag view per label. The
 * color step must come first because the tag loop reads the color fields.
 */
package com.belredex.allysian.ui.user.maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class MapFilterActivity extends BaseActivity implements MapFilterActivityView {

    /**
     * Color strings for UIUtils.getShapeDrawableColor, filled by getColorFromWhiteLabelSetting
     * before any tag is built.
     */
    private String pathPrivate;
    private String pathSmart;
    private String pathPrivateSelected;
    private String pathSmartSelected;

    AppCompatTextView tvTitle;

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.tagsHolder)
    ScrollView tagsHolder;

    /**
     * layoutTag, view and tvTitle are reassigned for each tag in initTags, so afterwards they
     * refer to the last tag added.
     */
    private LinearLayout layoutTag;
    private View view;

    public static void start(Context context) {
        Intent intent = new Intent(context, MapFilterActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        // Goes through onBackPressed, so any back handling in BaseActivity runs, whereas Apply
        // calls finish() directly.
        this.onBackPressed();
    }

    @OnClick(R.id.tvApply)
    void onApplyClick() {
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_filter);
        getColorFromWhiteLabelSetting();
        initTags();
    }

    private void initTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("All time");
        tags.add("Today");
        tags.add("This Week");
        tags.add("This Month");
        tags.add("This Year");

        for (String s : tags) {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            tvTitle = view.findViewById(R.id.txtTitle);
            layoutTag = view.findViewById(R.id.lnTags);

            // Every tag gets the same background. When both base colors are set and the tag
            // container exists, the shape is built from pathPrivateSelected; otherwise the
            // bg_pink_radius drawable is used. pathSmartSelected is not read here.
            if (pathPrivate != null && pathSmart != null && layoutTag != null) {
                layoutTag.setBackground(UIUtils.getShapeDrawableColor(MapFilterActivity.this, pathPrivateSelected));
            } else {
                layoutTag.setBackgroundResource(R.drawable.bg_pink_radius);
            }
            tvTitle.setText(s);
            layoutFlow.addView(view);
        }
        layoutFlow.invalidate();
    }

    private void getColorFromWhiteLabelSetting() {
        // whiteLabelSettingPresenter is inherited from BaseActivity; when it is null, fixed color
        // strings fill all four fields.
        if (whiteLabelSettingPresenter != null) {
            this.pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            this.pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
            this.pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
            this.pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
        } else {
            this.pathSmart = "#d0f1dc";
            this.pathPrivate = "#FDD8E9";
            this.pathPrivateSelected = "#ee3d91";
            this.pathSmartSelected = "#00c853";
        }
    }
}
