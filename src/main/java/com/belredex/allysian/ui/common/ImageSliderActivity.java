/*
 * Shows a swipeable, zoomable gallery of assets, starting at a chosen index. onCreate unwraps the
 * asset list and start position from the intent; if either is missing, no adapter is set. Each
 * page is an ImageFragment built from one asset. Each page change updates a "current of total"
 * label. A fragment loads its image through Picasso, from a local file or a URL.
 */
package com.belredex.allysian.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ImageViewTouchViewPager;
import com.belredex.allysian.utils.listener.OnSimplePageChangeListener;
import com.belredex.allysian.utils.listener.PicassoListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ImageSliderActivity extends BaseActivity {

    /**
     * Replaced by the list from the intent. It stays empty when the intent lacks the extras.
     */
    private List<AssetData> dataList = new ArrayList<>();

    @BindView(R.id.txtCountUrl)
    TextView txtCountUrl;

    @BindView(R.id.vpImageList)
    ImageViewTouchViewPager vpImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_slider);

        // Get intent data from previous activity
        Bundle extras = getIntent().getExtras();
        // Both keys are required, otherwise the pager stays empty and the counter is never set.
        if (extras != null
                && extras.containsKey("arg_asset_data_obj")
                && extras.containsKey("arg_position_urls_obj")) {

            // The list arrives wrapped by Parceler and is unwrapped back into AssetData objects.
            dataList = Parcels.unwrap(extras.getParcelable("arg_asset_data_obj"));
            int position = extras.getInt("arg_position_urls_obj");
            setupViewPager(dataList, position);
        }
    }

    private void setupViewPager(final List<AssetData> dataList, int position) {
        vpImageList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter reads from the list passed in, so the page count and the pages
                // always come from the same list.
                return ImageFragment.newInstance(dataList.get(position));
            }

            @Override
            public int getCount() {
                return dataList.size();
            }
        });

        vpImageList.addOnPageChangeListener(new OnSimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step as the user swipes.
                setCurrentView(position, dataList);
            }
        });

        // ViewPager clamps the index to the adapter's range, so reading getCurrentItem back gives
        // the page actually shown. With 5 items, a requested 7 shows page 4.
        vpImageList.setCurrentItem(position);
        // Set directly because no page-change callback fires when the start page is already
        // current, for example position 0.
        setCurrentView(vpImageList.getCurrentItem(), dataList);
    }

    /**
     * Shows a 1-based index: index 2 of a 5-item list displays as "3" of "5".
     */
    private void setCurrentView(int index, List<AssetData> dataList) {
        txtCountUrl.setText(getString(R.string.item_of_items, String.valueOf(index + 1), String.valueOf(dataList.size())));
    }

    @OnClick(R.id.ivBackArrow)
    public void back() {
        // Goes straight to the superclass back handling to close the screen.
        super.onBackPressed();
    }

    /**
     * One page of the slider, holding a single asset's image in a pinch-zoom view with a progress
     * bar.
     */
    public static class ImageFragment extends Fragment{
        @BindView(R.id.imgPhoto)
        ImageViewTouch imgPhoto;

        @BindView(R.id.progressBarImage)
        ProgressBar progressBarImage;

        private AssetData assetData;

        /**
         * The asset travels in the fragment arguments, wrapped with Parceler, so it is still there
         * if the system recreates the fragment.
         */
        public static ImageFragment newInstance(AssetData assetData) {
            Bundle args = new Bundle();
            args.putParcelable("arg_asset_data_obj", Parcels.wrap(assetData));
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
            ButterKnife.bind(this, view);

            // The asset is read from the arguments, so newInstance is the expected way to create
            // this fragment.
            assetData = Parcels.unwrap(getArguments().getParcelable("arg_asset_data_obj"));

            // Local assets with a non-empty local path load from disk. Everything else loads from
            // file_url.
            if (assetData.is_local && !TextUtils.isEmpty(assetData.local_path)) {
                // fit() sizes the decode to the view's measured bounds, and centerInside() scales
                // without cropping. Placeholder and error both stay transparent, and
                // PicassoListener receives the load's success or error callback together with the
                // image view and progress bar.
                Picasso.with(getActivity())
                        .load(new File(assetData.local_path))
                        .placeholder(android.R.color.transparent)
                        .error(android.R.color.transparent)
                        .fit()
                        .centerInside()
                        .into(imgPhoto, new PicassoListener(imgPhoto, progressBarImage));
            } else {
                Picasso.with(getActivity())
                        .load(assetData.file_url)
                        .placeholder(android.R.color.transparent)
                        .error(android.R.color.transparent)
                        .fit()
                        .centerInside()
                        .into(imgPhoto, new PicassoListener(imgPhoto, progressBarImage));
            }
            return view;
        }
    }
}
