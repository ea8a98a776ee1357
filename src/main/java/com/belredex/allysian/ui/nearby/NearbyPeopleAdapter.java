/*
 * Shows nearby people as list rows. onCreateViewHolder inflates the people row layout,
 * onBindViewHolder defers to the base adapter and attaches a click handler, and
 * ViewHolder.bindData loads the profile image and fills four text views from a
 * NearbyPeopleAdapterModel. Click handling and the rules for empty text match the offers adapter,
 * but here the model's public fields are read directly and their values are shown exactly as
 * given.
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
import com.altazo.common.help.GlideHelp;

class NearbyPeopleAdapter extends BaseAdapter<NearbyPeopleAdapterModel, NearbyPeopleAdapter.ViewHolder> implements
        INearbyAdapterItemClickManager {

    /**
     * Read at click time, so it may be set before or after rows are bound; while it is null,
     * clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    protected NearbyPeopleAdapter(LayoutInflater inflater) {
        super(inflater);}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_nearby_result_people, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // position is fixed when the row is bound and passed unchanged to the listener.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public class ViewHolder extends BaseHolder<NearbyPeopleAdapterModel>{

        @BindView(R.id.ivPeopleImage)
        ImageView profileImage;
        @BindView(R.id.tvUserName)
        TextView userName;
        @BindView(R.id.tvUserLocation)
        TextView userLocation;
        @BindView(R.id.tvIsFollower)
        TextView userConnectionStatus;
        @BindView(R.id.tvDistance)
        TextView distanceFromUser;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(NearbyPeopleAdapterModel viewModel) {
            super.bindData(viewModel);
            // Unlike the offers row, the image load starts even when imageUser is null or empty,
            // as long as Glide accepts the context; the gray placeholder colour serves as the
            // error image and transparent shows while loading.
            String imageUrn = viewModel.imageUser;
            if (GlideHelp.isValidContextForGlide(itemView.getContext())){
                Glide.with(itemView.getContext()).load(imageUrn)
                        .apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside()
                                .error(R.color.place_holder_gray))
                        .into(profileImage);

            }
            // Empty strings clear the previous text in a reused row; non-empty values
            // overwrite it. distanceValue is shown as given, with no formatting here.
            if (!TextUtils.isEmpty(viewModel.name)){
                userName.setText(viewModel.name);
            } else {
                userName.setText("");
            }
            if (!TextUtils.isEmpty(viewModel.locationName)){
                userLocation.setText(viewModel.locationName);
            } else {
                userLocation.setText("");
            }
            if (!TextUtils.isEmpty(viewModel.distanceValue)){
                distanceFromUser.setText(viewModel.distanceValue);
            } else {
                distanceFromUser.setText("");
            }
            // connectionStatus fills the view bound to tvIsFollower, and an empty value clears it
            // like the other fields.
            if (!TextUtils.isEmpty(viewModel.connectionStatus)){
                userConnectionStatus.setText(viewModel.connectionStatus);
            } else {
                userConnectionStatus.setText("");
            }
        }
    }

}
