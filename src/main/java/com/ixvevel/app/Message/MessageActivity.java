/*
 * Sets the inbox layout and sets RESULT_OK at once, so every way of leaving returns it. It also
 * wires the back button and adds MessageFragment into messageContainer.
 */
package com.ixvevel.app.Message;

import android.os.Bundle;

import com.live.rhino.R;
import com.ixvevel.app.BaseActivity;

import app.ui.AccountClickListener;

/**
 * The member's inbox screen; MessageFragment holds the list. It always returns RESULT_OK, so the
 * lobby reloads its unread badge.
 */
public final class MessageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setResult(RESULT_OK);
        findViewById(R.id.backButton).setOnClickListener(new AccountClickListener(this, 8));
        // Only on a first creation: after recreation the fragment manager restores the fragment
        // itself, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.messageContainer, new MessageFragment(), "MESSAGE_FRAGMENT_TAG").commit();
        }
    }
}
