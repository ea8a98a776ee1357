/*
 * A list item holder shows one tappable block. In the constructor, the block's background is
 * painted with the presenter's dark brand background colour when one is available. A tap opens the
 * top-user screen with the tag ids given at construction. bindData only stores the user, and the
 * click does not use it.
 */
package com.belredex.allysian.ui.home;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class SimpleLastUserHolder extends BaseHolder<UserEntity> {

    @BindView(R.id.bgTop50)RelativeLayout bgTop50;

    private UserEntity user;
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;
    private  List<Long> idTags = new ArrayList<>();
    /**
     * setcolorSetting runs right after super(view) and needs bgTop50 to be bound by then. The
     * idTags list is kept as the same reference.
     */
    public SimpleLastUserHolder(View view, List<Long> idTags) {
        super(view);
        this.idTags = idTags;
        setcolorSetting();
    }

    /**
     * Nothing changes if the presenter, its settings data or the colour is null. A non-null colour
     * goes to Color.parseColor, which throws on a string it cannot parse, including an empty one.
     */
    public void setcolorSetting(){
        whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if(whiteLabelSettingPresenter!=null) {
            WhiteLabelSettingResponse initialValue = whiteLabelSettingPresenter.getWLData();
            if (initialValue != null) {
                String whiteLabel = initialValue.branding_colors_dark_brand_background_color;
                if (whiteLabel != null) {
                    bgTop50.setBackgroundColor(Color.parseColor(whiteLabel));
                }
            }
        }
    }

    /**
     * Only the presenter reference is dropped. The background colour already applied stays.
     */
    public void remove(){
        whiteLabelSettingPresenter = null;

    }

    @Override
    public void bindData(UserEntity object) {
        user = object;
    }

    @OnClick(R.id.bgTop50)
    public void onBgTop50Click(){
        // The holder's tag ids are passed along, with null as the third argument.
        Navigator.openTopUser(itemView.getContext(),idTags,null);
    }

}
