package com.belredex.allysian.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.utils.Navigator;

/**
 * Profile row for the user's virtual office (meeting room). Its content shows only while the
 * office is active and has an address (the row itself stays, zero high, in the profile list); a
 * tap on the content opens that address.
 */
public class VirtualOfficeLayout extends LinearLayout {

    private View llVirtualOffice;
    private TextView txtVirtualOfficeTitle;
    private String url;

    public VirtualOfficeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        llVirtualOffice = findViewById(R.id.llVirtualOffice);
        txtVirtualOfficeTitle = findViewById(R.id.txtVirtualOfficeTitle);
        llVirtualOffice.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                Navigator.openWebExternalURL(getContext(), url);
            }
        });
        // Hidden until an active office is reported.
        llVirtualOffice.setVisibility(View.GONE);
    }

    public void showVirtualOfficeResponseUi(VirtualOfficeResponse response) {
        if (response == null || !response.active || TextUtils.isEmpty(response.url)) {
            url = null;
            llVirtualOffice.setVisibility(View.GONE);
            return;
        }
        url = response.url;
        txtVirtualOfficeTitle.setText(TextUtils.isEmpty(response.title)
                ? getContext().getString(R.string.ui_user_virtual_office) : response.title);
        llVirtualOffice.setVisibility(View.VISIBLE);
    }
}
