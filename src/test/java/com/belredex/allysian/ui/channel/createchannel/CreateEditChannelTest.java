package com.belredex.allysian.ui.channel.createchannel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.channel.ChannelCategoryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The channel grid's create button opens the channel form with its channel fields and tag menu,
 * Save closes it; the category form (MainActivity's create button) hides the channel-only fields.
 */
public class CreateEditChannelTest extends AppTestBase {

    @Test
    public void createChannelAndCategoryForms() throws Exception {
        AppHost.createAccount("admin@example.com", "secret12", "Ada Admin", true);
        AppHost.logIn("admin@example.com", "secret12");
        Activity grid = AppHost.launch(new Intent(AppHost.app(), ChannelCategoryActivity.class), 20000);
        grid.findViewById(R.id.btnCreateChannel).performClick();
        Intent create = AppHost.nextStarted();
        assertEquals(CreateEditChannelActivity.class.getName(), create.getComponent().getClassName());

        Activity form = AppHost.launch(create, 20000);
        assertTrue(AppHost.texts(form).containsAll(java.util.Arrays.asList("Create Channel", "Identity", "Location", "Behavior")));
        assertEquals(View.VISIBLE, form.findViewById(R.id.llDescription).getVisibility());
        form.findViewById(R.id.tvSave).performClick();
        assertTrue(form.isFinishing());

        // CreateEditChannelActivity.start(context, false, true), as MainActivity's create button calls it.
        Activity category = AppHost.launch(new Intent(create).putExtra("IS_CATEGORY_KEY", true), 20000);
        assertTrue(AppHost.texts(category).contains("Create Category"));
        assertEquals(View.GONE, category.findViewById(R.id.llDescription).getVisibility());
        assertEquals(View.GONE, category.findViewById(R.id.llCTA).getVisibility());
    }
}
