package com.belredex.allysian.ui.training;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.TPost;

/**
 * Lessons (posts) of a single-tier level on a training tab, one item_training row each
 * (TrainingPostHolder), filterable by title.
 */
class TrainingPostAdapter extends TitleFilterAdapter<TPost, TrainingPostHolder> {

    private final ShowImageEvent showImageEvent;

    TrainingPostAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public TrainingPostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainingPostHolder(inflater.inflate(R.layout.item_training, parent, false), showImageEvent);
    }

    @Override
    String titleOf(TPost item) {
        return item.title;
    }

    /**
     * Loads a lesson image at the size its screen computed.
     */
    interface ShowImageEvent {
        void showPostImage(String imagePath, ImageView view, float vrad);
    }
}
