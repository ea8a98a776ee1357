/*
 * Binds PersonalChallengeAdapterModel items to the personal challenge list through BaseAdapter,
 * using ViewHolder as its row type; the layout inflater goes straight to BaseAdapter.
 */
package com.belredex.allysian.ui.challenges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class PersonalChallengeAdapter
    extends BaseAdapter<PersonalChallengeAdapterModel, PersonalChallengeAdapter.ViewHolder> {

  protected PersonalChallengeAdapter(LayoutInflater layoutInflater) {
    super(layoutInflater);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return null;
  }

  /**
   * Adds nothing beyond BaseHolder except a concrete holder type for this model.
   */
  public class ViewHolder extends BaseHolder<PersonalChallengeAdapterModel> {

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }
}
