/*
 * Shows a list of emoji strings and sends the tapped one to the hosting live stream screen. Each
 * row's text view stores its position as a tag, and every row shares this adapter as its click
 * listener. onClick reads the tag back, takes the emoji at that position, and passes it to
 * sendEmoji on whichever of the two stream activity types holds the adapter.
 */
package com.belredex.allysian.live_stream.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.YoutubeLiveStreamActivity;
import com.belredex.allysian.ui.base.BaseActivity;

import java.util.List;

public class EmojiRecyclerViewAdapter extends RecyclerView.Adapter<EmojiRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Read by position in both binding and clicking, so the position stored in a tag must still
     * index this list when the tap arrives.
     */
    private List<String> mEmojiList;
    private BaseActivity mActivity;

    public EmojiRecyclerViewAdapter(List<String> data, BaseActivity activity) {

        mEmojiList = data;
        mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_row_emoji, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiRecyclerViewAdapter.ViewHolder viewHolder, int i) {
        viewHolder.txtEmoji.setText(mEmojiList.get(i));
        // onClick uses this tag to find the emoji. Rebinding a recycled holder overwrites the tag,
        // so it always matches the row being shown.
        viewHolder.txtEmoji.setTag(i);
        viewHolder.txtEmoji.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mEmojiList.size();
    }

    @Override
    public void onClick(View view) {
        int i = (int) view.getTag();
        switch (view.getId()) {
            case R.id.txt_emoji:
                // Only the two stream activity types receive the emoji. For any other
                // BaseActivity, or for null, the tap does nothing.
                if (mActivity != null && mActivity instanceof ViewLiveStreamActivity) {
                    ((ViewLiveStreamActivity) mActivity).sendEmoji(mEmojiList.get(i));
                } else if (mActivity != null && mActivity instanceof YoutubeLiveStreamActivity) {
                    ((YoutubeLiveStreamActivity) mActivity).sendEmoji(mEmojiList.get(i));
                }
                break;
            default:
                break;
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_emoji)
        AppCompatTextView txtEmoji;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
