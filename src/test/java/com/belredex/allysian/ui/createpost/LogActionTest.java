package com.belredex.allysian.ui.createpost;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 24: log an action from the side menu: the post screen, a text post, and the activity it creates. */
public class LogActionTest extends AppTestBase {

    @Test
    public void logAnActionWithATextPost() throws Exception {
        // The admin puts the "Contest entry" action (achievement tier 4) first in the side menu.
        backend.setWhiteLabel("mobile_secondary_navigation", "{\"items\":[{\"id\":301,\"order\":1,\"platform\":0,\"active\":true,"
                + "\"value\":\"on\",\"title\":\"Enter the contest\",\"linkto\":{\"title\":\"Enter the contest\",\"value\":\"/task_type/4\"}}]}");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.setLocation(37.7955, -122.3937);
        MainActivity main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);
        main.findViewById(R.id.btn_menu).performClick();
        AppHost.settle(2000);
        RecyclerView menu = main.findViewById(R.id.recyclerSecondNavigation);
        menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSecondNavigation).performClick();
        AppHost.settle(5000);
        Intent post = AppHost.nextStarted();
        assertEquals(CreatePostActivity.class.getName(), post.getComponent().getClassName());

        // The post screen: switch to a text post, write it, go on to the action's finishing page and post it.
        CreatePostActivity create = (CreatePostActivity) AppHost.launch(post, 20000);
        create.findViewById(R.id.textButton).performClick();
        AppHost.settle(2000);
        ((EditText) create.findViewById(R.id.descriptionEditText)).setText("Ran 5 km by the harbor");
        create.findViewById(R.id.btn_next).performClick();
        AppHost.settle(3000);
        assertTrue(AppHost.texts(create).contains("Contest entry"));
        create.findViewById(R.id.post_activity_button).performClick();
        AppHost.settle(10000);
        assertTrue(create.isFinishing());

        // The wall now has the activity, logged for the action, with the text post's picture.
        AppHost.logIn("ann@example.com", "secret12");
        main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);
        List<ActivityViewHolder> cards = AppHost.wallCards(main);
        assertEquals(1, cards.size());
        ActivityItem posted = cards.get(0).activityItem;
        assertEquals("Contest entry", posted.summary);
        assertEquals(Long.valueOf(4), posted.albumTypeId);
        assertFalse(TextUtils.isEmpty(posted.image_name));
    }
}
