/*
 * Runs the inbox: createView builds the list and its buttons, and loadInbox fills the shared
 * messages array that MessageAdapter reads. Edit state lives in two places that must move
 * together: this class's setEditMode for the buttons and selection, and the adapter's setEditMode
 * for the check icons. Every entry into edit mode and every exit calls both. Selection is a list
 * of ids that toggleSelection changes and deleteSelected sends; a successful delete reloads from
 * the server.
 */
package com.ixvevel.app.Message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

import app.network.ApiClient;
import app.ui.ActionClickListener;
import app.ui.DispatchClickListener;
import app.ui.rebate.MessageDialog;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The inbox list. A tap opens a message and marks it read; edit mode selects messages, or all of
 * them, for deletion.
 */
public final class MessageFragment extends BaseFragment {
    public static final int DEFAULT_PAGE = 0;
    /**
     * Starts empty so the adapter can count and bind before the first answer arrives; each
     * successful load replaces it whole.
     */
    public JSONArray messages = new JSONArray();
    public MessageAdapter adapter;
    public boolean selectAll;
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public RecyclerView messageList;
    public TextView emptyText;
    public View editButton;
    public View editLayout;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        messageList = view.findViewById(R.id.messageList);
        emptyText = view.findViewById(R.id.emptyText);
        editButton = view.findViewById(R.id.editButton);
        editLayout = view.findViewById(R.id.editLayout);
        adapter = new MessageAdapter(this);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageList.setAdapter(adapter);
        editButton.setOnClickListener(v -> {
            onItemClick(v, "click");
            setEditMode(true);
            adapter.setEditMode(true);
        });
        view.findViewById(R.id.cancelButton).setOnClickListener(new DispatchClickListener(this, 9));
        view.findViewById(R.id.selectAllButton).setOnClickListener(new ActionClickListener(this, 7));
        view.findViewById(R.id.deleteButton).setOnClickListener(v -> {
            onItemClick(v, "click");
            deleteSelected();
        });
        // Starts outside edit mode, which also resets the selection, before the first load.
        setEditMode(false);
        loadInbox();
        return view;
    }

    /** Edit mode swaps the edit button for the select-all, delete and cancel row; leaving it clears the selection. */
    public final void setEditMode(boolean editMode) {
        editButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (!editMode) {
            selectAll = false;
            selectedIds = new ArrayList<>();
        }
    }

    public final void toggleSelection(int id) {
        if (selectedIds.contains(id)) {
            // Integer.valueOf selects remove(Object), dropping the id itself. With ids [42, 7],
            // remove(7) on a plain int would remove by index and fail, while this call leaves
            // [42].
            selectedIds.remove(Integer.valueOf(id));
        } else {
            selectedIds.add(id);
        }
        adapter.refresh();
    }

    public final void loadInbox() {
        // The loading dialog is cleared first in both callbacks, before any error shows.
        setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().getInbox().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(Boolean.FALSE);
                try {
                    int code = response.code();
                    // Only 200 to 203 count as success; 204 or any other code goes to the
                    // server-error path.
                    if (code == 200 || code == 201 || code == 202 || code == 203) {
                        // A missing results object or inbox_messages array becomes an empty array,
                        // not an error.
                        JSONObject results = new JSONObject(response.body().string()).optJSONObject("results");
                        JSONArray list = results == null ? null : results.optJSONArray("inbox_messages");
                        messages = list == null ? new JSONArray() : list;
                        // An empty inbox shows the empty text instead of the list.
                        emptyText.setVisibility(messages.length() == 0 ? View.VISIBLE : View.GONE);
                        adapter.refresh();
                    } else {
                        ErrorReporter.getInstance().showServerError(getContext(), response.errorBody(), code, getString(R.string.inbox_server_error));
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or a failed read of it, lands here. The shown text
                    // joins the inbox error, the contact text, the status code and the exception.
                    ErrorReporter.getInstance().showMessage(getContext(), Boolean.FALSE, getString(R.string.inbox_server_error) + getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(Boolean.FALSE);
                ErrorReporter.getInstance().showFailure(getString(R.string.inbox_fail), getContext(), t);
            }
        });
    }

    /** Shows the message and tells the server it was read. */
    public final void openMessage(JSONObject message) {
        // The dialog opens before any read request and whatever its outcome, so the message shows
        // even if marking it read fails.
        new MessageDialog(getContext(), message.optString("title", ""), message.optString("content", "")).show();
        if (message.optBoolean("is_read", false)) {
            return;
        }
        // The id is sent as a string; a missing id sends "0".
        ApiClient.getInstance().getApi().submitUserInboxRead(String.valueOf(message.optInt("id"))).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful accepts every 2xx code, unlike the 200 to 203 test used when
                // loading and deleting.
                if (response.isSuccessful()) {
                    try {
                        // This JSONObject is the same one held in messages, so refresh drops its
                        // unread mark without reloading the inbox.
                        message.put("is_read", true);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    adapter.refresh();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed read mark is only logged; the row stays unread until a later load says
                // otherwise.
                ErrorReporter.logException(t);
            }
        });
    }

    /** Deletes the selected messages, then leaves edit mode and reloads the list. */
    public final void deleteSelected() {
        // With nothing selected, no request goes out and the member is asked to pick a message.
        if (selectedIds.isEmpty()) {
            ErrorReporter.getInstance().showMessage(getContext(), Boolean.FALSE, getString(R.string.select_message));
            return;
        }
        setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().deleteInboxList(new SubmitInboxDeleteBody(selectedIds)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(Boolean.FALSE);
                int code = response.code();
                if (code == 200 || code == 201 || code == 202 || code == 203) {
                    setEditMode(false);
                    adapter.setEditMode(false);
                    // Reloading, rather than removing rows locally, gives the list the server's
                    // contents after the delete.
                    loadInbox();
                } else {
                    ErrorReporter.getInstance().showServerError(getContext(), response.errorBody(), code, getString(R.string.inbox_delete_server_error));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(Boolean.FALSE);
                ErrorReporter.getInstance().showFailure(getString(R.string.inbox_delete_fail), getContext(), t);
            }
        });
    }
}
