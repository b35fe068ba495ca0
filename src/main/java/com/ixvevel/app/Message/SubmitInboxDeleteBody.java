/*
 * Keeps the very list passed in, without copying it, as the ids of the messages to delete.
 */
package com.ixvevel.app.Message;

import java.util.ArrayList;

/**
 * Body of POST /api/mr/deIxMe: the ids of the inbox messages to delete.
 */
public final class SubmitInboxDeleteBody {
    public final ArrayList<Integer> inbox_message_ids;

    public SubmitInboxDeleteBody(ArrayList<Integer> inboxMessageIds) {
        this.inbox_message_ids = inboxMessageIds;
    }
}
