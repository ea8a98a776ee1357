/*
 * Looks up a tag-menu row's icon and title views in its item view, and clears both fields again on
 * unbind.
 */
package com.belredex.allysian.ui.channel.createchannel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TagsChannelMenuAdapter$TagsMenuHolder_ViewBinding implements Unbinder {
  private TagsChannelMenuAdapter.TagsMenuHolder target;

  public TagsChannelMenuAdapter$TagsMenuHolder_ViewBinding(
      TagsChannelMenuAdapter.TagsMenuHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or holds a view of another class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TagsChannelMenuAdapter.TagsMenuHolder target = this.target;
    // A second unbind throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
