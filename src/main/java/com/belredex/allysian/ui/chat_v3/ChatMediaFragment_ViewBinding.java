/*
 * Connects ChatMediaFragment to its layout. The constructor finds six views by id under the given
 * source view: the search field row and field, the cancel text, the two search rows and the media
 * list. It casts each to its declared type and stores it in the fragment's fields. unbind nulls
 * them and throws if it is run twice.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class ChatMediaFragment_ViewBinding implements Unbinder {
  private ChatMediaFragment target;

  public ChatMediaFragment_ViewBinding(ChatMediaFragment target, View source) {
    this.target = target;

    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    // txtSearch is looked up as a LinearLayout, so the view under that id must be a LinearLayout
    // or the cast fails.
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", LinearLayout.class);
    target.rvMediaList = Utils.findRequiredViewAsType(source, R.id.rvMediaList, "field 'rvMediaList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatMediaFragment target = this.target;
    // Clearing is allowed once; this guard throws on any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.rvMediaList = null;
  }
}
