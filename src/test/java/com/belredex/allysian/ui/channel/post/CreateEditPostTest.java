/*
 * Opens the post form in create mode, adds a paragraph block through the content-type picker, and
 * checks that the block list grows by one. The picker's result code and intent are fed back to the
 * form with receiveResult, which is how the form sees the pick in this test.
 */
package com.belredex.allysian.ui.channel.post;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post form starts with title, subtitle and media blocks; Add content appends the picked block. */
public class CreateEditPostTest extends AppTestBase {

    @Test
    public void addParagraphBlockToPost() throws Exception {
        AppHost.createAccount("admin@example.com", "secret12", "Ada Admin", true);
        AppHost.logIn("admin@example.com", "secret12");
        // CreateEditPostActivity.start(context, false): the create button of the channel detail screen.
        Activity form = AppHost.launch(new Intent(AppHost.app(), CreateEditPostActivity.class).putExtra("IS_EDIT_MODE_KEY", false), 20000);
        RecyclerView blocks = form.findViewById(R.id.rvRecyclerContent);
        // With three starting blocks, the appended block lands at adapter position 3, whose view
        // type 1003 is checked at the end.
        assertEquals(3, blocks.getAdapter().getItemCount());

        form.findViewById(R.id.ivAddTypeContent).performClick();
        Intent pick = AppHost.nextStarted();
        assertEquals(AddContentTypeActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = AppHost.launch(pick, 20000);
        picker.findViewById(R.id.AddParagraph).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle(1000);

        assertEquals(4, blocks.getAdapter().getItemCount());
        assertEquals(1003, blocks.getAdapter().getItemViewType(3));
    }
}
