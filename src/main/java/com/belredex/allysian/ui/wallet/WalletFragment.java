/*
 * Shows one wallet tab as a vertical list whose adapter is keyed by a content type passed through
 * fragment arguments. The list is filled with twenty empty rows. A select-all toggle flips a flag,
 * swaps its own label and pushes the flag to the adapter. Bound views are released when the view
 * is destroyed.
 */
package com.belredex.allysian.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.R;

import java.util.ArrayList;

public class WalletFragment extends Fragment {
  @BindView(R.id.rvCategoryManage)
  RecyclerView recyclerView;
  @BindView(R.id.selectAll)
  AppCompatTextView selectAll;
  private Unbinder unbinder;

  private static final String CONTENT_TYPE_KEY = "CONTENT_TYPE_KEY";
  private int contentType;
  private WalletAdapter adapter;

  /**
   * The type travels in the arguments Bundle, which the framework restores when it recreates the
   * fragment.
   */
  public static WalletFragment newInstance(int type) {
    Bundle args = new Bundle();
    WalletFragment fragment = new WalletFragment();
    args.putInt(CONTENT_TYPE_KEY, type);
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick(R.id.selectAll)
  void selectAllClick() {
    // Each click inverts the flag: from false, the label becomes "Unselect All" and the adapter
    // receives true.
    if (isSelectAll) {
      selectAll.setText("Select All");
      isSelectAll = false;
    } else {
      selectAll.setText("Unselect All");
      isSelectAll = true;
    }
    adapter.selectAll(isSelectAll);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_manage_category, container, false);
    unbinder = ButterKnife.bind(this, view);
    // getArguments is non-null only for fragments built through newInstance, so other construction
    // paths fail here.
    contentType = getArguments().getInt(CONTENT_TYPE_KEY);

    setupRecyclerView();
    return view;
  }

  private void setupRecyclerView() {
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter needs contentType, so the arguments must be read before this setup runs.
    adapter = new WalletAdapter(LayoutInflater.from(getContext()), contentType);
    recyclerView.setAdapter(adapter);

    testDataForAdapter();
  }

  // Fills the list with placeholder rows
  private void testDataForAdapter() {
    ArrayList<String> testData = new ArrayList<>();

    for (int i = 0; i < 20; i++) {
      testData.add("");
    }
    adapter.setDataSource(testData);
  }


  /**
   * Unbinding nulls recyclerView and selectAll, so selectAllClick must not run after the view is
   * destroyed.
   */
  @Override public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * It starts false, so the first click selects all rows.
   */
  private boolean isSelectAll = false;

  /**
   * WalletActivity calls this with the search box text whenever a tab is checked.
   */
  public void filterTabFragment(String keyword) {

  }
}
