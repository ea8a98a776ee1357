/*
 * Shows nearby offers as list rows. onCreateViewHolder inflates the offer row layout, and
 * onBindViewHolder defers to the base adapter and then attaches a click handler.
 * ViewHolder.bindData loads the offer image and fills the title, location and distance texts from
 * a NearbyOffersAdapterModel. A listener given through setOnItemClickListener receives only the
 * row position, which the caller maps back to its own list.
 */
package com.belredex.allysian.ui.nearby;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.common.help.GlideHelp;

class NearbyOffersAdapter extends BaseAdapter<NearbyOffersAdapterModel, NearbyOffersAdapter.ViewHolder> implements
        INearbyAdapterItemClickManager {

    /**
     * Null until set, and clicks are ignored while it is null; it can be replaced at any time
     * because the click handler reads it only when a click happens.
     */
    private OnItemClickListener onItemClickListener;

    protected NearbyOffersAdapter(LayoutInflater inflater) {
        super(inflater);}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_nearby_result_offers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The lambda keeps the position passed at bind time and reads the listener field only on
        // click, so a listener set after binding still takes effect.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public class ViewHolder extends BaseHolder<NearbyOffersAdapterModel>{

        @BindView(R.id.ivOfferImage)
        ImageView offerImage;
        @BindView(R.id.tvTitle)
        TextView offerTitle;
        @BindView(R.id.tvLocation)
        TextView offerLocation;
        @BindView(R.id.tvDistance)
        TextView distanceFromUser;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(NearbyOffersAdapterModel viewModel) {
            super.bindData(viewModel);
            // The Glide load starts only for a non-empty URL and a context Glide accepts; the view
            // stays transparent while loading and shows the gray placeholder colour on error.
            if (!TextUtils.isEmpty(viewModel.getOfferImageUrl())) {
                String imageUrn = viewModel.getOfferImageUrl();
                if (GlideHelp.isValidContextForGlide(itemView.getContext())){
                    Glide.with(itemView.getContext()).load(imageUrn)
                            .apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside()
                                    .error(R.color.place_holder_gray))
                            .into(offerImage);

                }
            }

            // With an empty or null URL no image load is started for this row by either path.
            if (!TextUtils.isEmpty(viewModel.getOfferImageUrl())) {
                AWSUtils.displayImage(itemView.getContext(), offerImage, viewModel.getOfferImageUrl());
            }

            // An empty name, location or distance clears the text view, so a reused row does not
            // keep whatever it showed before.
            if (!TextUtils.isEmpty(viewModel.getOfferName())){
                offerTitle.setText(viewModel.getOfferName());
            } else {
                offerTitle.setText("");
            }

            if (!TextUtils.isEmpty(viewModel.getOfferLocation())){
                offerLocation.setText(viewModel.getOfferLocation());
            } else {
                offerLocation.setText("");
            }
            // The model already returns formatted text such as "1.24 mi", or null when it holds no
            // response, in which case the field is cleared.
            if (!TextUtils.isEmpty(viewModel.getOfferDistanceFromUser())){
                distanceFromUser.setText(viewModel.getOfferDistanceFromUser().toString());
            } else {
                distanceFromUser.setText("");
            }

        }
    }

}
