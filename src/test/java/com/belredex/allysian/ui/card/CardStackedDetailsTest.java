package com.belredex.allysian.ui.card;

import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Activities that log the same action stack into one card, which opens all of them. */
public class CardStackedDetailsTest extends AppTestBase {

    @Test
    public void stackedCardOpensAllActivitiesOfItsAction() throws Exception {
        AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        AppHost.logIn("bob@example.com", "secret12");
        AppHost.nextStarted();
        AppHost.postActivity("Bob ran 5 km", 7L, false);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        Intent toMain = AppHost.nextStarted();
        AppHost.postActivity("Ann ran 3 km", 7L, false);

        MainActivity main = (MainActivity) AppHost.launch(toMain, 20000);
        List<ActivityViewHolder> cards = AppHost.wallCards(main);
        // One card for both: the newest post, standing for two people.
        assertEquals(1, cards.size());
        assertTrue(cards.get(0).activityItem.isStackedActivity());
        cards.get(0).itemView.performClick();

        Intent opened = AppHost.nextStarted();
        assertEquals(CardStackedDetailsActivity.class.getName(), opened.getComponent().getClassName());
        CardStackedDetailsActivity stack = (CardStackedDetailsActivity) AppHost.launch(opened, 20000);
        String shown = AppHost.texts(stack).toString();
        // The newest leads the screen; the other one of the stack is listed under it.
        assertTrue(shown, shown.contains("Ann ran 3 km") && shown.contains("Bob ran 5 km") && shown.contains("Bob Stone"));
    }
}
