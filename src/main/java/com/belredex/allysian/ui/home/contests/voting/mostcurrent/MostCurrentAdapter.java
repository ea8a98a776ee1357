/*
 * Shows contest photos as grid cells, binding each photo's image, its owner's avatar, name, vote
 * count and heart state. Image loading, voting, photo selection and profile opening are handed to
 * the ShowImageEvent callback supplied at construction. updatePhoto and addPhoto change the
 * inherited dataSource in place, matching photos by id, and notify the list of only the one
 * changed or inserted row. remove() clears the inflater and callback, so it belongs after the list
 * is no longer shown.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MostCurrentAdapter extends BaseAdapter<SelfieContestPhoto, BaseHolder> {

  private static int HEADER = 0;
  private static int CONTENT = 1;
  private ShowImageEvent showImageEvent;

  public interface ShowImageEvent {
    void showImage(String resource, ImageView imageView, float radius);
    void showAvatar(String resource, ImageView imageView, float radius);
    void choosePhoto(SelfieContestPhoto selfieContestPhoto);
    void vote(SelfieContestPhoto selfieContestPhoto);
    void unVote(SelfieContestPhoto selfieContestPhoto);
    void detailProfile(UserEntity userEntity, int position);
  }

  public MostCurrentAdapter(LayoutInflater layoutInflater, ShowImageEvent showImageEvent){
    super(layoutInflater);
    this.showImageEvent = showImageEvent;
  }

  @Override
  public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every view type inflates the same item layout, and viewType is ignored. attachToRoot is
    // false so that RecyclerView can attach the view itself.
    return new MostCurrentHolder(inflater.inflate(R.layout.item_selfie_contest_common, parent, false));
  }

  public class MostCurrentHolder extends BaseHolder<SelfieContestPhoto>{
    @BindView(R.id.iv_Avatar)
    CirclePhoto iv_Avatar;

    @BindView(R.id.iv_Photo)
    ImageView iv_Photo;

    @BindView(R.id.tv_Name)
    TextView tv_Name;

    @BindView(R.id.tv_Vote_Count)
    TextView tv_Vote_Count;

    @BindView(R.id.iv_Like)
    ImageView  iv_Like;

    public MostCurrentHolder(View view) {
      super(view);
    }

    @Override
    public void bind(SelfieContestPhoto item, final int position) {
      if(item != null) {
        SelfieContestPhoto data = item;
        // A remote URI can only be built when both the path and the file name are set. Otherwise
        // the photo is treated as a local file.
        if(!TextUtils.isEmpty(data.image_path) && !TextUtils.isEmpty(data.image_name)){
          Uri uri = AWSUtils.getUri(data.image_path, data.image_name);
          String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
          showImageEvent.showImage(url, iv_Photo, -2);
        }else {
          // Not uploaded yet: show the local file if it still exists
          Picasso.with(itemView.getContext()).cancelRequest(iv_Photo);
          // A cancelled load followed by a cleared drawable keeps a recycled holder from showing a
          // previous photo or receiving a late result. This matters most when the local file is
          // missing.
          iv_Photo.setImageDrawable(null);
          if (!TextUtils.isEmpty(data.image_path)) {
            File file = new File(data.image_path);
            if (file.exists()) {
              Picasso.with(itemView.getContext()).load(file).fit().centerCrop().into(iv_Photo);
            }
          }
        }

        // The avatar uses the small image name when one is set and falls back to the full image
        // name. The avatar goes through showImage rather than showAvatar, so it is sized like a
        // photo.
        Uri uri = AWSUtils.getUri(data.user.image_path, data.user.image_name);
        if(!TextUtils.isEmpty(data.user.image_name_small)){
          uri = AWSUtils.getUri(data.user.image_path, data.user.image_name_small);
        }
        String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        showImageEvent.showImage(url, iv_Avatar, -2);

        tv_Name.setText(data.user.first_name + " " + data.user.last_name);

        UIUtils.initValuesTextView(tv_Vote_Count,
                data.votes,
                itemView.getContext().getString(R.string.txt_vote),
                itemView.getContext().getString(R.string.txt_votes));

        iv_Like.setImageResource(data.voted ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_empty);

        // The vote or unvote choice is read from data.voted at click time. The heart icon changes
        // only when the row is bound again.
        iv_Like.setOnClickListener(v->{
            if(!data.voted) {
              showImageEvent.vote(data);
            }else{
              showImageEvent.unVote(data);
            }
        });

        iv_Photo.setOnClickListener(v->{
          showImageEvent.choosePhoto(data);
        });

        iv_Avatar.setOnClickListener(v->{
          showImageEvent.detailProfile(DataMapper.mapperUserVoting(data.user), position);
        });
      }
    }

  }

  /**
   * Finds the first row with the same id. votes is always copied. voted is copied only when
   * needUpdate is true or userID matches the logged-in user. Only that row is notified, and
   * nothing is notified when no id matches.
   */
  public void updatePhoto(SelfieContestPhoto selfieContestPhoto, boolean needUpdate, String userID){
    int index = -1;
    for(int i = 0; i < dataSource.size(); i++){
      SelfieContestPhoto data = dataSource.get(i);
      if(data.id.equals(selfieContestPhoto.id)){
        index = i;
        if(needUpdate){
          data.votes = selfieContestPhoto.votes;
          data.voted = selfieContestPhoto.voted;
        }else {
          if(isMyPhoto(userID)){
            data.votes = selfieContestPhoto.votes;
            data.voted = selfieContestPhoto.voted;
          }else {
            data.votes = selfieContestPhoto.votes;
          }
        }
        break;
      }
    }

    if (index > -1) {
      notifyItemChanged(index);
    }
  }

  /**
   * Does nothing for null or for an id already in the list. Otherwise it inserts at position 0, so
   * the newest photo appears first.
   */
  public void addPhoto(SelfieContestPhoto selfieContestPhoto){
    if(selfieContestPhoto == null){
      return;
    }

    int index = -1;
    for(int i = 0; i < dataSource.size(); i++){
      SelfieContestPhoto data = dataSource.get(i);
      if(data.id.equals(selfieContestPhoto.id)){
        index = i;
        break;
      }
    }

    if (index == -1) {
      Log.e("id", selfieContestPhoto.id );
      // An empty list is swapped for a new ArrayList before the insert, so the adapter stops
      // sharing the earlier empty list object.
      if(dataSource.isEmpty()){
        dataSource = new ArrayList<>();
      }
      dataSource.add(0, selfieContestPhoto);
      notifyItemInserted(0);
    }
  }

  /**
   * Compares against the user id stored in UserDBEntity. A null userID throws here.
   */
  private boolean isMyPhoto(String userID){
    if(userID.equals(UserDBEntity.get().user_id)){
      return true;
    }
    return false;
  }

  public void remove() {
    inflater = null;
    showImageEvent = null;
  }
}
