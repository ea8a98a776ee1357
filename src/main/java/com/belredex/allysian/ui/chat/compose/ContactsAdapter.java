/*
 * Shows ChatContactItem rows, each with an avatar, name, location and a checkbox image drawn from
 * the item's isSelected flag. Tapping a row flips that flag on the item itself, swaps the checkbox
 * image and tells the SelectedContactListener. Because the state lives on the item, it survives
 * when a row is recycled and bound again. getItemViewType uses isNext and totalItem, both set from
 * outside, to choose between item and footer types.
 */
package com.belredex.allysian.ui.chat.compose;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;

public class ContactsAdapter extends BaseAdapter<ChatContactItem, BaseHolder> {

    private SelectedContactListener listener;
    /**
     * Row type codes, 1 for a contact and 2 for the footer position.
     */
    private static int TYPE_ITEM = 1;
    private static int TYPE_FOOTER = 2;
    private boolean isNext;
    private int totalItem;

    public ContactsAdapter(LayoutInflater inflater, SelectedContactListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is not checked, so a position reported as footer still gets a contact row.
            return new ViewHolder(inflater.inflate(R.layout.item_chat_select_contact, parent, false));
    }
    
    /**
     * setIsNext and setNext write the same flag.
     */
    public void setIsNext(boolean isNext) {
        this.isNext = isNext;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: totalItem 25 and isNext false gives a footer type at position 25 and item types
        // at 0 to 24; with isNext true, or totalItem 0, every position is an item.
        if (!isNext && totalItem > 0 && position == totalItem)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public interface SelectedContactListener {
        void selectedContact(ChatContactItem contact);

        void unSelectedContact(ChatContactItem contact);
    }

    public class ViewHolder extends BaseHolder<ChatContactItem> {
        @BindView(R.id.imvAvatar)
        ImageView imvAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.imvCheckBox)
        ImageView imvCheckBox;

        /**
         * Kept so the click listener set in bindEvent acts on whichever item was bound last to
         * this holder.
         */
        ChatContactItem contactItem;

        public ViewHolder(View itemView) {
            super(itemView);
            setColorIconSettings();
        }

        @Override
        public void bindData(ChatContactItem item) {
            super.bindData(item);

            this.contactItem = item;

            // Both branches set the image because holders are reused, and a recycled row may still
            // show another item's checkbox state.
            if (contactItem.isSelected) {
                imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox_selected);
            } else {
                imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox);
            }

            UserEntity user = contactItem.user;

            // Name and location come from the item's user; with no user both texts are cleared.
            if (user != null) {
                tvName.setText(user.first_name + " " + user.last_name);
                tvLocation.setText(user.location);
                AWSUtils.displayUserThumbnail(itemView.getContext(), imvAvatar, item.user);
            } else {
                tvName.setText("");
                tvLocation.setText("");
            }

        }

        @Override
        public void bindEvent() {
            super.bindEvent();
            // A selected row is deselected; any other row is selected. The branch for a
            // ComposeChatActivity context and the fallback branch do exactly the same thing.
            itemView.setOnClickListener(view -> {
                if (contactItem.isSelected) {
                    contactItem.isSelected = false;
                    imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox);
                    if (listener != null) {
                        listener.unSelectedContact(contactItem);
                    }
                } else if (itemView.getContext() instanceof ComposeChatActivity) {
                    contactItem.isSelected = true;
                    imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox_selected);
                    if (listener != null) {
                        listener.selectedContact(contactItem);
                    }
                } else{
                    contactItem.isSelected = true;
                    imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox_selected);
                    if (listener != null) {
                        listener.selectedContact(contactItem);
                    }
                }
            });

        }

        /**
         * Tints the checkbox with the main color from the static white-label presenter, if one
         * exists and gives a value. Color.parseColor throws IllegalArgumentException for a string
         * it cannot parse.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String value = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (value != null) {
                    imvCheckBox.setColorFilter(Color.parseColor(value));
                }
            }
        }

    }
}
