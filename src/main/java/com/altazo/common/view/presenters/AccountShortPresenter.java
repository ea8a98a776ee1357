/*
 * Shows AccountShortResponse rows for an AltazoRecyclerAdapter. createViewHolder builds a
 * ViewHolder that looks up the row's views, and getLayout supplies the row layout. bindViewHolder
 * fills the texts and the avatar, sets the check box from the adapter's selection and wires two
 * click paths. Both paths meet in onChecked: it reads the box's current state, records it in the
 * adapter, and then notifies the checked change listener if one is set.
 */
package com.altazo.common.view.presenters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.altazo.common.R;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.responses.AccountShortResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * An account row: avatar, display name, e-mail and a check box. The check state lives in the
 * adapter's selection; a tap on the box or the row toggles it and goes to the adapter's checked
 * change listener (a row tap also to its item click listener).
 */
public class AccountShortPresenter extends AltazoRecyclerPresenter<AccountShortResponse, AccountShortPresenter.ViewHolder> {

    public AccountShortPresenter(AltazoRecyclerAdapter<AccountShortResponse> adapter) {
        super(adapter);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final AccountShortResponse item, final int position) {
        holder.name.setText(item.getDisplay());
        String email = item.getContactEmail();
        holder.email.setText(email);
        // A null or empty e-mail hides the detail line instead of leaving a blank gap.
        holder.email.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);

        // The Glide load is skipped when the helper rejects the view's context, and the avatar
        // then keeps whatever it already showed. Otherwise the avatar is circle-cropped, with the
        // placeholder drawable shown while loading and on failure.
        if (GlideHelp.isValidContextForGlide(holder.avatar.getContext())) {
            Glide.with(holder.avatar.getContext())
                    .load(item.getProfileImage())
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.common_avatar_placeholder)
                            .error(R.drawable.common_avatar_placeholder))
                    .into(holder.avatar);
        }

        // The box is set from the adapter on every bind, because a recycled row would otherwise
        // show the check state of the account it held before.
        holder.checkBox.setChecked(mAdapter.isSelected(position));
        // A CheckBox has already toggled itself when its click listener runs, so onChecked reads
        // the new state.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChecked(holder, item, position, v);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row does not toggle the box by itself, so it is flipped here first.
                // onChecked then receives the box, not the row, as the view.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                onChecked(holder, item, position, holder.checkBox);
                // This is called without a null check, so the adapter must have an item click
                // listener whenever rows can be tapped.
                mAdapter.getOnItemClickListener().onItemClick(item, v, position);
            }
        });
    }

    private void onChecked(ViewHolder holder, AccountShortResponse item, int position, View view) {
        boolean checked = holder.checkBox.isChecked();
        // The position is the one captured when the row was bound.
        mAdapter.setSelected(position, checked, false);
        AltazoRecyclerAdapter.OnItemCheckedChangeListener<AccountShortResponse> listener = mAdapter.getOnItemCheckedChangeListener();
        if (listener != null) {
            listener.onItemCheckedChange(item, view, position, checked);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(viewType, parent);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_item_person;
    }

    public static class ViewHolder extends BaseViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView email;
        final AppCompatCheckBox checkBox;

        /**
         * The four lookups use ids from the row layout. Their fields are package-private, so the
         * presenter reads them directly.
         */
        public ViewHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
            avatar = itemView.findViewById(R.id.common_person_avatar);
            name = itemView.findViewById(R.id.common_person_name);
            email = itemView.findViewById(R.id.common_person_detail);
            checkBox = itemView.findViewById(R.id.common_person_checkbox);
        }
    }
}
