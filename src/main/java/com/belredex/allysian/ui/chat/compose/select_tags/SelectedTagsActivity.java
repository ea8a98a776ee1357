/*
 * Shows the tags chosen on the tag-picking screen as toggleable chips grouped under headers, and
 * reports the resulting choice back to that screen through activity results. State arrives through
 * static fields of SelectingTagsActivity, and listSelectedTags is the same list object, so
 * toggling a chip here also edits that activity's list. Each toggle and each tap on the filter
 * checkbox asks the presenter for a matching user count, which comes back through showUserCount.
 * Colours must be loaded before chips are built, and the presenter must be bound before
 * setupLayout runs, because setupLayout ends by requesting the count.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

public class SelectedTagsActivity extends BaseActivity implements SelectedTagsView {
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.tvNumOfTags)
    AppCompatTextView tvNumOfTags;
    @BindView(R.id.tvNumOfUsers)
    AppCompatTextView tvNumOfUsers;
    @BindView(R.id.layoutNumOfTag)
    LinearLayout layoutNumOfTag;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.cbFilter)
    CheckBox cbFilter;
    @BindView(R.id.tvSelectedItems)
    AppCompatTextView tvSelectedItems;

    private SelectedTagsPresenter presenter;

    /**
     * Tags are removed from this list and added back as their chips are toggled, so a tag that is
     * checked again moves to the end.
     */
    private List<Tags> listSelectedTags;
    private List<String> listTilte;
    private boolean isNonFriendRestrict;
    /**
     * Replaced by every non-null count response, so other classes can read the users matching the
     * last query.
     */
    public static ArrayList<UserEntity> targetUsers;
    /**
     * Starting state for cbFilter. It is applied only when more than one tag is selected.
     */
    private boolean isChecked;
    /**
     * Colour strings for smart and private chips, in unselected and selected states, taken from
     * the white-label presenter or from fixed hex fallbacks.
     */
    private String pathSmart;
    private String pathPrivate;
    private String pathSmartSelected;
    private String pathPrivateSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_tags);

        listSelectedTags = SelectingTagsActivity.listSelectedTags;
        listTilte = SelectingTagsActivity.listTilte;
        isNonFriendRestrict = SelectingTagsActivity.isNonFriendRestrict;
        isChecked = SelectingTagsActivity.isChecked;
        // Marks that this screen was reached by applying; tappedOnNumTag clears the flag again
        // when the user goes back to edit.
        SelectingTagsActivity.isClickApply = true;

        getColorFromWhiteLabelSetting();

        presenter = new SelectedTagsPresenter();
        presenter.bindView(this);
        // Every incoming tag starts checked, so each chip is first drawn in its selected style.
        checkListTag();
        setupLayout();
    }

    private void checkListTag() {
        for (Tags tag : listSelectedTags) {
            tag.isChecked = true;
        }
    }

    private void setupLayout() {
        // Clears any earlier chips so the layout is rebuilt from scratch.
        layoutFlow.removeAllViews();
        // add key private
        View vTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
        TextView tvTitle = vTitle.findViewById(R.id.tv_title_group_tag);
        tvTitle.setText("Private".toUpperCase());
        layoutFlow.addView(vTitle);
        // The Private header is added first and taken out again if no tag has type "tag", so it
        // never appears with nothing under it.
        boolean isUnderlyingPrivate = false;
        for (Tags tags : listSelectedTags) {
            if (tags.type.equals("tag")) {
                addTagChild(tags, "simple");
                isUnderlyingPrivate = true;
            }
        }
        if (!isUnderlyingPrivate) {
            layoutFlow.removeView(vTitle);
        }

        if (listTilte != null) {
            // Each smart tag goes under the header whose text equals its group title, and the
            // group titled Rank uses the star layout.
            for (String title : listTilte) {
                View v = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                tvTitle = v.findViewById(R.id.tv_title_group_tag);
                tvTitle.setText(title.toUpperCase());
                layoutFlow.addView(v);

                for (Tags tags : listSelectedTags) {
                    if (tags.type.equals("smart_tag") && tags.tag_group.title.equals(title)) {
                        if (tags.tag_group.title.equals("Rank")) {
                            addTagChild(tags, "rank");
                        } else {
                            addTagChild(tags, "simple");
                        }
                    }
                }
            }
        }

        // The filter row is shown only for two or more tags. With one tag its visibility stays as
        // the layout defines it.
        if (listSelectedTags.size() > 1) {
            layoutFilter.setVisibility(View.VISIBLE);
            cbFilter.setChecked(isChecked);
        }
        // Requests the user count for the initial selection.
        tappedOnCBFilter();
    }

    private void addTagChild(Tags tag, String type) {
        View view;
        TextView txtTitle;
        TextView txtCount;
        String[] titles = null;

        if (type.equals("simple")) {
            view = getLayoutInflater().inflate(R.layout.item_simple_tag, layoutFlow, false);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtCount = view.findViewById(R.id.txtCount);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_rank_tag, layoutFlow, false);
            LinearLayout layoutRank = view.findViewById(R.id.layoutRankStart);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtCount = view.findViewById(R.id.txtCount);
            // Rank titles are split on spaces: the first word becomes the chip text and, when
            // there are more than three words, the third is parsed as the star count. For "A b 2
            // c" this draws two stars and shows "A". A non-numeric third word makes parseInt
            // throw.
            titles = tag.title.split(" ");
            if (titles.length > 3) {
                for (int i = 0; i < Integer.parseInt(titles[2]); i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0,0,4,0);
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.icn_rank_start);
                    layoutRank.addView(imageView);
                }
            }
        }

        View vChild = view;
        // A tap flips isChecked, adds the tag to or removes it from listSelectedTags, restyles
        // this chip, refreshes the counters, and then asks for a new user count.
        view.setOnClickListener(v -> {
            if (!tag.isChecked) {
                tag.isChecked = true;
                listSelectedTags.add(tag);
                updateTagItemUI(tag, vChild);
                updateLayout();
            } else {
                tag.isChecked = false;
                listSelectedTags.remove(tag);
                updateTagItemUI(tag, vChild);
                updateLayout();
            }
            presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
        });
        updateTagItemUI(tag, view);
        if (type.equals("simple")) {
            txtTitle.setText(tag.title);
        } else {
            txtTitle.setText(titles[0]);
        }
        txtCount.setText(String.valueOf(tag.userCount));
        layoutFlow.addView(view);
    }

    private void updateLayout() {
        // Hidden first, then shown again below only when two or more tags remain.
        layoutFilter.setVisibility(View.INVISIBLE);
        // Once the last chip is unchecked, the screen closes with RESULT_OK and returns the empty
        // list and the filter state.
        if(!(listSelectedTags.size() > 0 && listSelectedTags != null)){
            Intent intent = new Intent();
            intent.putExtra("SelectingTagsActivity.SELECTED_TAGS_IDS", Parcels.wrap(listSelectedTags));
            intent.putExtra("SelectingTagsActivity.FILTER", cbFilter.isChecked());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        if (listSelectedTags.size() > 1) layoutFilter.setVisibility(View.VISIBLE);
        tvNumOfTags.setText("" + listSelectedTags.size());
        tvNumOfTags.setText("" + listSelectedTags.size());
        // Picks the singular or plural label: one tag gives "1 " plus the tag string, three give
        // "3 " plus the tags string.
        if(listSelectedTags.size()>1){
            tvSelectedItems.setText(listSelectedTags.size() + " "+getContext().getString(R.string.tags));
        }else{
            tvSelectedItems.setText(listSelectedTags.size() + " "+getContext().getString(R.string.tag));
        }
    }

    private void updateTagItemUI(Tags tag, View view) {
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtCount = view.findViewById(R.id.txtCount);

        LinearLayout lnTags = view.findViewById(R.id.lnTags);

        // Unchecked chips get grey text and the pale background, and checked chips get white text
        // and the strong background.
        if (!tag.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            txtCount.setTextColor(getResources().getColor(R.color.brownish_grey));

            settingWhiteLabelTags(lnTags, tag, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            txtCount.setTextColor(getResources().getColor(R.color.white));

            settingWhiteLabelTags(lnTags, tag, true);
        }
    }

    private void getColorFromWhiteLabelSetting() {
        // whiteLabelSettingPresenter comes from BaseActivity. Without it, the fixed hex colours
        // below are used.
        if (whiteLabelSettingPresenter != null) {
            pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
            pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
            pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
        } else {
            pathSmart = "#d0f1dc";
            pathPrivate = "#FDD8E9";

            pathPrivateSelected = "#ee3d91";
            pathSmartSelected = "#00c853";
        }
    }

    private void settingWhiteLabelTags(LinearLayout lnTags, Tags tag, boolean isSelected) {
        if (!isSelected) {
            // Type "tag" selects the private colour and any other type selects the smart colour.
            // When either unselected colour string is null, drawable resources are used instead.
            if (pathPrivate != null && pathSmart != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, tag.type.equals("tag") ? pathPrivate : pathSmart));
            } else {
                lnTags.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
            }
        } else {
            if (pathPrivate != null && pathSmart != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, tag.type.equals("tag") ? pathPrivateSelected : pathSmartSelected));
            } else {
                lnTags.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
            }
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick() {
        // Closes without data, so the caller sees RESULT_CANCELED.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void tappedOnApply() {
        // Carries no extras. Edits made here are already in the list shared with
        // SelectingTagsActivity.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.layoutNumOfTag)
    public void tappedOnNumTag() {
        // Unlike Apply, this path clears isClickApply and returns the selection and filter state
        // under SelectingTagsActivity.RESULT_CODE.
        SelectingTagsActivity.isClickApply = false;
        Intent intent = new Intent();
        intent.putExtra("SelectingTagsActivity.SELECTED_TAGS_IDS", Parcels.wrap(listSelectedTags));
        intent.putExtra("SelectingTagsActivity.FILTER", cbFilter.isChecked());
        // result code 2: go back to tag selection
        setResult(SelectingTagsActivity.RESULT_CODE, intent);
        finish();
    }

    @OnClick(R.id.cbFilter)
    void tappedOnCBFilter() {
        // Guarded because both the checkbox click and setupLayout call this. The request always
        // uses the checkbox's current state.
        if (presenter != null) {
            presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
        }
    }

    @Override
    public void showLoadingTagsUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingTagsUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void showUserCount(GetTargetUsersResponse response) {
        // A null response leaves the shown count and targetUsers unchanged.
        if (response == null) return;
        tvNumOfUsers.setText(String.valueOf(response.count));
        targetUsers=response.results;
    }

    @Override
    public void showErrorLoadingUI(Throwable e) {
        // Only the spinner is hidden, and the previous user count stays on screen.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
