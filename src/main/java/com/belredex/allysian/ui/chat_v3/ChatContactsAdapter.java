/*
 * Shows a list of chat contacts, each row with a name, a country, a round user image and a remove
 * control. The adapter inflates each row and passes its listener to the holder. When bound, the
 * holder fills the row from a ChatContactsAdapterModel and routes taps on the remove area, with
 * that model and its position, to the listener. removeUserFromList drops a model from the data
 * source and redraws the list.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

public class ChatContactsAdapter extends BaseAdapter<ChatContactsAdapterModel,
        ChatContactsAdapter.ViewHolder> {

    private ChatContactsClickListener listener;

    /**
     * Protected, so only classes in this package or subclasses can create it.
     */
    protected ChatContactsAdapter(LayoutInflater inflater,
                                  ChatContactsClickListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_user_chat_info,
                parent, false), listener);
    }

    public void removeUserFromList(ChatContactsAdapterModel model) {
        // List removal uses equals, which the model class does not override, so only the same
        // instance passed to bind is removed.
        getDataSource().remove(model);

        // A full refresh rebinds every row, which also renews the positions captured by the remove
        // click handlers after an item is gone.
        notifyDataSetChanged();
    }

    public interface ChatContactsClickListener {
        void onUserClick();

        void onUserRemoveClick(ChatContactsAdapterModel dataModel, int position);
    }

    public static class ViewHolder extends BaseHolder<ChatContactsAdapterModel> {

        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        AppCompatTextView tvName;
        @BindView(R.id.tvCountry)
        AppCompatTextView tvCountry;
        @BindView(R.id.layoutRemove)
        FrameLayout layoutRemove;

        private ChatContactsClickListener listener;

        public ViewHolder(View itemView,
                          ChatContactsClickListener listener) {
            super(itemView);

            this.listener = listener;
        }

        @Override
        public void bind(final ChatContactsAdapterModel dataModel, final int position) {
            tvName.setText(dataModel.name);
            tvCountry.setText(dataModel.country);
            // The same user_image drawable shows while the image loads and when loading fails.
            Glide
                    .with(itemView.getContext())
                    .load(dataModel.imageUser)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.user_image)
                            .error(R.drawable.user_image)
                            .centerCrop()
                            .apply(RequestOptions.circleCropTransform()))
                    .into(ivUser);

            // The model and position are fixed when the row is bound; they stay correct only while
            // the row is rebound after each list change.
            layoutRemove.setOnClickListener(v -> {
                listener.onUserRemoveClick(dataModel, position);
            });
        }
    }
}
