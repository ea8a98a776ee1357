/*
 * Shows the planets returned by ChoseYourPlanetPresenter as tappable tags in a flow layout and
 * lets the user select at most one of them. The presenter is bound in onCreate and asked for data
 * in onActivityCreated; it answers through the ChoseYourPlanetView callbacks, and
 * showListTagForPlanetTagging rebuilds the tag views. The selection is kept in each tag's
 * isChecked flag and in the static planetName, and tag colors come either from white-label
 * settings or from fixed defaults. Tapping next looks up the selected planet's tag ids and passes
 * them to the host activity's nextEvent.
 */
package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.UserEnviromentResponse;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class ChoseYourPlanetFragment extends ParentFragment implements ChoseYourPlanetView {

    /**
     * Title of the selected planet, or empty when nothing is selected. Because it is static it
     * outlives this fragment instance, and addTagChild uses it to re-select a matching tag when
     * the tags are rebuilt.
     */
    private static String planetName = "";

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private onNextEventListener onNextEventListener;
    private List<UserEnviromentResponse.TagForPlanet> tagsPlanet = new ArrayList<>();
    /**
     * Uses only the key "PLANET", which holds the tag background layouts of the current list in
     * tag order; mapTextView holds the matching title views under the same key.
     */
    private HashMap<String, ArrayList<LinearLayout>> mapLayout = new HashMap<>();
    private HashMap<String, ArrayList<TextView>> mapTextView = new HashMap<>();
    private ArrayList<LinearLayout> layouts = null;
    private ArrayList<TextView> textViews = null;
    private ChoseYourPlanetPresenter presenter;
    /**
     * Ids sent on next; the list is empty until setMapTagSelected finds the selected planet.
     */
    private List<Integer> tag_ids = new ArrayList<>();
    /**
     * Hex color strings for the unselected (pathSmart) and selected (pathSmartSelected) tag
     * backgrounds, set in onCreate.
     */
    private String pathSmart;
    private String pathSmartSelected;

    public static ChoseYourPlanetFragment newInstance() {
        ChoseYourPlanetFragment fragment = new ChoseYourPlanetFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement onNextEventListener, or this cast throws
        // ClassCastException.
        this.onNextEventListener = (onNextEventListener) getActivity();
        // Colors are read before any tag view is built, because settingWhiteLabelTags uses them.
        getColorFromWhiteLabelSetting();
        presenter = new ChoseYourPlanetPresenter();
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_login_new_chose_planet, container, false);
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after onCreateView has bound the views, so the callbacks can reach
        // layoutFlow and progressBar.
        presenter.getInfoUserEnv();
    }

    @OnClick(R.id.iv_forth_arrow_next)
    void onButtonNextClick() {
        // Next works only when a planet is selected. setMapTagSelected then copies that planet's
        // tag ids into tag_ids before they are handed to the activity.
        if (!planetName.equals("")) {
            setMapTagSelected();
            onNextEventListener.nextEvent(tag_ids);
        } else {
            Toast.makeText(getContext(), R.string.show_toast_content_choice_planet, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showLoadingUI() {
        // progressBar is null before binding, so each loading callback checks it first.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorLoadingUI(Throwable e) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showListTagForPlanetTagging(List<UserEnviromentResponse.TagForPlanet> tagsPlanet) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // An empty list leaves the previous tags and views on screen.
        if (tagsPlanet.size() > 0) {
            this.tagsPlanet = tagsPlanet;
            updateTagsUI();
        }
    }

    /**
     * Update UI flowLayout list
     */
    private void updateTagsUI() {
        // Rebuilds from scratch: old views are removed, and fresh lists collect the new tags'
        // layouts and titles.
        layoutFlow.removeAllViews();
        this.layouts = new ArrayList<>();
        this.textViews = new ArrayList<>();
        for (UserEnviromentResponse.TagForPlanet tagsPlanet : this.tagsPlanet) {
            addTagChild(tagsPlanet);
        }
        if (this.layouts != null && this.textViews != null) {
            if (layouts.size() > 0 && textViews.size() > 0) {
                // Stores the new lists under the single key that the click handler iterates over.
                mapLayout.put("PLANET", this.layouts);
                mapTextView.put("PLANET", this.textViews);
            }
        }
    }

    /**
     * Add tag child Flow layout
     *
     * @param tagsPlanet the tag planet
     */
    private void addTagChild(UserEnviromentResponse.TagForPlanet tagsPlanet) {
        View item = LayoutInflater.from(getContext())
                .inflate(R.layout.item_fragment_login_new_fourth_tag, layoutFlow, false);

        LinearLayout lnTags = item.findViewById(R.id.lnTags);
        TextView txtTitle = item.findViewById(R.id.txtTitle);

        // Added in tag order, so index i in layouts and textViews belongs to tag i.
        layouts.add(lnTags);
        textViews.add(txtTitle);

        // Tapping a selected tag greys every tag and clears planetName. Tapping an unselected one
        // highlights it, greys the rest, and planetName becomes this tag's title.
        item.setOnClickListener(v -> {
            // mapLayout holds only the "PLANET" entry, so this body runs once per tap. For
            // example, with tags A, B and C and B selected, tapping C clears every flag,
            // highlights C and greys A and B through the five-argument updateTagItemUI, marks C
            // checked, and planetName becomes C's title.
            for (Map.Entry<String, ArrayList<LinearLayout>> map : mapLayout.entrySet()) {
                if (tagsPlanet.isChecked) {
                    updateTagItemUI(item,
                            map.getValue(),
                            mapTextView.get(map.getKey()),
                            tagsPlanet, true);
                    tagsPlanet.isChecked = false;
                } else {
                    for (UserEnviromentResponse.TagForPlanet tag : this.tagsPlanet) {
                        tag.isChecked = false;
                    }
                    updateTagItemUI(item,
                            map.getValue(),
                            mapTextView.get(map.getKey()),
                            tagsPlanet, false);
                    tagsPlanet.isChecked = true;
                }

                // Re-applies the clicked tag's own colors from its new isChecked flag.
                updateTagItemUI(tagsPlanet, item);
                planetName = tagsPlanet.isChecked ? tagsPlanet.title : "";
            }
        });

        // Restores an earlier selection by matching the title, for example after the list is
        // rebuilt; the flags of other tags are left as they are.
        if (!planetName.equals("")) {
            if (tagsPlanet.title.equals(planetName)) {
                tagsPlanet.isChecked = true;
            }
        }

        updateTagItemUI(tagsPlanet, item);
        txtTitle.setText(tagsPlanet.title);

        layoutFlow.addView(item);
    }

    /**
     * Update tag title and background if state is selected or unselected
     *
     * @param tags    the tag planet
     * @param viewTag the tag is selected or unselected
     */
    private void updateTagItemUI(UserEnviromentResponse.TagForPlanet tags, View viewTag) {
        TextView txtTitle = viewTag.findViewById(R.id.txtTitle);
        LinearLayout lnTags = viewTag.findViewById(R.id.lnTags);
        // Unchecked tags get grey text and the pathSmart background; checked tags get white text
        // and the pathSmartSelected background.
        if (!tags.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, true);
        }
    }

    private void getColorFromWhiteLabelSetting() {
        // Uses the smart tag colors of the static white-label presenter when it exists, and fixed
        // defaults otherwise.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            pathSmart = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsColor();
            pathSmartSelected = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsSelectedColor();
        }else{
            pathSmart="#d0f1dc";
            pathSmartSelected="#00c853";
        }


    }

    /**
     * Sets a background drawable built by UIUtils from the selected or unselected hex color.
     */
    private void settingWhiteLabelTags(LinearLayout mLayout,boolean mSelect){
        if(mSelect){
            mLayout.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmartSelected));
        }else {
            mLayout.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmart));
        }
    }

    /**
     * Update tag title and background if state is selected or unselected
     *
     * @param tag              the tag view is selected
     * @param lnTagsSelect     list of all tag layouts
     * @param textViewsSelect  list of all tag title views
     * @param tagRecommend     the tag planet
     * @param isCheckUnChecked the tag is selected or unselected
     */
    private void updateTagItemUI(View tag,
                                 ArrayList<LinearLayout> lnTagsSelect,
                                 ArrayList<TextView> textViewsSelect,
                                 UserEnviromentResponse.TagForPlanet tagRecommend,
                                 boolean isCheckUnChecked) {
        // Works on copies, so removing the clicked tag's views does not change the lists stored in
        // mapLayout and mapTextView.
        ArrayList<LinearLayout> lnTagsTemp = new ArrayList<>(lnTagsSelect);
        ArrayList<TextView> textViewsTemp = new ArrayList<>(textViewsSelect);
        // When isCheckUnChecked is false, the clicked tag is taken out of the copies and
        // highlighted. When it is true, nothing is highlighted and every tag is greyed.
        if (!isCheckUnChecked) {
            TextView txtTitle = tag.findViewById(R.id.txtTitle);
            LinearLayout lnTags = tag.findViewById(R.id.lnTags);
            textViewsTemp.remove(txtTitle);
            lnTagsTemp.remove(lnTags);

            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, true);
        }
        for (LinearLayout lnTagsValue : lnTagsTemp) {
            settingWhiteLabelTags(lnTagsValue, false);
        }

        for (TextView txtTitleValue : textViewsTemp) {
            txtTitleValue.setTextColor(getResources().getColor(R.color.brownish_grey));
        }
    }

    private void setMapTagSelected() {
        // The first tag whose title equals planetName supplies tag_ids. Later tags with the same
        // title are ignored, and with no match tag_ids keeps its earlier value.
        for (UserEnviromentResponse.TagForPlanet tagsPlanet : tagsPlanet) {
            if (tagsPlanet.title.equals(planetName)) {
                this.tag_ids = tagsPlanet.tag_ids;
                break;
            }
        }
    }

    /**
     * Does nothing with the branding color; tag colors come from pathSmart and pathSmartSelected
     * instead.
     */
    @Override
    protected void setBrandingColor(String color) {

    }

    /**
     * Implemented by the host activity to receive the tag ids of the chosen planet.
     */
    public interface onNextEventListener {
        void nextEvent(List<Integer> tag_ids);
    }
}
