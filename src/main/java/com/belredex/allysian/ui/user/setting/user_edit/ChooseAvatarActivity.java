/*
 * Screen that shows avatar images in a four-column grid and returns the tapped image's path to the
 * caller as the result extra "selectedMedia". onCreate reads the extras, builds and binds the
 * presenter, starts loading and then sets up the grid. The presenter later pushes finished lists
 * through showUI. On destroy, release drops the adapter's callback, unbinds the presenter and
 * clears the image loader's cache.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import java.util.List;

public class ChooseAvatarActivity extends BaseActivity implements ChooseAvatarPresenter.View {

    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.gridView)
    RecyclerView gridView;
    @BindView(R.id.progressBar)
    ProgressBar pbLoading;
    private AvatartAdapter adapter;
    private ChooseAvatarPresenter presenter;
    private int avatarSize;
    private ImageLoader imageLoader;
    private String colorMain;
    private String avatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_chose_avatar_profile);

        getBundle();
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());

        // getBundle must run first so avatarPath is set when the presenter is built.
        presenter = new ChooseAvatarPresenter(whiteLabelDataRepository, avatarPath);
        presenter.bindView(this);

        // Loading starts before initUI creates the adapter. The avatar-pack result is delivered on
        // the main thread, so it cannot arrive before onCreate has finished.
        presenter.getCDNUrl();

        setUpImageLoader();

        initUI();
    }

    /**
     * Both extras are optional. A missing extra leaves its field null, and a null colorMain skips
     * the tint.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("color_main")) {
            colorMain = bundle.getString("color_main");
        }

        if (bundle.containsKey("avatar_path")) {
            avatarPath = bundle.getString("avatar_path");
        }
    }

    private void initUI() {
        if (!TextUtils.isEmpty(colorMain)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws on anything it cannot
            // parse.
            int colorMainCode = Color.parseColor(colorMain);
            txtCancel.setTextColor(colorMainCode);
        }

        // Four columns, matching the screen-width-over-4 cell size computed in setUpImageLoader.
        gridView.setLayoutManager(new GridLayoutManager(this, 4));
        gridView.setHasFixedSize(true);
        gridView.setItemViewCacheSize(20);
        gridView.setDrawingCacheEnabled(true);
        gridView.setDrawingCacheQuality(android.view.View.DRAWING_CACHE_QUALITY_HIGH);

        adapter = new AvatartAdapter();
        adapter.addCallback(this);
        // Starts with the presenter's own list, empty at this point. showUI later swaps in
        // whatever list the presenter passes.
        adapter.setDataSource(presenter.listData);
        gridView.setAdapter(adapter);
    }

    private void setUpImageLoader() {
        // For example, a 1080 px wide screen gives 270 px per cell. The value is only stored here.
        avatarSize = UIUtils.getScreenWidth(getApplicationContext()) / 4;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    @OnClick(R.id.txtCancel)
    protected void onCancelClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showUI(List<String> dataSource) {
        // A null list is ignored and the current list stays shown.
        if (dataSource != null) {
            adapter.setDataSource(dataSource);
        }
    }

    @Override
    public void showErrorLoadingUI(Throwable t) {
        if (pbLoading != null) {
            pbLoading.setVisibility(android.view.View.GONE);
        }

        Toast.makeText(this, getString(R.string.cant_load_image_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingUI() {
        if (pbLoading != null) {
            pbLoading.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingUI() {
        if (pbLoading != null) {
            pbLoading.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Drops the adapter's reference to this activity and unbinds the presenter so neither calls
     * back into the destroyed screen. The views are nulled afterwards, which the null checks on
     * pbLoading in the loading methods account for.
     */
    private void release() {
        if (adapter != null) {
            adapter.remove();
            adapter = null;
        }
        presenter.unbindView(this);
        if (imageLoader != null) {
            imageLoader.clearCache();
        }
        gridView = null;
        pbLoading = null;
    }

    @Override
    public void onItemClick(String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("selectedMedia", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

}
