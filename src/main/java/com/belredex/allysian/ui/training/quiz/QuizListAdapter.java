/*
 * RecyclerView adapter for the quiz list. Each row is inflated from item_training_quiz and wrapped
 * in a ViewHolder, whose four views are assigned by QuizListAdapter$ViewHolder_ViewBinding.
 */
package com.belredex.allysian.ui.training.quiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class QuizListAdapter extends BaseAdapter<QuizListAdapterModel, QuizListAdapter.ViewHolder> {

    protected QuizListAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // and leaves attaching the row to the RecyclerView.
        View itemView = inflater.inflate(R.layout.item_training_quiz, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * It is an inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends BaseHolder<QuizListAdapterModel> {
        @BindView(R.id.ivQuizImage)
        ImageView ivQuizImage;
        @BindView(R.id.tvQuizListTitle)
        AppCompatTextView tvQuizListTitle;
        @BindView(R.id.tvQuizListDescription)
        AppCompatTextView tvQuizListDescription;
        @BindView(R.id.ivOpenQuiz)
        ImageView ivOpenQuiz;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
