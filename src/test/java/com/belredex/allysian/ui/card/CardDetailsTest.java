/*
 * Runs an activity card's details screen, opened by a second account from the home wall. The
 * helper has one account post an activity and keeps its id in a field. A second account then logs
 * in and taps that card, and the helper returns the intent the tap started. The tests launch that
 * intent again as often as needed, to show fresh server data. They check the card's text, liking
 * it and its likers, and a comment being added, edited and deleted. They also check an admin's
 * deletion from the flag dialog, the full comment list, and the share sheet's invite link.
 */
package com.belredex.allysian.ui.card;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.common.comment.CommentsActivity;
import com.belredex.allysian.ui.common.comment.PostCommentActivity;
import com.belredex.allysian.ui.common.liker.LikerActivity;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An activity card opened from the wall, its comments, its likers and sharing it. */
public class CardDetailsTest extends AppTestBase {

    /**
     * The id of the posted activity, set by annOpensBobsCard; tests read it only after calling
     * that helper.
     */
    private long bobsPost;

    /** Bob posts; Ann logs in and taps Bob's card on the home wall. Returns the intent the wall started. */
    private Intent annOpensBobsCard() throws Exception {
        AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        AppHost.logIn("bob@example.com", "secret12");
        AppHost.nextStarted();
        // Posted while the first account is signed in, so the card belongs to that account.
        long post = bobsPost = AppHost.postActivity("Ran 5 km by the harbor", null, false);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // The screen that login started is launched; the wall card is looked up by the post's id.
        MainActivity main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);
        AppHost.wallCard(main, post).itemView.performClick();
        return AppHost.nextStarted();
    }

    @Test
    public void openAnActivityCard() throws Exception {
        Intent opened = annOpensBobsCard();
        assertEquals(CardDetailsActivity.class.getName(), opened.getComponent().getClassName());
        CardDetailsActivity card = (CardDetailsActivity) AppHost.launch(opened, 20000);
        String shown = AppHost.texts(card).toString();
        // The message of the assertion is the full shown text, so a failure shows what the card
        // did show.
        assertTrue(shown, shown.contains("Bob Stone") && shown.contains("Ran 5 km by the harbor") && shown.contains("0 likes"));
    }

    @Test
    public void likeOnTheCardAndSeeWhoLiked() throws Exception {
        Intent opened = annOpensBobsCard();
        CardDetailsActivity card = (CardDetailsActivity) AppHost.launch(opened, 20000);
        card.findViewById(R.id.card_detail_cbx_like).performClick();
        AppHost.settle(3000);
        // The count reads "1 like" once it is one, in place of "0 likes".
        assertTrue(AppHost.texts(card).contains("1 like"));

        // Tapping the like count, not the like box, opens the list of likers.
        card.findViewById(R.id.card_detail_like_count).performClick();
        Intent likers = AppHost.nextStarted();
        assertEquals(LikerActivity.class.getName(), likers.getComponent().getClassName());
        LikerActivity list = (LikerActivity) AppHost.launch(likers, 20000);
        System.out.println("LIKERS " + AppHost.texts(list));
        assertTrue(AppHost.texts(list).contains("Ann Lee"));
    }

    /** The row of the card's comment list that shows the text. */
    private static View commentRow(CardDetailsActivity card, String text) {
        // Returns null when no row of the list shows this text; the tests use that to check that a
        // comment is gone.
        return AppHost.row((RecyclerView) card.findViewById(R.id.card_detail_rv_comments), text);
    }

    @Test
    public void commentOnAnActivityEditAndDeleteIt() throws Exception {
        Intent opened = annOpensBobsCard();
        CardDetailsActivity card = (CardDetailsActivity) AppHost.launch(opened, 20000);
        ((EditText) card.findViewById(R.id.card_detail_new_comment)).setText("Great run!");
        // Posts the comment as the viewing account, which is what makes the edit and delete
        // buttons show on its row.
        card.findViewById(R.id.btnPostComment).performClick();
        AppHost.settle(5000);
        assertNotNull(commentRow(card, "Great run!"));

        // My comment offers edit, which opens the comment editor with its text.
        commentRow(card, "Great run!").findViewById(R.id.btn_edit_cmt).performClick();
        Intent edit = AppHost.nextStarted();
        assertEquals(PostCommentActivity.class.getName(), edit.getComponent().getClassName());
        PostCommentActivity editor = (PostCommentActivity) AppHost.launch(edit, 20000);
        EditText text = editor.findViewById(R.id.et_comment);
        assertEquals("Great run!", text.getText().toString());
        text.setText("Great run, Bob!");
        // Saving the edit closes the editor.
        editor.findViewById(R.id.txtPost).performClick();
        AppHost.settle(5000);
        assertTrue(editor.isFinishing());

        // The stored comment is the edited one; deleting it empties the list.
        card = (CardDetailsActivity) AppHost.launch(opened, 20000);
        // A fresh launch reads the comments again, so the old text must be gone from the server's
        // data too.
        assertNull(commentRow(card, "Great run!"));
        commentRow(card, "Great run, Bob!").findViewById(R.id.btn_delete_cmt).performClick();
        // The delete button opens a dialog, and its delete entry confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteContent).performClick();
        AppHost.settle(5000);
        assertNull(commentRow(card, "Great run, Bob!"));
        // A second fresh launch proves that the deletion was stored and not only removed from the
        // list on screen.
        card = (CardDetailsActivity) AppHost.launch(opened, 20000);
        assertNull(commentRow(card, "Great run, Bob!"));
    }

    @Test
    public void adminDeletesACommentFromItsFlagDialog() throws Exception {
        Intent opened = annOpensBobsCard();
        // The comment is created through the API as the viewing account, so it is not the admin's
        // own comment.
        AppHost.api("/note/create", "accountId=" + UserDBEntity.loggedInId() + "&notableType=ALBUM&notableId=" + bobsPost + "&comment=Buy+cheap+shoes");
        long mia = AppHost.createAccount("mia@example.com", "secret12", "Mia Moss", true);
        // Makes the third account an employee before it logs in, so that it has the admin's delete
        // option.
        backend.addEmployee(mia);
        AppHost.logIn("mia@example.com", "secret12");
        AppHost.nextStarted();

        // The app's admin flags Ann's comment and deletes it from the flag dialog: the comment goes, the card stays.
        CardDetailsActivity card = (CardDetailsActivity) AppHost.launch(opened, 20000);
        commentRow(card, "Buy cheap shoes").findViewById(R.id.btn_report_cmt).performClick();
        // The flag dialog uses the same delete entry id as the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteContent).performClick();
        AppHost.settle(5000);
        assertNull(commentRow(card, "Buy cheap shoes"));
        // Only the comment goes: the post can still be read from the server with its title.
        assertEquals("Ran 5 km by the harbor", AppHost.api("/album/get", "accountId=1&albumId=" + bobsPost).get("title").getAsString());
    }

    @Test
    public void viewAllCommentsOpensTheCommentsScreen() throws Exception {
        Intent opened = annOpensBobsCard();
        // Five comments; with that many, the card offers "View all comments".
        for (int i = 1; i <= 5; i++) {
            AppHost.api("/note/create", "accountId=" + UserDBEntity.loggedInId() + "&notableType=ALBUM&notableId=" + bobsPost + "&comment=Nice+" + i);
        }
        CardDetailsActivity card = (CardDetailsActivity) AppHost.launch(opened, 20000);
        assertEquals("View all comments", ((TextView) card.findViewById(R.id.card_detail_more_comments)).getText().toString());
        card.findViewById(R.id.card_detail_more_comments).performClick();
        Intent all = AppHost.nextStarted();
        assertEquals(CommentsActivity.class.getName(), all.getComponent().getClassName());
        CommentsActivity comments = (CommentsActivity) AppHost.launch(all, 20000);
        assertTrue(AppHost.texts(comments).contains("Nice 5"));
        // The comments screen lists all five comments.
        assertEquals(5, ((RecyclerView) comments.findViewById(R.id.comments_rv_comments)).getAdapter().getItemCount());
        // The white label's main colour tints the back button.
        assertNotNull(((ImageButton) comments.findViewById(R.id.comments_back)).getColorFilter());
    }

    @Test
    public void shareAnActivityOutsideTheApp() throws Exception {
        Intent opened = annOpensBobsCard();
        CardDetailsActivity card = (CardDetailsActivity) AppHost.launch(opened, 20000);
        card.findViewById(R.id.ivShare).performClick();
        AppHost.settle(3000);

        // The share choices: pick "SMS, email and more" and share.
        Dialog choices = ShadowDialog.getLatestDialog();
        // Picks the share choice whose row shows the "SMS, email and more" string.
        AppHost.row((ViewGroup) choices.findViewById(R.id.common_list_choice_items), card.getString(R.string.hint_sms_email_more)).performClick();
        choices.findViewById(R.id.common_list_choice_positive).performClick();
        AppHost.settle(3000);

        // The system share sheet gets the activity's invite link from the server.
        Intent chooser = AppHost.nextStarted();
        // The share goes through the system chooser, which wraps the real send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must hold the invite link for this post's id, followed by a query
        // string.
        assertTrue(link, link.contains("/invite/album/" + bobsPost + "?"));
    }
}
