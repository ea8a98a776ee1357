/*
 * Shows the comments of one tournament post in a RecyclerView and lets the user add, edit, report
 * or delete them. onCreate reads the post and tournament ids from the intent and binds a
 * presenter, which is asked to fetch the comments on every resume and after each successful
 * delete. Results come back through showCommentUI and are filtered and reversed in fillData before
 * they reach the adapter. Row actions open DialogFactory dialogs whose buttons call back into the
 * presenter. A socket listener triggers a refetch whenever an edit, a deletion or a hidden user
 * touches a comment currently shown.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment.Comment;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DeleteCommentListener;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TournamentCommentActivity extends BaseActivity implements TournamentCommentPresenter.View, ListenerDeleteContent {

  /**
   * Intent extra keys read in onCreate; each one is optional, and a missing one leaves its field
   * null or false.
   */
  public static final String POST_ID_KEY = "post_id";
  public static final String TOURNAMENT_ID_KEY = "TournamentId";
  public static final String OPEN_POST_COMMENT_KEY = "openPostComment";
  public static final String HASH_KEY_KEY = "hashkey";

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.backBtnTitle)
  TextView backBtnTitle;

  @BindView(R.id.progressBar2)
  ProgressBar progressBar;

  @BindView(R.id.imgAvatar)
  ImageView imgAvatar;

  @BindView(R.id.btnAddComment)
  Button btnAddComment;

  @BindView(R.id.btnBack)
  ImageView btnBack;

  private TournamentCommentAdapter adapter;

  /**
   * Holds the very list object last given to fillData, after filtering and reversing, and
   * onActivityResult prepends new comments to it.
   */
  private List<Comment> commentUserList = new ArrayList<>();

  private TournamentCommentPresenter tournamentCommentPresenter;
  private String postId;
  private String mTournamentId;
  private boolean openAddComment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    // Extras are read before setContentView, so the ids are set before the presenter or the
    // adapter need them.
    Bundle bundle = getIntent().getExtras();
    if(bundle != null) {
      if (bundle.containsKey(POST_ID_KEY)) {
        postId = bundle.getString(POST_ID_KEY);
      }
      if (bundle.containsKey(TOURNAMENT_ID_KEY)) {
        mTournamentId = bundle.getString(TOURNAMENT_ID_KEY);
      }
      if (bundle.containsKey(OPEN_POST_COMMENT_KEY)) {
        openAddComment = bundle.getBoolean(OPEN_POST_COMMENT_KEY);
      }
    }

    setContentView(R.layout.comment);

    tournamentCommentPresenter = new TournamentCommentPresenter();
    // Binding this activity as the presenter's view is what routes results to showCommentUI,
    // showMessageError and the delete callbacks.
    tournamentCommentPresenter.bindView(this);

    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    // This activity is passed to the adapter as its listener for per-row actions.
    adapter = new TournamentCommentAdapter(LayoutInflater.from(recyclerView.getContext()), R.layout.comment_list_items, this);
    recyclerView.setAdapter(adapter);

    // The avatar is only loaded when a user record is stored locally; otherwise the view keeps its
    // layout default.
    UserDBEntity user = UserDBEntity.get();
    if(user != null) {
      AWSUtils.displayCircularImage(this, imgAvatar, user.image_path, user.image_name_small);
    }

    // When the intent asks for it, the add-comment screen opens straight away on top of this one,
    // on first creation only.
    if(openAddComment && savedInstanceState == null){
      Navigator.openAddComment(this, mTournamentId, postId);
    }

    // postDetailListener is a field initialiser, so it already exists when onCreate connects the
    // socket with it.
    Dependencies.getSocketManager().connect(postDetailListener);
    setColorFilterWhiteLabel(btnBack);
    List<String> badges = new ArrayList<>();
    badges.add("commenting");
    setBadgeKeys(badges);
  }

  /**
   * Every one of the four attachment icons opens the post creation screen rather than adding
   * anything to the comment.
   */
  @OnClick({R.id.ivPhotoButton, R.id.ivAttachmentButton, R.id.ivLocationButton, R.id.ivContactsButton})
  void onClickCommentAdditional(){
    CreatePostActivity.start(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetching on each resume also reloads the list after the add or edit comment screens close.
    tournamentCommentPresenter.getChannelComment(mTournamentId, postId);
  }

  @Override
  public void hideLoadingUI() {

  }

  @Override
  public void showLoadingUI() {

  }

  /**
   * Removes comments flagged by the current user, reverses the rest in place, then updates the
   * title and the adapter. Example: 3 comments with one flagged gives size 2, so the plural string
   * is formatted with 2; a single comment uses the singular string. Any exception thrown while
   * updating the views is swallowed and leaves the field as an empty list.
   */
  private void fillData(List<Comment> commentUserList){
    this.commentUserList = commentUserList;
    this.commentUserList = hideCommentChannelReportedByMe(this.commentUserList);
    Collections.reverse(this.commentUserList);
    try {
      int size = this.commentUserList.size();

      if (size == 1) {
        backBtnTitle.setText(getString(R.string.channel_comment_txt_count_comment, size));
      } else {
        backBtnTitle.setText(getString(R.string.channel_comment_txt_count_comments, size));
      }
      if(this.commentUserList != null) {
        adapter.setDataSource(this.commentUserList);
        if (size > 0)
          recyclerView.scrollToPosition(0);
      }
    }catch (Exception e){
      this.commentUserList = new ArrayList<>();
    }

  }

  /**
   * Removes entries in place from the given list and returns that same list. The i-- re-checks the
   * slot an element has just shifted into: for [A flagged, B flagged, C], A is removed at index 0,
   * i returns to 0, B is checked and removed there, and only C is left.
   */
  private List<Comment> hideCommentChannelReportedByMe(List<Comment> commentUserList) {
    for (int i = 0; i < commentUserList.size(); i++) {
      if (commentUserList.get(i).bad_flagged_by_me) {
        commentUserList.remove(i);
        i--;
      }
    }
    return commentUserList;
  }

  @Override
  public void onPause() {
    // Calling this in onPause makes the leaving transition slide the opposite way from the one set
    // in onCreate.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    super.onPause();
  }

  @OnClick(R.id.flBack)
  public void goBack(View view){
    finish();
  }

  @Override
  public void showMessageError() {
    Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showCommentUI(List<Comment> commentUserList) {
    // fillData touches views, so it is posted to the UI thread whichever thread the presenter
    // calls from.
    runOnUiThread(() -> fillData(commentUserList));
  }

  @Override
  public void showFlagContentSuccess() {
    // Every button in this confirmation dialog does nothing beyond closing it.
    DialogFactory.createReportContentSuccessDialog(getContext(),
        new FlagContentListener() {
          @Override
          public void onReportButtonListener(DialogInterface dialog) {

          }

          @Override
          public void onCancelButtonListener(DialogInterface dialog) {

          }

          @Override
          public void onDeleteButtonListener(DialogInterface dialog) {

          }

          @Override
          public void onSaveImageToLocal(DialogInterface dialog) {

          }
        }).show();
  }

  @Override
  public void deleteCommentSuccess() {
    // A successful delete refetches the whole list, but only when both ids are known.
    if (tournamentCommentPresenter != null && !StringUtil.isEmptyString(mTournamentId) && !StringUtil.isEmptyString(postId)) {
      tournamentCommentPresenter.getChannelComment(mTournamentId, postId);
    }
  }

  @Override
  public void deleteCommentFail() {
    if (getContext() != null)
      Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.btnAddComment)
  public void onAddCommentClick() {
    Navigator.openAddComment(this, mTournamentId, postId);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && data != null) {
      // The comment JSON is parsed before the request code is checked. Only results with request
      // code 1 are prepended, and they show at once. Because onActivityResult runs before
      // onResume, the fetch started there replaces the list once it arrives.
      Comment comment = new Gson().fromJson(data.getStringExtra("comment_result"), Comment.class);
      if(requestCode == 1 && data != null) {
        commentUserList.add(0, comment);
        adapter.setDataSource(commentUserList);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onCommentReport(TournamentCommentAdapter.CommentListHolder holder, Comment comment) {
    UserDBEntity user = UserDBEntity.get();
    DialogFactory.createContentFlaggingDialog(getContext(), user != null && user.isAdmin(), false, new FlagContentListener() {
      @Override
      public void onReportButtonListener(DialogInterface dialog) {
        if (user != null)
          tournamentCommentPresenter.reportActivityPost(user.user_id, postId, comment.id);
        adapter.removeComment(comment);
      }

      @Override
      public void onCancelButtonListener(DialogInterface dialog) {
        holder.closeReportButton();
      }

      @Override
      public void onDeleteButtonListener(DialogInterface dialog) {
        DialogFactory.createDeleteComment(getContext(), new DeleteCommentListener() {
          @Override
          public void onClick() {
            tournamentCommentPresenter.deleteComment(postId, comment.id);
          }
        }).show();
      }

      @Override
      public void onSaveImageToLocal(DialogInterface dialog) {

      }
    }).show();
  }

  @Override
  public void onCommentDelete(TournamentCommentAdapter.CommentListHolder holder, Comment comment) {
    // The dialog gets this activity as its ListenerDeleteContent together with the comment id, and
    // its answers come back through onDeleteButtonListener and onCancelButtonListener below.
    DialogFactory.createDeleteContentDialog(this, this, comment.id).show();
  }

  @Override
  public void onCommentEdit(TournamentCommentAdapter.CommentListHolder holder, Comment comment) {
    // Editing is only offered when the comment id, the post id and the comment text are all
    // non-empty.
    if (!StringUtil.isEmptyString(comment.id) && !StringUtil.isEmptyString(postId) && !StringUtil.isEmptyString(comment.text)) {
      Navigator.openEditComment(this, postId, comment.id, comment.text, 3, "post");
    }
  }

  @Override
  public void onSaveImageToLocal(DialogInterface dialog) {

  }

  @Override
  public void onDeleteButtonListener(DialogInterface dialog, String idContent) {
    if (tournamentCommentPresenter != null && !StringUtil.isEmptyString(idContent) && !StringUtil.isEmptyString(postId)) {
      // idContent is the comment id given to the dialog in onCommentDelete, and one more
      // confirmation is shown before deleting.
      DialogFactory.createDeleteComment(getContext(), () -> tournamentCommentPresenter.deleteComment(postId, idContent)).show();
    }
  }

  @Override
  public void onCancelButtonListener(DialogInterface dialog) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  private PostDetailListener postDetailListener = new PostDetailListener() {
    @Override
    public void onEditCommentEvent(EditCommentEvent event) {
      checkCommentIdAndRefresh(event.comment_id);
    }

    @Override
    public void onDeleteCommentEvent(DeleteCommentEvent event) {
      checkCommentIdAndRefresh(event.deleted_comment_id);
    }

    @Override
    public void onHideUserContent(String userId) {
      checkCommentUserIdAndRefresh(userId);
    }
  };

  /**
   * Scans what the adapter currently shows rather than commentUserList and refetches only when a
   * comment by that user is among them. Every item needs a non-null user for the comparison.
   */
  private void checkCommentUserIdAndRefresh(String userId) {
    boolean isExist = false;
    List<Comment> data = adapter.getDataSource();
    for (Comment item : data) {
      if (item.user.user_id.equals(userId)) {
        isExist = true;
        break;
      }
    }
    if (isExist) {
      tournamentCommentPresenter.getChannelComment(mTournamentId, postId);
    }
  }

  /**
   * Refetches only when the edited or deleted comment id is among the comments the adapter shows,
   * so events for other posts are ignored.
   */
  private void checkCommentIdAndRefresh(String commentId) {
    boolean isExist = false;
    List<Comment> data = adapter.getDataSource();
    for (Comment item : data) {
      if (item.id.equals(commentId)) {
        isExist = true;
        break;
      }
    }
    if (isExist) {
      tournamentCommentPresenter.getChannelComment(mTournamentId, postId);
    }
  }
}
