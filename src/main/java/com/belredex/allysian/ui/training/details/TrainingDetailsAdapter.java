/*
 * Feeds a ListView with the posts of a training, optionally preceded by one header row for a Tier.
 * When a tier is given, position 0 is the header and every later position maps to post index
 * position - 1, so getCount, getItem and getView all shift by one; with no tier, positions map
 * straight to posts. getView reuses a recycled row only when its tag matches the holder type it
 * needs, then hands binding to HeaderHolder or Holder. Both holders read the adapter's current
 * list and tier, so whatever setList stores is what the next binding sees.
 */
package com.belredex.allysian.ui.training.details;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.Author;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;

import java.util.List;

import timber.log.Timber;

class TrainingDetailsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Posts shown below the optional header; the reference is replaced by setList.
     */
    private List<TPost> arraylist;
    /**
     * When non-null, adds the header row at position 0 and also payment-locks every post row while
     * the tier is priced and not purchased.
     */
    private Tier tier;
    private Context context;

    TrainingDetailsAdapter(Context context, List<TPost> objects, Tier tier) {
        this.inflater = LayoutInflater.from(context);
        this.arraylist = objects;
        this.tier = tier;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One extra row for the header; for example, 4 posts with a tier give 5 rows.
        if (tier != null) return arraylist.size() + 1;
        return arraylist.size();
    }

    @Override
    public Object getItem(int position) {
        if (tier != null) {
            // Position 0 is the header, which has no post, so null is returned; position 3 returns
            // post index 2.
            if (position > 0) return arraylist.get(position - 1);
            else return null;
        } else {
            return arraylist.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return arraylist.toString().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TPost post;
        Holder holder;
        HeaderHolder headerHolder;
        if (tier != null && position == 0) {
            // A recycled view may carry a post Holder from a row that scrolled away, so the tag
            // type is checked before reuse; without the check the cast below would fail.
            if (convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
                convertView = inflater.inflate(R.layout.training_list_header_item, null);
                headerHolder = new HeaderHolder();
                headerHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
                headerHolder.tvSummary = convertView.findViewById(R.id.tvSummary);
                headerHolder.tvPrice = convertView.findViewById(R.id.tvPrice);
                headerHolder.tvSubscription = convertView.findViewById(R.id.tvSubscription);
                headerHolder.tvAllModules = convertView.findViewById(R.id.tvAllModules);
                headerHolder.llTrainning = convertView.findViewById(R.id.llTraining);
                convertView.setTag(headerHolder);
            } else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }
            headerHolder.bindView(this.tier);
        } else {
            // Skip the header slot when a tier is present.
            if (tier != null) post = arraylist.get(position - 1);
            else post = arraylist.get(position);
            if (convertView == null || !(convertView.getTag() instanceof Holder)) {
                convertView = inflater.inflate(R.layout.item_training, parent, false);
                holder = new Holder();
                holder.mWrapper = convertView.findViewById(R.id.wrapper);
                holder.name = convertView.findViewById(R.id.txtTrainingList28days);
                holder.summary = convertView.findViewById(R.id.txtTrainingSubtitle28days);
                holder.imgPostLessonStatus = convertView.findViewById(R.id.imgPostLessonStatus);
                holder.imgTraining = convertView.findViewById(R.id.imageTraining);
                holder.imgLike = convertView.findViewById(R.id.imgLike);
                holder.imgAuthor = convertView.findViewById(R.id.imgAuthor);
                holder.tvNumberOfComment = convertView.findViewById(R.id.tvCommentNumber);
                holder.tvAuthorNumber = convertView.findViewById(R.id.tvAuthorNumber);
                holder.tvNumberOfLike = convertView.findViewById(R.id.tvLikeNumber);
                holder.tvAuthorName = convertView.findViewById(R.id.tvAuthorName);
                holder.tvPrice = convertView.findViewById(R.id.tvPrice);
                holder.layoutAuthor = convertView.findViewById(R.id.layoutAuthor);
                holder.layoutComment = convertView.findViewById(R.id.layoutComment);
                convertView.setTag(holder);
            } else holder = (Holder) convertView.getTag();
            final TPost currentPost = post;
            // The listener is set on every bind, not only when the row is created, so a recycled
            // row opens the profile of the post it now shows; it uses the first author and does
            // nothing when there are none.
            holder.imgAuthor.setOnClickListener(view -> {
                if (currentPost.getAuthors() != null && currentPost.getAuthors().size() > 0) {
                    Navigator.openUserProfile(context, DataMapper.getAuthor(currentPost.getAuthors().get(0)).user_id);
                }
            });
            holder.bindView(post);
        }
        return convertView;
    }

    /**
     * Swaps only the backing list reference; rows change once the list view asks for them again,
     * such as after notifyDataSetChanged.
     */
    public void setList(List<TPost> list) {
        this.arraylist = list;
    }

    private class HeaderHolder {
        TextView tvTitle, tvSummary, tvPrice, tvSubscription, tvAllModules;
        LinearLayout llTrainning;

        /**
         * Fills the header from the tier; the price view is always hidden here, and the
         * subscription and all-modules views show only for a priced tier that is not yet bought.
         */
        public void bindView(Tier tier) {
            tvTitle.setText(tier.title);
            tvTitle.setVisibility(tier.hide_title ? View.GONE : View.VISIBLE);
            tvSummary.setText(tier.summary);
            // With no posts below, the header gets an elevation of 5 on Lollipop and later, where
            // setElevation exists.
            if (arraylist.size() == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    llTrainning.setElevation(5);
                }
            }
            tvPrice.setVisibility(View.GONE);
            // price is a string: null or empty counts as free, and a value that is not a number
            // makes Float.parseFloat throw. For example, "0" and "" hide both views, while "9.99"
            // shows them until the tier is purchased.
            if (!TextUtils.isEmpty(tier.price) && Float.parseFloat(tier.price) > 0) {
                if (!tier.purchased) {
                    tvSubscription.setVisibility(View.VISIBLE);
                    tvAllModules.setVisibility(View.VISIBLE);
                } else {
                    tvSubscription.setVisibility(View.GONE);
                    tvAllModules.setVisibility(View.GONE);
                }
            } else {
                tvAllModules.setVisibility(View.GONE);
                tvSubscription.setVisibility(View.GONE);
            }
        }
    }

    private class Holder {
        private TextView name, summary, tvNumberOfComment, tvNumberOfLike, tvAuthorNumber, tvAuthorName,
                tvPrice;
        private ImageView imgPostLessonStatus, imgTraining, imgLike, imgAuthor;
        private LinearLayout layoutComment, layoutAuthor;
        private LinearLayout mWrapper;

        public void bindView(TPost post) {
            // Reset icon, price and click state first because the row may be recycled from a
            // locked post; without this a free post could keep the lock icon or the payment
            // dialog.
            imgPostLessonStatus.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            mWrapper.setOnClickListener(null);
            mWrapper.setClickable(false);
            setColorIconSettings();

            // Status icon priority: locked, then unpaid, then a check for completed posts, then a
            // dot for unopened ones; an opened but unfinished post shows no icon.
            if (post.isLocked) {
                imgPostLessonStatus.setVisibility(View.VISIBLE);
                imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_lock);
            } else {
                // purchased is a Boolean, so null counts as not bought. A row is also
                // payment-locked when the whole tier is priced and unbought, even if the post
                // itself is free.
                if ((post.getPrice() > 0 && !(post.purchased != null && post.purchased))
                        || (tier != null && !tier.purchased && tier.getPrice() > 0)) {
                    imgPostLessonStatus.setVisibility(View.VISIBLE);
                    imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_lock);
                    // Only unpaid rows get a click handler, and it shows the payment message.
                    mWrapper.setOnClickListener(view -> {
                        DialogFactory.createDialogWithInfo(mWrapper.getContext(), null, mWrapper.getContext().getString(R.string.payment_currently_locked)).show();
                    });
                } else {
                    if (post.isCompleted) {
                        imgPostLessonStatus.setVisibility(View.VISIBLE);
                        imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_check);
                    } else {
                        if (!post.isOpened) {
                            imgPostLessonStatus.setVisibility(View.VISIBLE);
                            imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_dot);
                        }
                    }
                }
            }

            // Prefers the medium image and falls back to the full image name when the medium one
            // is empty.
            if (!TextUtils.isEmpty(post.image_name_med)) {
                AWSUtils.displayImage(TrainingDetailsAdapter.this.context, imgTraining, null, post.image_path, post.image_name_med);
            } else {
                AWSUtils.displayImage(TrainingDetailsAdapter.this.context, imgTraining, null, post.image_path, post.image_name);
            }
            name.setText(post.title);


            // A null summary is passed to fromHtml as an empty string.
            summary.setText(Html.fromHtml(post.summary != null ? post.summary : ""));

            if (post.comments() != null)
                tvNumberOfComment.setText(String.valueOf(post.comments().size()));
            tvNumberOfLike.setText(String.valueOf(post.noOfLike));
            if (post.isLiked) {
                imgLike.setImageResource(R.drawable.icn_big_heart_red);
            } else {
                imgLike.setImageResource(R.drawable.icn_big_heart_empty);
            }
            // This runs after the comments() count, so noofcomment overrides it; a null
            // noofcomment keeps that count.
            tvNumberOfComment.setText(String.valueOf(post.noofcomment != null ? post.noofcomment
                    : post.comments() != null ? String.valueOf(post.comments().size()) : ""));


            // Authors show only when IS_SHOW_AUTHOR in the ENVIRONMENT preferences is true; an
            // absent key counts as false.
            SharedPreferences pre = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
            boolean isShowAuthor = pre.getBoolean("IS_SHOW_AUTHOR", false);

            List<Author> authors = post.getAuthors();
            // Removes at most the first author whose first name is admin, ignoring case; the break
            // right after remove matters because continuing a for-each over a list just modified
            // throws ConcurrentModificationException. Expects a non-null author list with non-null
            // first names.
            for (Author author : authors) {
                if (author.firstName.equalsIgnoreCase("admin")) {
                    authors.remove(author);
                    break;
                }
            }

            // When authors are shown the comment block wraps its content to leave room for them;
            // otherwise it stretches to the full width.
            if (authors.size() > 0 && isShowAuthor) {
                layoutAuthor.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutComment.setLayoutParams(layoutParams);
                // Several authors show a count and the plural label with no avatar; a single
                // author shows the full name and a circular avatar, preferring the small image.
                if (post.getAuthors().size() > 1) {
                    tvAuthorNumber.setVisibility(View.VISIBLE);
                    tvAuthorNumber.setText(String.valueOf(authors.size()));
                    tvAuthorName.setText(R.string.authors);
                    imgAuthor.setImageBitmap(null);
                } else {
                    tvAuthorNumber.setVisibility(View.GONE);
                    Author author = authors.get(0);
                    tvAuthorName.setText(author.getFirstName() + " " + author.getLastName());
                    if (!TextUtils.isEmpty(author.image_name_small)) {
                        AWSUtils.displayCircularImage(TrainingDetailsAdapter.this.context, imgAuthor, null,
                                author.image_path, author.image_name_small);
                    } else {
                        Timber.d("Don't have resized image");
                        AWSUtils.displayCircularImage(TrainingDetailsAdapter.this.context, imgAuthor, null,
                                author.image_path, author.image_name);
                    }
                }
            } else {
                layoutAuthor.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutComment.setLayoutParams(layoutParams);
            }

        }

        /**
         * Tints the status icon with the white-label main color when a presenter exists and
         * returns one; Color.parseColor throws on a string it cannot parse.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (color != null)
                    imgPostLessonStatus.setColorFilter(Color.parseColor(color));
            }
        }
    }
}
