/*
 * Screen for composing a post, with a close button, a post button, an image, a caption field,
 * three icon buttons and three sharing switches. onCreate only inflates the layout and attaches no
 * listeners. The annotated fields are filled from that layout by NewPostActivity_ViewBinding,
 * which looks each one up by its id.
 */
package com.belredex.allysian.ui.post;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class NewPostActivity extends BaseActivity {

    /**
     * Fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvPost)
    AppCompatTextView tvPost;

    @BindView(R.id.ivImageContent)
    ImageView ivImageContent;

    @BindView(R.id.edtWriteCaption)
    AppCompatEditText edtWriteCaption;

    @BindView(R.id.ivMicro)
    ImageView ivMicro;

    @BindView(R.id.ivTagPeople)
    ImageView ivTagPeople;

    @BindView(R.id.ivLocation)
    ImageView ivLocation;

    @BindView(R.id.swFacebook)
    Switch swFacebook;

    @BindView(R.id.swInstagram)
    Switch swInstagram;

    @BindView(R.id.swSms)
    Switch swSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post_new);
    }
}
