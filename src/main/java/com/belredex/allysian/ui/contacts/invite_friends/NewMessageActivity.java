/*
 * Screen where the user types one message for the users passed in through the intent. The
 * presenter is created, bound to this view and fed the intent in onCreate. It then pushes the
 * recipient list text back through showContentUsersUi. The Send click hands the typed text to the
 * presenter.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class NewMessageActivity extends BaseActivity implements NewMessagePresenter.View {

  @BindView(R.id.txtListUser) TextView txtListUser;
  @BindView(R.id.txtMessage) TextView txtMessage;

  private NewMessagePresenter newMessagePresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_message);

    newMessagePresenter = new NewMessagePresenter();
    newMessagePresenter.bindView(this);
    // Runs after bindView, so the presenter can already call showContentUsersUi while it reads the
    // intent.
    newMessagePresenter.getIntentData(getIntent());
  }

  @OnClick(R.id.txtSend) public void onClickSendMessage() {
    // Sends the box's current text as a plain String.
    newMessagePresenter.sendMultipleMessage(txtMessage.getText().toString());
  }

  @Override public void showContentUsersUi(String entity) {
    txtListUser.setText(entity);
  }

  @Override public Context getContext() {
    return this;
  }

}
