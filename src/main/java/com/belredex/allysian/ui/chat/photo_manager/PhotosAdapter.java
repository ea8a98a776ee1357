/*
 * Backs the photo grid of the send-photos screen and keeps one selected position shared by all its
 * holders. Each holder's bindData compares its own position with that value to show or hide a
 * colored overlay. Selection changes come from a tap on a cell, from setDataSource (index 0) and
 * from removeSelectedPhoto. Each change is reported to the ItemClickListener, which loads the
 * large preview.
 */
package com.belredex.allysian.ui.chat.photo_manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import ul.helpers.imagepicker.MediaItem;

public class PhotosAdapter extends BaseAdapter<MediaItem, BaseHolder> {

    /**
     * Index into dataSource of the highlighted photo; it starts at 0, which is the item
     * setDataSource reports as selected.
     */
    private int selectedPosition = 0;
    /**
     * May be null; taps then change nothing, because tappedOnPhoto does all its work inside a
     * listener check.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemSelected(MediaItem photo, int position);
    }

    public PhotosAdapter(LayoutInflater inflater, ItemClickListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; passing the parent
        // still gives the cell the right layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
    }

    /**
     * An inner (non-static) class, so every holder reads and writes the adapter's selectedPosition
     * and calls its notify methods.
     */
    public class ViewHolder extends BaseHolder<MediaItem> {

        @BindView(R.id.imvPhoto)
        ImageView imvPhoto;
        @BindView(R.id.viewSelection)
        View viewSelection;
        /**
         * Kept so a tap can hand this exact item to the listener.
         */
        private MediaItem mediaItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MediaItem data) {
            this.mediaItem = data;
            Context context = itemView.getContext();

            // Only the cell whose position equals selectedPosition shows the overlay, so at most
            // one cell is highlighted at a time.
            boolean selected = getAdapterPosition() == selectedPosition;

            setWhiteLabelSetting(viewSelection);
            viewSelection.setVisibility(selected ? View.VISIBLE : View.GONE);
            // Loads the local file and applies the item's rotation, which the activity changes in
            // steps of -90. It scales to the square item dimension, and centerCrop fills the cell
            // without distortion.
            Picasso.with(context)
                    .load(new File(mediaItem.path))
                    .noFade()
                    .noPlaceholder()
                    .rotate(mediaItem.degrees)
                    .resizeDimen(R.dimen.photo_item_management_size, R.dimen.photo_item_management_size)
                    .centerCrop()
                    .into(imvPhoto);
        }


        @Override
        public void bindEvent() {
            super.bindEvent();
        }

        @OnClick(R.id.imvPhoto)
        public void tappedOnPhoto() {
            if (listener != null) {
                // Both the old and the new cells are rebound. For example, with 2 selected, a tap
                // on 5 rebinds 2 (overlay hidden) and 5 (overlay shown), then reports the item at
                // 5.
                int oldIdx = selectedPosition;
                selectedPosition = getAdapterPosition();
                notifyItemChanged(oldIdx);
                notifyItemChanged(selectedPosition);
                listener.onItemSelected(mediaItem, selectedPosition);
            }
        }

        public void setWhiteLabelSetting(View view) {
            // The presenter is a static field on another activity; when it or its color is
            // missing, the overlay keeps the background from the layout.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null) return;
            WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            if (presenter == null || presenter.PhotoDialogSelectedColor() == null) return;
            view.setBackground(UIUtils.getShapeImageViewStrokeColor(view, presenter.PhotoDialogSelectedColor()));
        }
    }

    @Override
    public void setDataSource(List<MediaItem> dataSource) {
        super.setDataSource(dataSource);

        // Reports the first photo right away, so the screen shows a large preview as soon as the
        // list is set.
        if (listener != null && dataSource != null && dataSource.size() > 0) {
            listener.onItemSelected(dataSource.get(0), 0);
        }
    }

    public void notifyItemChanged(MediaItem mediaItem) {
        // The position is found with indexOf, so it matches by MediaItem equality rather than by
        // index.
        int position = dataSource.indexOf(mediaItem);
        notifyItemChanged(position);
    }

    public void removeSelectedPhoto() {
        // Read before the removal, to tell whether the removed photo was the last one.
        int lastIdx = getItemCount() - 1;
        dataSource.remove(selectedPosition);
        notifyDataSetChanged();
        // The selection moves back only when the removed photo was last. With 3 items and 2
        // selected, it becomes 1. With 1 selected, it stays 1 and now points at the photo that was
        // at 2.
        if (selectedPosition == lastIdx && selectedPosition > 0) {
            selectedPosition--;
        }
        // When the list is now empty, nothing is reported; the activity clears its own preview.
        if (listener != null && dataSource.size() > 0) {
            listener.onItemSelected(dataSource.get(selectedPosition), selectedPosition);
        }
    }
}
