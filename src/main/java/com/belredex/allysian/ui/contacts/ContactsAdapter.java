/*
 * Binds a list of users to swipeable rows and adds a footer row once no more pages follow. Each
 * UserHolder picks the controls to show from the adapter Type, the group subtype and the signed-in
 * user's admin flag. It forwards clicks to Listener or ContactListener. All holders share the
 * swipe tracking in swipeLayoutPre and preID, so opening one row's menu closes the menu left open
 * by another row. The name filter rebuilds the displayed list from the unfiltered copy that
 * setDataSource makes.
 */
package com.belredex.allysian.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for contact, friend and group member rows with a name filter. The full list is kept in
 * dataFilter while dataSource holds what is shown. Checkbox selection state is kept per member
 * id, not on the row holders.
 */
public class ContactsAdapter extends BaseAdapter<UserEntity, BaseHolder> implements Filterable {
    /**
     * Replaced on each setDataSource. The filter and getAllSelectedUsers read it, so they see
     * every row even while a search is shown.
     */
    private List<UserEntity> dataFilter = new ArrayList<>();

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    /**
     * Written only by isItemsSelected; selectAll leaves it unchanged until that method runs again.
     */
    private boolean isSelectedAll = false;

    private Type type;
    private Listener listener;
    private ContactListener mContactListener;

    /**
     * isNext and totalItem come from the caller's paging and decide whether a footer row appears
     * and where; see getItemViewType.
     */
    private boolean isNext = true;
    private int totalItem = 0;
    /**
     * These two values are shared by all holders. -1 and null mean no swipe menu is tracked as
     * open.
     */
    private long preID = -1;
    private SwipeLayout swipeLayoutPre = null;

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. android.widget.Filter runs performFiltering on a
        // worker thread, so it only reads dataFilter and builds a fresh list; publishResults runs
        // on the main thread and swaps that list in.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<UserEntity> tempFilter = new ArrayList<>();
                // The query is trimmed and lower-cased, so "  Ann " becomes "ann" and matches a
                // first name of "Joanna".
                String search = charSequence.toString().trim().toLowerCase().trim();
                if (!TextUtils.isEmpty(search)) {

                    for (UserEntity user : dataFilter) {
                        // A user who has a first name is matched on it alone; the last name is
                        // tested only when the first name is empty. With first "Ann" and last
                        // "Lee", the query "lee" does not match.
                        if (!TextUtils.isEmpty(user.first_name)) {
                            if (user.first_name.toLowerCase().trim().contains(search)) {
                                tempFilter.add(user);
                            }
                        } else if (!TextUtils.isEmpty(user.last_name)) {
                            if (user.last_name.toLowerCase().trim().contains(search)) {
                                tempFilter.add(user);
                            }
                        }
                    }
                } else {
                    // A blank query restores the full list.
                    tempFilter.addAll(dataFilter);
                }
                results.values = tempFilter;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    // The cast holds because performFiltering always stores an ArrayList. A new
                    // copy becomes dataSource, and the list is then redrawn.
                    dataSource = new ArrayList<>((ArrayList<UserEntity>) filterResults.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    public GroupViewSubType getGroupViewSubType() {
        return groupViewSubType;
    }

    public void setGroupViewSubType(GroupViewSubType groupViewSubType) {
        this.groupViewSubType = groupViewSubType;
    }

    public void setLoggedInUserIsAdmin(boolean loggedInUserIsAdmin) {
        this.loggedInUserIsAdmin = loggedInUserIsAdmin;
    }

    /**
     * Selects the bindData branch. GROUP sets up the admin, approve, delete and checkbox controls;
     * CONTACT and FRIENDS only toggle the message icon.
     */
    public enum Type {
        CONTACT, FRIENDS, GROUP
    }

    public interface Listener {

        void showImage(String urlImage, ImageView imgView, float radius);

        void onClickAvatar(Context context, UserEntity user);

        void onBlock(UserEntity user);

        void onDelete(UserEntity user);

        /**
         * Asked on every bind, so each reused row gets swiping turned on or off for the user it
         * now shows.
         */
        boolean authorizedToSwipe(UserEntity user);

        void onTag(UserEntity user);

        /**
         * Called after each checkbox change in a GROUP row.
         */
        void isAllItemsSelected();

    }

    public interface ContactListener {
        void onChatIconClick(UserEntity user);

        void onApproveClick(UserEntity user);
    }

    /**
     * Only PENDING shows the checkbox; a null subtype hides it.
     */
    public enum GroupViewSubType {
        MEMBER_LIST, SUB_GROUP, PENDING
    }

    private GroupViewSubType groupViewSubType;
    private boolean loggedInUserIsAdmin = false;

    /**
     * View types returned by getItemViewType and read by onCreateViewHolder.
     */
    private static int TYPE_ITEM = 1;
    private static int TYPE_FOOTER = 2;

    public ContactsAdapter(LayoutInflater inflater, Listener listener, ContactListener contactListener, Type type) {
        super(inflater);
        this.type = type;
        this.listener = listener;
        this.mContactListener = contactListener;
        // Read once from a static field. If it is null at this point, no holder of this adapter
        // tints icons or changes phone icon visibility.
        this.whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    }

    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    public class UserHolder extends BaseHolder<UserEntity> {
        @BindView(R.id.ivUser)
        ImageView ivUser;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvCountry)
        TextView tvCountry;

        @BindView(R.id.ivPhone)
        ImageView ivPhone;

        @BindView(R.id.ivBlocked)
        ImageView ivBlocked;

        @BindView(R.id.txtBlocked)
        TextView txtBlocked;

        @BindView(R.id.ivMessage)
        ImageView ivMessage;

        @BindView(R.id.ivBlock)
        ImageView ivBlock;

        @OnClick(R.id.ivContactLayout)
        public void OnClickLayoutContact() {
            listener.onClickAvatar(itemView.getContext(), user);
        }

        @BindView(R.id.ivContactLayout)
        LinearLayout ivContactLayout;

        @BindView(R.id.item_contact_swipe)
        SwipeLayout itemContactSwipe;

        @BindView(R.id.btnApprove)
        Button btnApprove;

        @BindView(R.id.ivAdminIndicator)
        ImageView ivAdmindIndicator;

        @BindView(R.id.rbSelected)
        AppCompatCheckBox cbSelected;

        @BindView(R.id.layoutBlock)
        FrameLayout flBlock;

        @BindView(R.id.layoutDelete)
        FrameLayout flDelete;

        /**
         * Checkbox state of the member this holder currently shows, mirrored from
         * selectedUserIds.
         */
        boolean isChecked;

        @OnClick(R.id.ivPhone)
        public void callPhone() {
            Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
        }

        @OnClick(R.id.ivMessage)
        public void callMessage() {
            mContactListener.onChatIconClick(user);
        }

        UserEntity user;
        ContactsAdapter adapter;

        /**
         * The tint from the white-label main colour is applied once per holder here, not on each
         * bind.
         */
        public UserHolder(View itemView, ContactsAdapter adapter) {
            super(itemView);
            setColorIconSettings();
            this.adapter = adapter;
        }

        @Override
        public void bindData(UserEntity data) {
            // A null item returns early, so the row keeps whatever it showed before.
            if (data == null) {
                return;
            }

            switch (type) {
                case GROUP:
                    ivMessage.setVisibility(View.GONE);
                    flBlock.setVisibility(View.GONE);
                    // Delete shows only when the signed-in user is an admin and the member is not
                    // the album owner.
                    flDelete.setVisibility(loggedInUserIsAdmin && !data.is_album_owner ? View.VISIBLE : View.GONE);
                    if (groupViewSubType == null) {
                        cbSelected.setVisibility(View.GONE);
                    } else {
                        cbSelected.setVisibility(ContactsAdapter.GroupViewSubType.PENDING.equals(groupViewSubType) ? View.VISIBLE : View.GONE);
                        if (GroupViewSubType.PENDING.equals(groupViewSubType)) {
                            // The listener is removed before setChecked, so restoring the saved
                            // state does not fire the callback left from the previous bind and
                            // change selectedUserIds.
                            isChecked = adapter.selectedUserIds.contains(data.id);
                            cbSelected.setOnCheckedChangeListener(null);
                            cbSelected.setChecked(isChecked);
                            // Registers this holder under the member id, dropping any entry left
                            // from the member it showed before.
                            adapter.userEntityIdToUserHolderMap.values().remove(this);
                            adapter.userEntityIdToUserHolderMap.put(data.id, this);
                        }
                    }
                    // Set on every GROUP row, even when the checkbox is hidden. The lambda
                    // captures this bind's data, so a reused holder updates the id it now shows.
                    cbSelected.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                        this.isChecked = isChecked;
                        if (isChecked) adapter.selectedUserIds.add(data.id);
                        else adapter.selectedUserIds.remove(data.id);
                        if (listener != null) {
                            listener.isAllItemsSelected();
                            adapter.userEntityIdToUserHolderMap.put(data.id, this);
                        }
                    });
                    btnApprove.setVisibility(data.is_permission_pending && loggedInUserIsAdmin ? View.VISIBLE : View.GONE);
                    ivAdmindIndicator.setVisibility(data.is_permission_admin ? View.VISIBLE : View.GONE);
                    break;
                case CONTACT:
                    ivMessage.setVisibility(data.getBlocked() || data.getBlocked_me() ? View.GONE : View.VISIBLE);
                    break;
                case FRIENDS:
                    ivMessage.setVisibility(data.getBlocked() || data.getBlocked_me() ? View.GONE : View.VISIBLE);
                    break;
            }


            // Assigned after the switch. The click handlers read user, so they act on the member
            // bound last.
            user = data;
            // The tag is user_id parsed to a Long, and onOpen compares it with preID. A user_id
            // that is not a number throws NumberFormatException here.
            itemContactSwipe.setTag(Long.parseLong(data.user_id));
            tvName.setText(String.format("%s %s", StringUtil.isEmptyString(data.first_name) ? "" : data.first_name,
                    StringUtil.isEmptyString(data.last_name) ? "" : data.last_name));

            tvCountry.setText(StringUtil.isEmptyString(data.location) ? "" : data.location);

            ivBlocked.setVisibility(data.getBlocked() || data.getBlocked_me() ? View.VISIBLE : View.GONE);

            int stringBlock = data.getBlocked() ? R.string.unblock : R.string.block;
            int resID = data.getBlocked() ? R.drawable.icn_contacts_unblock : R.drawable.icn_contacts_block;
            txtBlocked.setText(itemView.getContext().getString(stringBlock));
            Uri uri = AWSUtils.getUri(data.image_path, data.image_name_small);
            String url = "";
            if (uri != null) {
                // The URL is rebuilt from scheme, authority and path, so any query or fragment is
                // dropped. Without a URI, Glide is given an empty string.
                url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            }

            // The load is skipped when GlideHelp rejects the context, and ivUser keeps its
            // previous image.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext()).load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.user_image)
                                .error(R.drawable.user_image)
                                .centerCrop()
                                .apply(RequestOptions.circleCropTransform()))
                        .into(ivUser);
            }

            // The icon follows the same blocked state as the label.
            ivBlock.setImageResource(resID);

            if (whiteLabelSettingPresenter != null) {
                // The phone icon shows only when calling is enabled, a number is present and the
                // user is not blocked by me. With no presenter, the visibility is left as it was.
                ivPhone.setVisibility(!whiteLabelSettingPresenter.callingFeatureEnabled() ||
                        TextUtils.isEmpty(data.phone) ||
                        data.getBlocked() ? View.GONE : View.VISIBLE);
            }

            itemContactSwipe.setSwipeEnabled(listener.authorizedToSwipe(user));
        }

        @Override
        public void bindEvent() {
            // Row clicks are off from the start of an open or close until shortly after the menu
            // has closed.
            itemContactSwipe.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    itemView.setClickable(false);
                }

                // Keeps at most one row's swipe menu open. The previously opened one is closed if
                // it is another layout still showing the tracked user, and this one is recorded.
                @Override
                public void onOpen(SwipeLayout swipeLayout) {
                    itemView.setClickable(false);
                    if (swipeLayoutPre != null && swipeLayoutPre != swipeLayout && Long.valueOf(preID).equals(swipeLayoutPre.getTag())) {
                        swipeLayoutPre.close();
                    }
                    // A missing or non-Long tag clears the tracking, so no later open will close
                    // this layout.
                    if (swipeLayout.getTag() == null || !(swipeLayout.getTag() instanceof Long)) {
                        swipeLayoutPre = null;
                        preID = -1;
                        return;
                    }
                    swipeLayoutPre = swipeLayout;
                    preID = (long) swipeLayout.getTag();
                }

                @Override
                public void onStartClose(SwipeLayout swipeLayout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onClose(SwipeLayout swipeLayout) {
                    if (swipeLayout == swipeLayoutPre) {
                        swipeLayoutPre = null;
                        preID = -1;
                    }
                    // re-enable item clicks shortly after the swipe has closed
                    new Handler().postDelayed(() -> itemView.setClickable(true), 300);
                }

                @Override
                public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {

                }

                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {

                }
            });
        }

        @OnClick(R.id.ivUser)
        public void onClickAvatar() {
            listener.onClickAvatar(itemView.getContext(), user);
        }

        @OnClick(R.id.btnApprove)
        public void onClickApprove() {
            mContactListener.onApproveClick(user);
        }

        @OnClick(R.id.layoutTag)
        public void onClickTag() {
            listener.onTag(user);
        }

        @OnClick(R.id.layoutBlock)
        public void onClickBlockContact() {
            listener.onBlock(user);
        }

        @OnClick(R.id.layoutDelete)
        public void onClickDelete() {
            listener.onDelete(user);
        }

        public void setColorIconSettings() {
            if (whiteLabelSettingPresenter == null) return;

            String colorMain = whiteLabelSettingPresenter.colorMain();

            if (colorMain == null) return;

            ivMessage.setColorFilter(Color.parseColor(colorMain));
            ivPhone.setColorFilter(Color.parseColor(colorMain));
        }


    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The row's tag holds its adapter position at bind time.
        holder.itemView.setTag(position);
    }

    /**
     * Holders keyed by member id. Only rows bound in the PENDING subtype or whose checkbox changed
     * are entered.
     */
    private Map<Long, UserHolder> userEntityIdToUserHolderMap = new HashMap<>();

    /**
     * Ids of the members whose checkbox is checked.
     */
    private final Set<Long> selectedUserIds = new HashSet<>();

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is a plain BaseHolder with no view bindings or click handlers.
        if (viewType == TYPE_FOOTER)
            return new BaseHolder(inflater.inflate(R.layout.item_footer_contacts, parent, false));

        return new UserHolder(inflater.inflate(R.layout.item_user_address_book, parent, false), this);
    }

    public void setIsNext(boolean isNext) {
        this.isNext = isNext;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer sits only at position totalItem, and only once paging has stopped. With
        // isNext false and totalItem 20, position 20 is the footer and 0 to 19 are items; with
        // isNext true every position is an item.
        if (!(!isNext && totalItem > 0 && position == totalItem)) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }

    }

    @Override
    public void setDataSource(List<UserEntity> dataSource) {
        super.setDataSource(dataSource);
        // The copy keeps dataFilter apart from the list passed in, so later filtering always
        // starts from the full set.
        dataFilter = new ArrayList<>(dataSource);
    }

    /**
     * Users whose checkbox is checked, in list order.
     */
    public List<UserEntity> getAllSelectedUsers() {
        List<UserEntity> selectedUsers = new LinkedList<>();
        // It walks the unfiltered list, so selected users hidden by the current search are still
        // returned.
        for (UserEntity user : dataFilter) {
            if (user != null && selectedUserIds.contains(user.id)){
                selectedUsers.add(user);
            }
        }
        return selectedUsers;
    }

    /**
     * Sets the state of every displayed member. notifyDataSetChanged then rebinds the rows so
     * their checkboxes show the new state.
     */
    public void selectAll(boolean isSelect) {
        for (UserEntity user : getDataSource()) {
            // Rows with an empty user_id are skipped, and they are not counted in isItemsSelected
            // either.
            if (user == null || TextUtils.isEmpty(user.user_id)) continue;
            if (isSelect) selectedUserIds.add(user.id);
            else selectedUserIds.remove(user.id);
        }
        notifyDataSetChanged();
    }

    public boolean isItemsSelected() {
        // With no countable rows shown, count and rows are both 0, so the method returns true.
        int count = 0;
        int rows = 0;
        for (UserEntity user : getDataSource()) {
            if (user == null || TextUtils.isEmpty(user.user_id)) continue;
            rows++;
            if (selectedUserIds.contains(user.id)) count++;
        }
        // True only when the number of checked displayed rows equals the number of displayed member
        // rows, e.g. 5 checked of 5 shown. The result is also kept in isSelectedAll.
        isSelectedAll =  count == rows;
        return isSelectedAll;
    }
}
