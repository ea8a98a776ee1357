/*
 * Opens category management from the channel list's manage icon and checks its tab labels, Select
 * All, and tab switching. Select All should relabel itself and show a checkbox on every laid-out
 * row of the category list. The Posts radio button should move the pager.
 */
package com.belredex.allysian.ui.channel.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.channel.ChannelActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The manage icon of the channel list opens category management; tabs switch, Select All marks every row. */
public class ChannelManageTest extends AppTestBase {

    @Test
    public void manageCategoriesTabsAndSelectAll() throws Exception {
        AppHost.createAccount("admin@example.com", "secret12", "Ada Admin", true);
        AppHost.logIn("admin@example.com", "secret12");
        Activity channels = AppHost.launch(new Intent(AppHost.app(), ChannelActivity.class), 20000);
        channels.findViewById(R.id.channel_permission).performClick();
        Intent open = AppHost.nextStarted();
        assertEquals(ChannelManageActivity.class.getName(), open.getComponent().getClassName());

        Activity manage = AppHost.launch(open, 20000);
        List<String> shown = AppHost.texts(manage);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Categories", "Channels", "Posts")));

        // The Categories page is shown first.
        TextView selectAll = manage.findViewById(R.id.selectAll);
        selectAll.performClick();
        AppHost.settle(1000);
        assertEquals("Unselect All", selectAll.getText().toString());
        RecyclerView rows = manage.findViewById(R.id.rvCategoryManage);
        // The row count must be above zero, so the loop below cannot pass vacuously on an empty
        // list. Only rows currently laid out as children are checked.
        assertTrue(rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.selectItemCheckBox).getVisibility());
        }

        manage.findViewById(R.id.rbPost).performClick();
        AppHost.settle(1000);
        // The Posts tab is expected at pager index 2, the third page counted from zero.
        assertEquals(2, ((ViewPager) manage.findViewById(R.id.vpChannelManageList)).getCurrentItem());
    }
}
