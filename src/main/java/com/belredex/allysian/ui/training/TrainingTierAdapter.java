package com.belredex.allysian.ui.training;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.Tier;

/**
 * Tiers (modules) of a level on a training tab, one item_training_tier row each
 * (TrainingTierHolder), filterable by title.
 */
class TrainingTierAdapter extends TitleFilterAdapter<Tier, TrainingTierHolder> {

    private final ShowImageEvent showImageEvent;

    TrainingTierAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public TrainingTierHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainingTierHolder(inflater.inflate(R.layout.item_training_tier, parent, false), showImageEvent);
    }

    @Override
    String titleOf(Tier item) {
        return item.title;
    }

    /**
     * Loads a tier image at the size its screen computed.
     */
    interface ShowImageEvent {
        void showTierImage(String imagePath, ImageView view, float vrad);
    }
}
