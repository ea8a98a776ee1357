/*
 * Binds the five views of a my-photos grid row from its item view and releases them in unbind.
 * Only the two-argument constructor exists, so the row view is always given explicitly. Because
 * the held target is cleared, a row's binding can be undone just once.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.CirclePhoto;

public class MyPhotosAdapter$MyPhotoHolder_ViewBinding implements Unbinder {
  private MyPhotosAdapter.MyPhotoHolder target;

  @UiThread
  public MyPhotosAdapter$MyPhotoHolder_ViewBinding(MyPhotosAdapter.MyPhotoHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the row layout lacks that id or holds
    // another view type.
    target.iv_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_Avatar, "field 'iv_Avatar'", CirclePhoto.class);
    target.iv_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'iv_Photo'", ImageView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", TextView.class);
    target.tv_Vote_Count = Utils.findRequiredViewAsType(source, R.id.tv_Vote_Count, "field 'tv_Vote_Count'", TextView.class);
    target.iv_Like = Utils.findRequiredViewAsType(source, R.id.iv_Like, "field 'iv_Like'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotosAdapter.MyPhotoHolder target = this.target;
    // A second unbind on the same row fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields stay null until the holder is bound afresh.
    target.iv_Avatar = null;
    target.iv_Photo = null;
    target.tv_Name = null;
    target.tv_Vote_Count = null;
    target.iv_Like = null;
  }
}
