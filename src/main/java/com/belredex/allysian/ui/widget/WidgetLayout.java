/*
 * A LinearLayout that, once inflated from XML, binds its child views, sets up a vertical list of
 * coin rows and opens an external page when tapped. setWidgetData then fills the list, a title and
 * a formatted global price, and swaps the loading spinner for the content.
 */
package com.belredex.allysian.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.widget.model.CoinWidgetModel;
import com.belredex.allysian.ui.widget.widget_adapter.CoinWidgetAdapter;
import com.belredex.allysian.utils.Navigator;

import java.text.NumberFormat;
import java.util.Locale;

public class WidgetLayout extends LinearLayout {


    @BindView(R.id.widget)
    View widget;
    @BindView(R.id.pnlSummary)
    View pnlSummary;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtValue)
    TextView txtValue;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private CoinWidgetAdapter adapter;
    public WidgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to run before any field below is touched, because every @BindView field is
        // null until then.
        ButterKnife.bind(this);

        widget.setOnClickListener(view -> {
            Navigator.openWebExternalURL(getContext(), getResources().getString(R.string.widget_external_url));
        });

        // The list is vertical and not reversed. Nested scrolling is off so the list moves with
        // its scrolling parent instead of scrolling on its own.
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvList.setNestedScrollingEnabled(false);
        adapter = new CoinWidgetAdapter(LayoutInflater.from(getContext()));
        rvList.setAdapter(adapter);
    }

    /**
     * onFinishInflate must have run first, because the adapter is created there. The price uses US
     * grouping and NumberFormat's default maximum of three fraction digits, so 1234.5 shows as
     * "$1,234.5".
     */
    public void setWidgetData(CoinWidgetModel widgetModel) {
        adapter.setDataSource(widgetModel.getItems());
        txtTitle.setText(widgetModel.getTitle() + ":");
        txtValue.setText("$" + NumberFormat.getNumberInstance(Locale.US).format(widgetModel.getGlobalPrice()));
        rvList.setVisibility(View.VISIBLE);
        pnlSummary.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
    }

    public void setupBrandingColor() {
    }
}
