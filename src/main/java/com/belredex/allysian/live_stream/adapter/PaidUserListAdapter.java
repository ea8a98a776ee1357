/*
 * Shows paid chat entries as rows, each with a dollar amount, a round avatar and a progress bar
 * that drains as the entry's display window runs out. A Timer posts a runnable to a main-thread
 * Handler once per second. That runnable walks every holder recorded at bind time and recomputes
 * its remaining fraction. When a window has ended, removeAt hands the entry to the hosting live
 * stream activity and drops it from lst 300 ms later. The timer is started and stopped as the
 * RecyclerView attaches to and detaches from the adapter and its window. Tapping a row opens a
 * popup with the full message, coloured from the entry's two colour strings.
 */
package com.belredex.allysian.live_stream.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.YoutubeLiveStreamActivity;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.CustomProgressBar;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.DataMapper;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PaidUserListAdapter extends RecyclerView.Adapter<PaidUserListAdapter.ViewHolder> {
    /**
     * The constructor keeps the caller's list object itself, so changes made here and by the
     * caller are seen by both; getItemCount reads its size.
     */
    public List<ModifiedPaidChatLiveStream> lst;
    /**
     * Holders recorded on each bind; access is synchronized on this list because binding adds to
     * it while the tick runnable iterates it.
     */
    private final List<ViewHolder> lstHolders;
    private UserEntity mUser;
    private BaseActivity mContext;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that built the
     * adapter; every tick and view update runs there.
     */
    private Handler mHandler = new Handler();
    private boolean flag = true;
    /**
     * Compared with Configuration.ORIENTATION_PORTRAIT when sizing the detail popup; any other
     * value gives the fixed-width popup.
     */
    private int screenOrientation = 1;
    /**
     * Null means no timer is running; start and stop both test it, so repeated start calls never
     * create a second timer.
     */
    private Timer tmr;

    class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvTitle, tvPrice;
        public AppCompatImageView imageView;
        public CustomProgressBar progressBar;
        public LinearLayout layout;
        ModifiedPaidChatLiveStream mModel;

        /**
         * Fills the row and computes the bar at once, so a freshly bound row does not wait up to a
         * second for the first tick. The avatar is loaded only when GlideHelp accepts the context.
         */
        public void setData(ModifiedPaidChatLiveStream obj, int position) {
            mModel = obj;
            tvPrice.setText("$" + mModel.getAmount());
            progressBar.setColors(mModel.getColor_f().trim(), mModel.getColor_s().trim());

            if (GlideHelp.isValidContextForGlide(mContext)) {
                Glide.with(mContext)
                        .load(mModel.getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.user_image).fitCenter().error(R.drawable.user_image).apply(RequestOptions.circleCropTransform()))
                        .into(imageView);
            }
            updateTimeRemaining(System.currentTimeMillis(), position);
        }

        /**
         * The window ends at start_time + show_time * 1000, so start_time is in milliseconds and
         * show_time in seconds. Example: start 10000, show 30, now 25000 gives end 40000,
         * remaining 15000, and a bar of 15000 * 100 / 30000 = 50.
         */
        public void updateTimeRemaining(long currentTime, int position) {
            mModel.getExpiredTime();
            long showTime = mModel.getShow_time();
            long startTime = mModel.getStart_time();
            Log.e("timeDiff", "" + ((startTime + showTime * 1000) - currentTime));
            // The showTime > 0 test also keeps the division below from dividing by zero.
            if (showTime > 0 && (startTime + (showTime * 1000)) > currentTime) {
                int seconds = (int) ((startTime + (showTime * 1000)) - (currentTime / 1000)) % 60;
                long minutes = ((startTime + (showTime * 1000)) - (currentTime / (60 * 1000))) % 60;
                long hours = ((startTime + (showTime * 1000)) - (currentTime / (60 * 60 * 1000))) % 24;

                progressBar.setValue((int) (((startTime + (showTime * 1000)) - currentTime) * 100 / (showTime * 1000)));
            } else {
                progressBar.setValue(0);
                // getAdapterPosition returns NO_POSITION (-1) for a holder no longer in the
                // adapter, and removeAt ignores -1.
                removeAt(getAdapterPosition());
            }
        }

        public ViewHolder(View convertView) {
            super(convertView);
            tvPrice = (AppCompatTextView) convertView.findViewById(R.id.txt_name);
            imageView = (AppCompatImageView) convertView.findViewById(R.id.cir_image);
            progressBar = (CustomProgressBar) convertView.findViewById(R.id.progressBar);
            layout = (LinearLayout) convertView.findViewById(R.id.layout);
        }
    }

    /**
     * Reads the clock once per tick so every row in the pass is measured against the same instant.
     */
    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lstHolders) {
                long currentTime = System.currentTimeMillis();
                for (ViewHolder holder : lstHolders) {
                    holder.updateTimeRemaining(currentTime, holder.getAdapterPosition());
                }
            }
        }
    };

    /**
     * The timer starts here, before the adapter is attached; the later start calls then find tmr
     * set and do nothing.
     */
    public PaidUserListAdapter(List<ModifiedPaidChatLiveStream> lst, BaseActivity context, int screen) {
        this.lst = lst;
        this.mUser = DataMapper.getUser();
        this.mContext = context;
        this.screenOrientation = screen;
        lstHolders = new ArrayList<>();
        startUpdateTimer();
    }

    // Refreshes the remaining time of every bound holder once per second on the main thread.
    private void startUpdateTimer() {
        if (tmr != null) return;
        tmr = new Timer();
        // First run after 1000 ms, then every 1000 ms. TimerTask runs on the Timer's own
        // background thread, so it only posts to mHandler and never touches views itself.
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(updateRemainingTimeRunnable);
            }
        }, 1000, 1000);
    }

    /**
     * A cancelled Timer cannot be rescheduled, so tmr is cleared to let the next start build a new
     * one. Removing pending callbacks stops a tick that was already posted.
     */
    private void stopUpdateTimer() {
        if (tmr != null) {
            tmr.cancel();
            tmr = null;
        }
        mHandler.removeCallbacks(updateRemainingTimeRunnable);
    }

    /**
     * Ties the timer to the RecyclerView's window, so ticks stop while its views are off-window
     * and resume when they return.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startUpdateTimer();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopUpdateTimer();
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener is added only for the life of the adapter's attachment and removed again in
        // onDetachedFromRecyclerView.
        recyclerView.addOnAttachStateChangeListener(attachListener);
        startUpdateTimer();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        stopUpdateTimer();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the actual adding to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_user_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // setData runs before the holder joins lstHolders, so the first tick always finds mModel
        // set.
        holder.setData(lst.get(position), position);
        synchronized (lstHolders) {
            lstHolders.add(holder);
            holder.updateTimeRemaining(System.currentTimeMillis(), holder.getAdapterPosition());
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read again at click time, since rows may have shifted or been
                    // removed since binding.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.paid_chat_detail_dialog, null);
                    LinearLayout mainLayout = layout.findViewById(R.id.linearLayout);
                    LinearLayout profileLayout = layout.findViewById(R.id.displayProfileLayout);
                    LinearLayout statusLayout = layout.findViewById(R.id.displayStatusLayout);
                    // The shape layer of each layered background is looked up by id and given the
                    // entry's colour. Color.parseColor throws IllegalArgumentException on a string
                    // it cannot parse.
                    LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.rounded_corner_paidchat);
                    GradientDrawable gdDefault = (GradientDrawable) drawable.findDrawableByLayerId(R.id.paid_chat_shape);
                    gdDefault.setColor(Color.parseColor(lst.get(position).getColor_f().trim()));

                    mainLayout.setBackground(drawable);

                    // The status area gets its own layered background, coloured from the second
                    // colour string.
                    LayerDrawable drawable1 = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.rounded_corner_paidchat1);
                    GradientDrawable gdDefault1 = (GradientDrawable) drawable1.findDrawableByLayerId(R.id.paid_chat_shape1);
                    gdDefault1.setColor(Color.parseColor(lst.get(position).getColor_s().trim()));

                    statusLayout.setBackground(drawable1);

                    AppCompatTextView tvRank = layout.findViewById(R.id.tvPrice);
                    AppCompatTextView tvName = layout.findViewById(R.id.tvTitle);
                    AppCompatTextView tvMessage = layout.findViewById(R.id.tvMessage);
                    AppCompatImageView ivProfile = layout.findViewById(R.id.ivProfile);
                    tvRank.setText("$" + lst.get(position).getAmount());
                    tvName.setText(lst.get(position).getName());
                    tvMessage.setText(lst.get(position).getText() + "");
                    if (GlideHelp.isValidContextForGlide(mContext)) {
                        Glide.with(mContext)
                                .load(lst.get(position).getImage())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.user_image).fitCenter().error(R.drawable.user_image)
                                        .apply(RequestOptions.circleCropTransform()))
                                .into(ivProfile);
                    }
                    final PopupWindow dialog;
                    // Portrait uses the full screen width; otherwise the width comes from the
                    // _270sdp dimension. Both cases place the popup 20 pixels below the tapped
                    // row, at its left edge.
                    if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        dialog = new PopupWindow(layout,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                true);
                        // With TOP | LEFT gravity, showAtLocation takes x and y as screen offsets,
                        // which matches the screen coordinates that locateView returns.
                        Rect location = locateView(v);
                        dialog.showAtLocation(v, Gravity.TOP | Gravity.LEFT, location.left, location.bottom + 20);
                    } else {
                        int width = (int) mContext.getResources().getDimension(R.dimen._270sdp);
                        dialog = new PopupWindow(layout,
                                width,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                true);
                        Rect location = locateView(v);
                        dialog.showAtLocation(v, Gravity.TOP | Gravity.LEFT, location.left, location.bottom + 20);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lst.size();
    }

    // flag blocks further removals until the delayed notify for the current one has run.
    public synchronized void removeAt(final int position) {
        try {
            // Example: one tick finds two rows expired. The first call sets flag false and
            // schedules its removal; the second returns without doing anything, and that row is
            // removed on a later tick once flag is true again.
            if (flag && lst.size() > 0 && position != -1) {
                flag = false;
                // The entry is passed to the host only when the context is one of the two live
                // stream activities.
                if (mContext != null && mContext instanceof ViewLiveStreamActivity) {
                    ((ViewLiveStreamActivity) mContext).passdataForDelete(lst.get(position));
                    final ModifiedPaidChatLiveStream item = lst.get(position);
                    // The Handler belongs to the calling thread's looper, here the main thread
                    // that runs the ticks.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The item is found again by indexOf rather than by the old position,
                            // since other inserts or removals during the 300 ms delay can shift
                            // it.
                            int index = lst.indexOf(item);
                            if (index != -1) {
                                lst.remove(index);
                                notifyItemRemoved(index);
                            }
                            flag = true;
                        }
                    }, 300);
                } else if (mContext != null && mContext instanceof YoutubeLiveStreamActivity) {
                    ((YoutubeLiveStreamActivity) mContext).passdataForDelete(lst.get(position));
                    final ModifiedPaidChatLiveStream item = lst.get(position);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int index = lst.indexOf(item);
                            if (index != -1) {
                                lst.remove(index);
                                notifyItemRemoved(index);
                            }
                            flag = true;
                        }
                    }, 300);
                }
            }
        } catch (Exception e) {
            // Restores flag after a failure, such as a position past the end of lst, so later
            // removals are not blocked.
            flag = true;
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole list with the single entry. The change is announced on the host's UI
     * thread, and only when the host is one of the two live stream activities.
     */
    public void addProduct(ModifiedPaidChatLiveStream obj, List<BlockUserBean> blockUserlList) {
        lst.clear();
        lst.add(obj);
        if (mContext != null && mContext instanceof ViewLiveStreamActivity) {
            ((ViewLiveStreamActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else if (mContext != null && mContext instanceof YoutubeLiveStreamActivity) {
            ((YoutubeLiveStreamActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Appends one entry. lst.size() - 1 is read when the posted runnable runs, so it names the
     * last index at that moment.
     */
    public void addProductList(ModifiedPaidChatLiveStream obj) {
        lst.add(obj);
        if (mContext != null && mContext instanceof ViewLiveStreamActivity) {
            ((ViewLiveStreamActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(lst.size() - 1);
                }
            });
        } else if (mContext != null && mContext instanceof YoutubeLiveStreamActivity) {
            ((YoutubeLiveStreamActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(lst.size() - 1);
                }
            });
        }
    }

    /**
     * Returns the view's bounds in screen pixels, or null for a null view or when reading its
     * location throws NullPointerException.
     */
    public Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null) return null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    /**
     * Replaces the contents of lst with every entry of the given list, then redraws all rows
     * through the host activity's UI thread.
     */
    public void addProduct1(List<ModifiedPaidChatLiveStream> obj) {
        lst.clear();
        lst.addAll(obj);
        if (mContext != null && mContext instanceof ViewLiveStreamActivity) {
            ((ViewLiveStreamActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else if (mContext != null && mContext instanceof YoutubeLiveStreamActivity) {
            ((YoutubeLiveStreamActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }
}
