/*
 * Renders live chat messages as two kinds of row: plain messages, and paid messages whose paid
 * chat info is non-null. getItemViewType returns 1 or 2, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the holder to the bind method for that type. Paid rows use a
 * landscape or portrait layout chosen by the orientation given to the constructor. Both kinds of
 * row tag their root view with the position and share one long-click handler. That handler asks
 * the hosting stream activity to show a popup, but only for messages sent by someone other than
 * the signed-in user, who is read once in the constructor.
 */
package com.belredex.allysian.live_stream.adapter;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.YoutubeLiveStreamActivity;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.DataMapper;
import com.altazo.common.help.GlideHelp;

import java.util.List;

//THIS ADAPTER IS USED FOR CHAT USER NAME AND IMAGE DISPLAY COMMON IN BOTH LIVE STREAM AND VIEW STREAM
public class FetchLiveChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnLongClickListener{


    /**
     * Compared with the Configuration orientation constants when paid rows are created. It is set
     * only in the constructor, so a rotation changes the paid layout only when a new adapter is
     * built.
     */
    private int screenOrientation = 1;
    private List<SendMessageBean> mList;
    private BaseActivity mContext;
    private UserEntity mUser;

    public FetchLiveChatRecyclerAdapter(List<SendMessageBean> mList, BaseActivity mContext, int screenOrientation) {
        this.mList = mList;
        this.mContext = mContext;
        this.screenOrientation = screenOrientation;
        // Cached for onLongClick, which compares each sender's ID with this user's user_id.
        this.mUser = DataMapper.getUser();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder = null;
        // Type 1 gets the plain chat row. Any other type, which in practice is 2 from
        // getItemViewType, gets a paid layout picked by the stored orientation.
        if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_row_live_chat, viewGroup, false);
            return viewHolder = new MyViewHolder(view);
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            View viewPaid = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paid_chat_itemview_land, viewGroup, false);
            return viewHolder = new PaidViewHolder(viewPaid);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            View viewPaid = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paid_chat_itemview, viewGroup, false);
            return viewHolder = new PaidViewHolder(viewPaid);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        switch (holder.getItemViewType()) {

            // These cases match the values returned by getItemViewType, so each cast matches the
            // holder that onCreateViewHolder built for that type.
            case 1:
                bindChatViewHolder((MyViewHolder) holder, i);
                break;
            case 2:
                bindPaidViewHolder((PaidViewHolder) holder, i);
                break;
        }
    }

    private void bindChatViewHolder(MyViewHolder viewHolder, int i) {

        SendMessageBean bean = mList.get(i);
        viewHolder.txtMsg.setText(bean.getMsg());
        viewHolder.txtName.setText(bean.getName());
        // The long-click handler reads this position back to find the message.
        viewHolder.relParent.setTag(i);
        viewHolder.relParent.setOnLongClickListener(this);

        // calling glide helper class to validate the context
        if (GlideHelp.isValidContextForGlide(mContext)) {
            // The default avatar is shown while loading and when the load fails, and the loaded
            // image is cropped to a circle.
            Glide.with(mContext)
                    .load(bean.getImgUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.user_image).fitCenter()
                            .error(R.drawable.user_image)
                            .apply(RequestOptions.circleCropTransform()))
                    .into(viewHolder.cirImageUser);
        }
    }

    private void bindPaidViewHolder(PaidViewHolder viewHolder, int i) {
        SendMessageBean bean = mList.get(i);
        viewHolder.linearLayout.setTag(i);
        viewHolder.linearLayout.setOnLongClickListener(this);
        viewHolder.tvTitle.setText(bean.getName());
        // The amount is joined to a dollar sign as text, so an amount of 5 is shown as "$5".
        viewHolder.tvPrice.setText("$" + bean.getPaidChatInfo().getAmount());
        viewHolder.tvMessage.setText("" + bean.getMsg());
        viewHolder.linearLayout.setTag(i);

        // mutate() gives this row its own drawable state, so setting the color below does not
        // recolor other rows that load the same resource.
        LayerDrawable shape = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.rounded_corner_paidchat).mutate();
        GradientDrawable solidBack = (GradientDrawable) shape.findDrawableByLayerId(R.id.paid_chat_shape);
        // The outer background takes color_f. The trim removes surrounding spaces, so "#FF5722 "
        // is parsed as "#FF5722". Color.parseColor throws IllegalArgumentException on a string it
        // cannot read.
        solidBack.setColor(Color.parseColor(bean.getPaidChatInfo().getColor_f().trim()));
        viewHolder.linearLayout.setBackground(shape);

        // The inner message area is colored the same way, but with color_s and its own mutated
        // copy.
        LayerDrawable shape1 = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.rounded_corner_paidchat1).mutate();
        GradientDrawable solidBack1 = (GradientDrawable) shape1.findDrawableByLayerId(R.id.paid_chat_shape1);
        solidBack1.setColor(Color.parseColor(bean.getPaidChatInfo().getColor_s().trim()));
        viewHolder.displayStatusLayout.setBackground(shape1);

        // A message made only of spaces trims to length 0, so its message area is hidden. Both
        // branches set visibility because a recycled holder may still carry the previous row's
        // state.
        if (bean.getMsg().trim().length() > 0) {
            viewHolder.displayStatusLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.displayStatusLayout.setVisibility(View.GONE);
        }

        if (GlideHelp.isValidContextForGlide(mContext)) {
            Glide.with(mContext).
                    load(bean.getImgUrl()).
                    apply(new RequestOptions()
                            .placeholder(R.drawable.user_image)
                            .fitCenter()
                            .error(R.drawable.user_image)
                            .apply(RequestOptions.circleCropTransform())).
                    into(viewHolder.ivProfile);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_msg)
        AppCompatTextView txtMsg;
        @BindView(R.id.cir_image_user)
        ImageView cirImageUser;
        @BindView(R.id.txt_name)
        AppCompatTextView txtName;
        @BindView(R.id.rel_parent)
        RelativeLayout relParent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PaidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.ivProfile)
        AppCompatImageView ivProfile;
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.displayStatusLayout)
        LinearLayout displayStatusLayout;
        @BindView(R.id.tvMessage)
        AppCompatTextView tvMessage;
        @BindView(R.id.displayProfileLayout)
        LinearLayout displayProfileLayout;
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;

        public PaidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any message with paid chat info is shown as a paid row, whatever its text.
        if (mList.get(position).getPaidChatInfo() != null) {
            return 2;
        } else {
            return 1;
        }
    }

    // LONG PRESS SHOWS THE POPUP FOR ANOTHER USER'S MESSAGE
    @Override
    public boolean onLongClick(View view) {
        // The position comes from the tag set in the bind method for this view.
        int pos = (int) view.getTag();
        SendMessageBean bean = mList.get(pos);
        switch (view.getId()) {
            // For ViewLiveStreamActivity, the popup needs a sender ID that differs from the
            // current user's ID ignoring case, and the message must not be admin-started. For
            // YoutubeLiveStreamActivity there is no admin check. For example, a sender "ABC12" and
            // a user "abc12" count as the same person, so no popup appears.
            case R.id.linearLayout:
                if (mContext != null && mContext instanceof ViewLiveStreamActivity) {
                    if (bean.getUserID() != null && !bean.getUserID().equalsIgnoreCase(mUser.user_id) && !bean.isAdminStarted())
                        ((ViewLiveStreamActivity) mContext).showPopup(bean, view);
                } else if (mContext != null && mContext instanceof YoutubeLiveStreamActivity)
                    if (bean != null && bean.getUserID() != null && !bean.getUserID().equalsIgnoreCase(mUser.user_id))
                        ((YoutubeLiveStreamActivity) mContext).showPopup(bean, view);


                break;
            // Plain chat rows follow the same rules as paid rows, reached through their own root
            // view id.
            case R.id.rel_parent:
                if (mContext != null && mContext instanceof ViewLiveStreamActivity) {
                    if (bean.getUserID() != null && !bean.getUserID().equalsIgnoreCase(mUser.user_id) && !bean.isAdminStarted())
                        ((ViewLiveStreamActivity) mContext).showPopup(bean, view);
                } else if (mContext != null && mContext instanceof YoutubeLiveStreamActivity)
                    if (bean != null && bean.getUserID() != null && !bean.getUserID().equalsIgnoreCase(mUser.user_id)) {
                        ((YoutubeLiveStreamActivity) mContext).showPopup(bean, view);
                    }
                break;
            default:
                break;
        }
        // The long press is always reported as handled, even when no popup is shown.
        return true;


    }
}
