/*
 * Feeds user rows to a list, picking a holder type from the layout id given at construction. For
 * the simple-user layout it builds a normal top-user cell, or, at the last position when the more
 * item is enabled, a "last user" cell that receives the tag ids. The liker layout gets a holder
 * carrying the chat listener, and any other layout gets TopUserHolder. The adapter keeps the
 * latest "last user" holder so updateMoreColor and remove can reach it, and remove also drops the
 * listener.
 */
package com.belredex.allysian.ui.top_user;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.common.liker.LikerHolder;
import com.belredex.allysian.ui.common.liker.LikerPresenter;
import com.belredex.allysian.ui.home.SimpleLastUserHolder;
import com.belredex.allysian.ui.home.SimpleTopUserHolder;

import java.util.ArrayList;
import java.util.List;

public class TopUserAdapter extends BaseAdapter<UserEntity, BaseHolder> {
    private int layoutId;
    private static final int ITEM = 0;
    private static final int ITEM_MORE = 1;

    private boolean isShowMoreItem = false;
    private int indexLast = -1;
    /**
     * Only the most recently created "more" holder is kept here; earlier ones are no longer
     * reachable through this field.
     */
    private SimpleLastUserHolder lastUserHolder;
    private List<Long> idTags = new ArrayList<>();
    private UserLastListener listener;
    private LikerPresenter.View onChatClickListener;

    public TopUserAdapter(LayoutInflater inflater, int layoutId, UserLastListener listener) {
        super(inflater);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public void remove() {
        if (lastUserHolder != null) {
            lastUserHolder.remove();
        }
        this.lastUserHolder = null;
        this.listener = null;
    }

    /**
     * Replaces the list reference and redraws every row; the list is handed to a "last user"
     * holder when that holder is created.
     */
    public void setIdTags(List<Long> idTags) {
        this.idTags = idTags;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id chooses the holder family first; viewType matters only for the simple-user
        // layout.
        if (layoutId == R.layout.item_simple_user) {
            if (viewType == ITEM_MORE) {
                lastUserHolder = new SimpleLastUserHolder(inflater.inflate(R.layout.item_simple_user_last,
                    parent, false), idTags);

                return lastUserHolder;
            } else {
                return new SimpleTopUserHolder(inflater.inflate(layoutId,
                     parent, false));
            }
        } else if (layoutId == R.layout.item_liker){
            // The chat listener is read at creation, so setOnChatClickListener has to be called
            // before rows are created for it to reach them.
            return new LikerHolder(inflater.inflate(layoutId, parent, false), onChatClickListener);
        }

        return new TopUserHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        int type = ITEM;

        // For example, with 8 users and the more item enabled, position 7 gets ITEM_MORE and
        // positions 0 to 6 get ITEM.
        if (isLastItem(position) && isShowMoreItem) {
            type = ITEM_MORE;
        }

        return type;
    }

    public void updateMoreColor() {
        if (lastUserHolder != null) {
            lastUserHolder.setcolorSetting();
        }
    }

    private boolean isLastItem(int position) {
        // An empty data source gives -1, so no position counts as last.
        return position == dataSource.size() - 1;
    }

    public void setOnChatClickListener(LikerPresenter.View listener) {
        this.onChatClickListener = listener;
    }

    public interface UserLastListener {
        void onClick();
    }
}
