/*
 * Shows a list of comments, one swipeable row per comment built from the item_comment layout. The
 * adapter passes its Listener into every CommentHolder it creates. Each holder fills its row from
 * a Comment, uses the signed-in user to decide whether edit, delete or flag is shown, and forwards
 * report, edit and delete taps to that listener along with itself and its comment. Tapping the row
 * body pulls the options panel open, and tapping the avatar or name opens the author's profile.
 * The adapter can also remove a comment and insert new ones at the top.
 */
package com.belredex.allysian.ui.common.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;

import timber.log.Timber;

public class CommentAdapter extends BaseAdapter<Comment, CommentAdapter.CommentHolder> {

  /**
   * Shared by every holder this adapter creates; if it is null, the holders ignore report, edit,
   * delete and row-body taps.
   */
  private Listener listener;

  public CommentAdapter(LayoutInflater inflater,Listener listener) {
    super(inflater);
    this.listener = listener;
  }

  @Override
  public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_comment, parent, false);
    return new CommentHolder(view,listener);
  }

  /**
   * Finds the comment with indexOf, which compares by equals. A comment that is not in the list
   * gives -1 and is ignored; otherwise only the removed position is notified.
   */
  public void removeComment(Comment comment){
      int pos = dataSource.indexOf(comment);
      if(pos!=-1){
        dataSource.remove(pos);
        notifyItemRemoved(pos);
      }
  }

  /**
   * An empty data source is replaced with a new ArrayList before the insert at index 0, and the
   * whole list is then redrawn.
   */
  @Override
  public void addItemAtFirst(Comment item) {
    if (dataSource.isEmpty())
      dataSource = new ArrayList<>();
    dataSource.add(0, item);
    notifyDataSetChanged();
  }

  @Override
  public void addAtFirstAndRemoveEnd(Comment item) {
    if (dataSource.isEmpty())
      dataSource = new ArrayList<>();
    dataSource.add(0, item);
    // The new item goes to the front, and then the entry at index getItemCount()-1 is dropped.
    // notifyDataSetChanged afterwards redraws every row.
    dataSource.remove(getItemCount()-1);
    notifyItemRemoved(getItemCount()-1);
    notifyDataSetChanged();
  }

  public static class CommentHolder extends BaseHolder<Comment> {
    @BindView(R.id.item_comment_swipe)
    SwipeLayout swipeLayout;
    @BindView(R.id.item_comment_avatar)
    ImageView ivAvatar;
    @BindView(R.id.btn_report_cmt)
    ImageButton btnFlag;
    @BindView(R.id.layout_comment_opts)
    LinearLayout layoutCommentOpts;
    @BindView(R.id.btn_delete_cmt)
    ImageButton btnDeleteCmt;
    @BindView(R.id.btn_edit_cmt)
    ImageButton btnEditCmt;
    @BindView(R.id.item_comment_name)
    AppCompatTextView txtName;
    @BindView(R.id.item_comment_time)
    AppCompatTextView txtTime;
    @BindView(R.id.item_comment_content)
    AppCompatTextView txtContent;
    /**
     * Holds the comment's first user, reset on each bind; unlike comment, it is package-visible.
     */
    UserEntity user;
    private Comment comment;
    private Listener listener;

    public CommentHolder(View itemView,Listener listener) {
      super(itemView);
      this.listener = listener;
      // Applies the white-label main color to the name once per holder, not once per bind.
      setColorIconSettings();
    }

    @Override
    public void bindData(Comment value) {
      comment = value;
      Context context = itemView.getContext();
      // Precondition: value.users needs at least one entry, or get(0) throws.
      user = value.users.get(0);
      txtName.setText(String.format("%s %s", user.first_name, user.last_name));
      txtTime.setText(DateUtils.getDisplayTime(context, value.timestamp,
          DateUtils.DATE_TIME_SERVER_FORMAT_2));
      txtContent.setText(value.text);
      AWSUtils.displayUserThumbnail(itemView.getContext(), ivAvatar, user);
      swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
      // Registers layoutCommentOpts as the panel revealed by dragging from the right edge, pulled
      // out alongside the content.
      swipeLayout.addDrag(SwipeLayout.DragEdge.Right, layoutCommentOpts);
      UserDBEntity currentUser = UserDBEntity.get();
      // Edit and delete are shown only when the signed-in user's non-null id equals the author's
      // id; otherwise only flag is shown. For example, with ids "7" and "7" the row offers edit
      // and delete, and with "7" and "9" it offers flag.
      if(currentUser!=null && user!=null && currentUser.user_id!=null && currentUser.user_id.equals(user.user_id)){
        btnDeleteCmt.setVisibility(View.VISIBLE);
        btnEditCmt.setVisibility(View.VISIBLE);
        btnFlag.setVisibility(View.GONE);
      }else{
        btnDeleteCmt.setVisibility(View.GONE);
        btnEditCmt.setVisibility(View.GONE);
        btnFlag.setVisibility(View.VISIBLE);
      }

      // Adds delete on top of the choice above: an admin viewing someone else's comment sees
      // delete and flag, and edit stays hidden.
      if(currentUser!=null && user!=null && currentUser.user_id!=null && currentUser.isAdmin()){
        btnDeleteCmt.setVisibility(View.VISIBLE);
      }
    }

    @OnClick(R.id.btn_report_cmt)
    public void onFlagCommentClick(){
      Timber.d("onFlagCommentClick");
      if(listener!=null){
        listener.onCommentReport(this,comment);
      }
    }

    @OnClick(R.id.btn_edit_cmt)
    public void onEditCommentClick(){
      Timber.d("onEditCommentClick");
      if(listener!=null){
        listener.onCommentEdit(this,comment);
      }
    }

    @OnClick(R.id.btn_delete_cmt)
    public void onDeleteCommentClick(){
      Timber.d("onDeleteCommentClick");
      if(listener!=null){
        listener.onCommentDelete(this,comment);
      }
    }

    @OnClick(R.id.rlDetail)
    public void onDetailCommentClick(){
      Timber.d("onDetailCommentClick");
      // Opens the swipe panel only when a listener is set, but never calls the listener; any
      // exception from the lookup or the open is ignored.
      if(listener!=null){
        if (itemView != null) {
          try {
            SwipeLayout swipeLayout = itemView.findViewById(R.id.item_comment_swipe);
            swipeLayout.open(true);
          }catch (Exception ex){

          }
        }
      }
    }

    @OnClick({R.id.item_comment_avatar,R.id.item_comment_name})
    public void onAvatarClick(){
      // Reads the author id from the bound comment, so bindData must have run first.
      Navigator.openUserProfile(itemView.getContext(), comment.users.get(0).user_id);
    }

    public void closeReportButton(){
      // Animates the options panel shut; a Listener can call this on the holder it receives.
      swipeLayout.close(true);
    }

    public  void setColorIconSettings() {
      // Reads a static presenter and skips the color when the presenter or its main color is null;
      // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
      if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
        String hex = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        if (hex != null) {
          txtName.setTextColor(Color.parseColor(hex));
        }
      }
    }
  }

  /**
   * Callbacks get the holder as well as the comment, so the handler can act on that row, for
   * example by calling closeReportButton.
   */
  public interface Listener{
    void onCommentReport(CommentAdapter.CommentHolder holder,Comment comment);

    void onCommentEdit(CommentAdapter.CommentHolder holder,Comment comment);

    void onCommentDelete(CommentAdapter.CommentHolder holder,Comment comment);
  }
}
