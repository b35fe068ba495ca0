/*
 * Reads the country code from the launching intent, fetches that country's live-chat channels in
 * the member's language and lists them in a RecyclerView. The adapter reads the shared liveChats
 * array directly. The request is asynchronous: onCreate sets up the list with an empty array, and
 * the callback later replaces liveChats and notifies the adapter, so the adapter never holds its
 * own copy. Refused replies and unreadable bodies end in an ErrorReporter dialog instead of a
 * list.
 */
package com.ixvevel.app.CustomerService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;
import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.ErrorReporter;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the customer-service channels (live chat, messengers) of the country given in the extra
 * "selectedCountryCode"; a tap opens the channel's link.
 */
public final class CustomerServiceActivity extends BaseActivity {
    public String countryCode;
    /**
     * Starts empty so the adapter reports zero rows until the first reply arrives; the callback
     * swaps in a new array rather than filling this one.
     */
    public JSONArray liveChats = new JSONArray();
    public RecyclerView chatList;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        countryCode = getIntent().getStringExtra("selectedCountryCode");
        chatList = findViewById(R.id.chatList);
        emptyText = findViewById(R.id.emptyText);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before loadLiveChats so the later notifyDataSetChanged has an
        // adapter to reach.
        chatList.setAdapter(new LiveChatAdapter());
        findViewById(R.id.backButton).setOnClickListener(v -> {
            onItemClick(v, "click");
            onBackPressed();
        });
        loadLiveChats();
    }

    public final void loadLiveChats() {
        setLoading(Boolean.TRUE);
        // A missing extra is sent as "" rather than null, so the request always carries the
        // country parameter.
        ApiClient.getInstance().getApi().getCsLectures(ErrorReporter.getInstance().getLanguage(this), countryCode == null ? "" : countryCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Loading is cleared before any branch, so neither a good nor a bad reply leaves
                // the indicator running.
                setLoading(Boolean.FALSE);
                try {
                    int code = response.code();
                    // Any of 200 to 203 counts as success; every other status, such as 204 or 404,
                    // goes to showServerError with the error body.
                    if (code == 200 || code == 201 || code == 202 || code == 203) {
                        JSONObject results = new JSONObject(response.body().string()).optJSONObject("results");
                        JSONArray chats = results == null ? null : results.optJSONArray("live_chats");
                        // A reply without "results" or without "live_chats" leaves an empty list,
                        // which then shows the empty text, rather than failing.
                        liveChats = chats == null ? new JSONArray() : chats;
                        // An empty list shows the empty text instead.
                        emptyText.setVisibility(liveChats.length() == 0 ? View.VISIBLE : View.GONE);
                        chatList.getAdapter().notifyDataSetChanged();
                    } else {
                        ErrorReporter.getInstance().showServerError(CustomerServiceActivity.this, response.errorBody(), code, getString(R.string.customer_service_server_error));
                    }
                } catch (Exception e) {
                    // A body that is not JSON lands here; the message appends the status code and
                    // the exception text after the contact hint, separated by a blank line.
                    ErrorReporter.getInstance().showMessage(CustomerServiceActivity.this, Boolean.FALSE, getString(R.string.customer_service_server_error) + getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(Boolean.FALSE);
                // Reached when no HTTP reply came back at all, such as on a dropped connection;
                // showFailure adds the connection hint.
                ErrorReporter.getInstance().showFailure(getString(R.string.customer_service_fail), CustomerServiceActivity.this, t);
            }
        });
    }

    /** One row per channel: its icon and name. */
    public final class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.Holder> {
        public final class Holder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView name;

            public Holder(View view) {
                super(view);
                icon = view.findViewById(R.id.chatIcon);
                name = view.findViewById(R.id.chatName);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_chat, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The row reads the activity's liveChats at bind time, so after a reload the rows show
            // the new array once notified.
            JSONObject chat = liveChats.optJSONObject(position);
            holder.name.setText(chat.optString("name", ""));
            ErrorReporter.getInstance().loadImage(chat.optString("img", ""), holder.icon, CustomerServiceActivity.this);
            // The listener captures this row's chat object, so each rebind replaces it with one
            // for the new position.
            holder.itemView.setOnClickListener(v -> {
                onItemClick(v, "click");
                openLink(chat.optString("url", ""), CustomerServiceActivity.this);
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared array, so the list is empty until the reply sets liveChats.
            return liveChats.length();
        }
    }
}
