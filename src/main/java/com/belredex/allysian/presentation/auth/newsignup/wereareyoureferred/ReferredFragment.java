/*
 * Shows who referred the current user. onCreate casts the host activity to onNextEventListener and
 * reads the stored user record. onActivityCreated then loads the referrer's photo as a circle and
 * writes the referrer's full name. A tap on the next arrow is forwarded to the host's nextEvent.
 * The host must implement onNextEventListener, or the cast in onCreate throws ClassCastException.
 */
package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.utils.AWSUtils;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ReferredFragment extends ParentFragment {

    @BindView(R.id.iv_seventh_arrow_next)
    ImageView iv_seventh_arrow_next;

    @BindView(R.id.tv_seventh_photo)
    ImageView tv_seventh_photo;

    @BindView(R.id.tv_seventh_name)
    TextView tv_seventh_name;

    private onNextEventListener onNextEventListener;

    private UserDBEntity userUploaded;

    public static ReferredFragment newInstance() {
        ReferredFragment referredFragment = new ReferredFragment();
        Bundle bundle = new Bundle();
        referredFragment.setArguments(bundle);
        return referredFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the hosting activity does not implement
        // onNextEventListener; ReferredActivity does.
        onNextEventListener = (onNextEventListener) getActivity();
        // Read once here and used in onActivityCreated, which reads its fields directly and so
        // relies on a stored user existing.
        userUploaded = UserDBEntity.get();
    }

    @Override
    protected void setBrandingColor(String branding) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_new_seventh, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The photo loads only when both path and name are non-empty; otherwise the ImageView
        // keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(userUploaded.refer_image_path) &&
                !TextUtils.isEmpty(userUploaded.refer_image_name)) {
            // The same user icon is the placeholder while loading and the fallback on error. The
            // image is scaled to fill the view and cropped to a circle.
            Picasso.with(getActivity())
                    .load(AWSUtils.getUri(userUploaded.refer_image_path, userUploaded.refer_image_name))
                    .placeholder(R.drawable.icn_pipselftagging_user).error(R.drawable.icn_pipselftagging_user)
                    .transform(new CropCircleTransformation()).fit().centerCrop()
                    .into(tv_seventh_photo);
        }

        // Joins first and last name with one space. String.format renders a null part as "null",
        // so first "Sam" with a null last name gives "Sam null".
        String fullName = String.format("%1$s %2$s", userUploaded.refer_first_name, userUploaded.refer_last_name);
        tv_seventh_name.setText(fullName);

    }

    /**
     * Wired to the arrow view by the binding class, which wraps it in a debouncing click listener.
     */
    @OnClick(R.id.iv_seventh_arrow_next)
    void onButtonNextClick() {
        onNextEventListener.nextEvent();
    }

    public interface onNextEventListener {
        void nextEvent();
    }
}
