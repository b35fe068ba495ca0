/*
 * Shows one group of games as a side menu of game types and a four-column grid, filled from a
 * request keyed by mainCode, gameTypeId and the stored country code. onCreate reads the intent
 * extras, starts loadGames and builds the binding; the first successful response builds the side
 * menu through setupGameTypes, later responses only rebuild the grid through showGames. Tapping a
 * non-loadable type changes gameTypeId and reloads, while loadable types and games go through
 * launchGame, which routes to a browser, an external URL or a transfer dialog. The search box
 * filters the grid by name.
 */
package com.ixvevel.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityBinding;

import com.live.rhino.R;
import com.ixvevel.app.CustomerService.CustomerServiceActivity;

import app.ui.payout.CountryInfo;

import app.ui.rebate.GameAccountDialog;
import app.ui.rebate.InstantTransferDialog;
import app.ui.rebate.RegisterDialog;

import game.Game;
import game.GameAdapter;
import game.GamePlatform;

import menu.GameType;
import menu.GameTypeAdapter;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Locale;


import app.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.support.SupportDialog;

import app.ui.ActionClickListener2;

import util.ViewUtils;

public class SubGameActivity extends BaseActivity implements GameTypeAdapter.GameTypeListener, GameAdapter.GameListener, RegisterDialog.Listener, InstantTransferDialog.TransferListener {

    /**
     * Null until onCreate has found every required view; all later UI code reads views through it.
     */
    public ActivityBinding binding;

    /**
     * The results.group object of the latest listing response; its game_types array feeds the side
     * menu and its name is the fallback page title.
     */
    public JSONObject group;
    public String mainCode;
    /**
     * Kept as a string for the request; onItemClick overwrites it so the next loadGames asks for
     * the newly chosen type.
     */
    public String gameTypeId;

    /**
     * The results.products array of the latest response; each object in it becomes one Game in the
     * grid.
     */
    public JSONArray products;

    public ArrayList<GameType> gameTypes;
    /**
     * games is the full parsed list; filteredGames is the subset matching the search text, which
     * the grid shows after filtering.
     */
    public ArrayList<Game> games, filteredGames;
    public GameTypeAdapter gameTypeAdapter;
    public GameAdapter gameAdapter;

    /**
     * Position of selectedGameType in gameTypes; setupGameTypes sets it through indexOf, so it is
     * -1 when no type matched.
     */
    public int selectedTypeIndex = 0;
    public GameType selectedGameType = null;

    /**
     * Returned with setResult when the user goes back; onLoginFinished switches it to -1, which is
     * Activity.RESULT_OK.
     */
    public int resultCode = DEFAULT_RESULT;

    /**
     * setResult runs before super.onBackPressed so the code is already set when the activity
     * finishes; the intent carries no extras.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mainCode = intent.getStringExtra("mainCode");
        // A missing extra becomes "0"; an extra of 12 becomes "12".
        gameTypeId = String.valueOf(intent.getIntExtra("gameTypeId", 0));

        // On a missing or malformed stored country object the error is only printed; loadGames
        // below still reads countryInfo.countryCode.
        try {
            String countryObject = PreferenceStore.getInstance().getCountryObject(this);
            countryJson = new JSONObject(countryObject);
            countryInfo = CountryInfo.fromJson(countryJson, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is only enqueued here; its callbacks run later on the main thread, after
        // this method has created the binding they use.
        loadGames();

        // Inflated with no parent and not attached; the root is passed to setContentView itself
        // below.
        View view = getLayoutInflater().inflate(R.layout.activity_sub_game, null, false);

        // Every required view is looked up in turn; the first missing one is reported after the block
        int id = R.id.HeaderBack;
        // Each failed lookup breaks out of this labeled block with id still naming the missing
        // view, so a missing searchTV gives a message with the resource name of R.id.searchTV.
        // Views that are only checked, such as headerBg or sidebarBg, are not kept in the binding.
        requiredViews:
        {
            if ((ImageView) ViewUtils.findChildViewById(view, id) == null) break requiredViews;

            id = R.id.backLayout;
            LinearLayout backLayout = (LinearLayout) ViewUtils.findChildViewById(view, id);
            if (backLayout == null) break requiredViews;

            id = R.id.content_item_list;
            RecyclerView contentItemList = (RecyclerView) ViewUtils.findChildViewById(view, id);
            if (contentItemList == null) break requiredViews;

            id = R.id.glSearch;
            if ((Guideline) ViewUtils.findChildViewById(view, id) == null) break requiredViews;

            id = R.id.glTitle;
            if ((Guideline) ViewUtils.findChildViewById(view, id) == null) break requiredViews;

            id = R.id.headerBg;
            if ((ImageView) ViewUtils.findChildViewById(view, id) == null) break requiredViews;

            id = R.id.numberTV;
            TextView numberTV = (TextView) ViewUtils.findChildViewById(view, id);
            if (numberTV == null) break requiredViews;

            id = R.id.pageTitle;
            TextView pageTitle = (TextView) ViewUtils.findChildViewById(view, id);
            if (pageTitle == null) break requiredViews;

            id = R.id.searchLayout;
            if ((LinearLayout) ViewUtils.findChildViewById(view, id) == null) break requiredViews;

            id = R.id.searchTV;
            EditText searchTV = (EditText) ViewUtils.findChildViewById(view, id);
            if (searchTV == null) break requiredViews;

            id = R.id.sidebarBg;
            if ((ImageView) ViewUtils.findChildViewById(view, id) == null) break requiredViews;

            id = R.id.subPageSideMenu;
            RecyclerView subPageSideMenu = (RecyclerView) ViewUtils.findChildViewById(view, id);
            if (subPageSideMenu == null) break requiredViews;

            id = R.id.totalLbl;
            TextView totalLbl = (TextView) ViewUtils.findChildViewById(view, id);
            if (totalLbl == null) break requiredViews;

            // Reached only when every lookup succeeded; the inflated root is cast to
            // ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ActivityBinding(root, backLayout, contentItemList, numberTV, pageTitle, searchTV, subPageSideMenu, totalLbl);
            setContentView(root);

            binding.backLayout.setOnClickListener(new ActionClickListener2(this, 10));
            binding.searchTV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every edit, so clearing the box restores the full list at once.
                    filter(s.toString());
                }
            });

            binding.searchTV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Only the search key is consumed: it drops focus and hides the keyboard,
                    // since the watcher has already filtered; other actions return false for
                    // default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        binding.searchTV.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(binding.searchTV.getWindowToken(), 0);
                        return true;
                    }

                    return false;
                }
            });
            // Skips the throw below, which is reached only through a break.
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Equal to Activity.RESULT_CANCELED, so going back reports a cancel unless onLoginFinished has
     * run.
     */
    public static final int DEFAULT_RESULT = 0;

    /**
     * Static but works only on the given activity's fields; it needs group holding a game_types
     * array and products set, as loadGames does before calling it.
     */
    public static void setupGameTypes(SubGameActivity activity) {

        activity.binding.subPageSideMenu.setHasFixedSize(true);
        activity.binding.subPageSideMenu.setOverScrollMode(View.OVER_SCROLL_NEVER);
        activity.binding.subPageSideMenu.setLayoutManager(new LinearLayoutManager(activity));

        activity.gameTypes = new ArrayList<>();
        JSONArray gameTypes = activity.group.optJSONArray("game_types");
        String selectedGameTypeId = activity.gameTypeId;
        ArrayList<GameType> items = new ArrayList<>(gameTypes.length());
        for (int i = 0; i < gameTypes.length(); i++) {
            JSONObject data = gameTypes.optJSONObject(i);
            if (data != null) {
                // A type is selected when its id, as a string, equals gameTypeId; for example id 7
                // matches an intent extra of 7, stored as "7".
                boolean selected = String.valueOf(data.optInt("id")).equalsIgnoreCase(selectedGameTypeId);
                GameType item = new GameType();
                item.selected = selected;
                item.code = data.optString("code", "");
                item.img = data.optString("img", "");
                item.name = data.optString("name", "");
                item.id = data.optInt("id", 0);
                item.loadable = data.optBoolean("loadable", false);
                item.platform = GamePlatform.fromJson(data.optJSONObject("platform"));
                item.maintenance = data.optBoolean("maintenance", false);
                item.maintenanceText = data.optString("maintenance_text", "");

                // A platform's image replaces the type's own img whenever a platform object is
                // present.
                if (item.platform != null) item.img = item.platform.img;

                items.add(item);
            }
        }
        activity.gameTypes = items;

        // The adapter is created once and reused; later calls only swap its items.
        if (activity.gameTypeAdapter == null) {
            activity.gameTypeAdapter = new GameTypeAdapter(activity, items, activity, false);
            activity.binding.subPageSideMenu.setAdapter(activity.gameTypeAdapter);
        } else {
            activity.gameTypeAdapter.setItems(items);
        }

        // If several types match, the last one wins; if none match, selectedGameType keeps its
        // earlier value.
        for (GameType gameType : activity.gameTypes) {
            if (gameType.selected) {
                activity.selectedGameType = gameType;
            }
        }

        activity.showGames(activity.products, activity.selectedGameType);
        // Computed after the grid is shown; indexOf gives -1 when selectedGameType is null or not
        // in the new list.
        activity.selectedTypeIndex = activity.gameTypes.indexOf(activity.selectedGameType);
    }

    /**
     * Rebuilds games from products and installs a new GameAdapter on every call, with a
     * four-column vertical grid. The title comes from the selected type, or from group's name with
     * "Games" as fallback, and the count label shows the size of the full list.
     */
    public void showGames(JSONArray products, GameType selectedGameType) {
        games = new ArrayList<>();
        binding.contentItemList.setHasFixedSize(true);
        binding.contentItemList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ArrayList<Game> items = new ArrayList<>(products.length());
        for (int i = 0; i < products.length(); i++) {
            JSONObject data = products.optJSONObject(i);
            if (data != null) {
                // Only the entry at index 0 is flagged selected; if that entry is not an object,
                // none is.
                boolean isFirst = i == 0;
                Game item = new Game();
                item.selected = isFirst;
                item.code = data.optString("code", "");
                item.name = data.optString("name", "");
                item.image = data.optString("img", "");
                item.gameTypeId = data.optInt("game_type_id", 0);
                item.maintenance = data.optBoolean("maintenance", false);
                item.maintenanceText = data.optString("maintenance_text", "");

                items.add(item);
            }
        }
        this.games = items;
        String selectedGameTypeCode = selectedGameType == null ? "" : selectedGameType.code;
        // The adapter gets the binding and the selected type's code, empty when no type is
        // selected.
        gameAdapter = new GameAdapter(this, items, binding, selectedGameTypeCode, this);

        binding.contentItemList.setAdapter(gameAdapter);
        binding.contentItemList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));

        if (selectedGameType == null) {
            binding.pageTitle.setText(group.optString("name", "Games"));
        } else {
            binding.pageTitle.setText(selectedGameType.name);
        }
        binding.numberTV.setText(String.valueOf(this.games.size()));

        RecyclerView content = binding.contentItemList;
        // The layout animation is attached before notifyDataSetChanged and
        // scheduleLayoutAnimation, so the grid animates in again on each refresh.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(content.getContext(), R.anim.layout_game_list_y);

        RecyclerView.Adapter<?> adapter = content.getAdapter();
        content.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        content.scheduleLayoutAnimation();
    }

    public void loadGames() {
        // Loading stays shown until either callback clears it; the request sends the current
        // language, mainCode, gameTypeId and countryInfo.countryCode.
        setLoading(true);
        String locale = ErrorReporter.getInstance().getLanguage(this);
        Call<ResponseBody> call = ApiClient.getInstance().getApi().getGeTeLg(locale, mainCode, gameTypeId, countryInfo.countryCode);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                setLoading(false);
                try {
                    int code = response.code();

                    // Statuses 200 to 203 count as success; any other status goes to
                    // showServerError with the error body and the listing error text.
                    if (code == 200 || code == 201 || code == 202 || code == 203) {

                        JSONObject body = new JSONObject(response.body().string());
                        // A success body without results, or whose results is not an object,
                        // leaves the screen unchanged with no message.
                        if (body.has("results")) {
                            JSONObject data = body.optJSONObject("results");

                            if (data != null) {

                                SubGameActivity.this.group = data.optJSONObject("group");
                                SubGameActivity.this.products = data.optJSONArray("products");

                                // A null adapter marks the first load, which also builds the side
                                // menu; later loads keep the menu and refresh only the grid.
                                if (gameTypeAdapter == null) {
                                    setupGameTypes(SubGameActivity.this);
                                } else {
                                    showGames(SubGameActivity.this.products, selectedGameType);
                                }
                            }
                        }
                    } else {
                        String message = getResources().getString(R.string.gametype_listing_server_error);
                        ErrorReporter.getInstance().showServerError(SubGameActivity.this, response.errorBody(), code, message);
                    }

                } catch (Exception e) {
                    // Message is the server-error text, the contact text, a blank line and the
                    // HTTP status, followed by the exception.
                    StringBuilder message = new StringBuilder()
                            .append(getResources().getString(R.string.gametype_listing_server_error))
                            .append(getResources().getString(R.string.contact_cs))
                            .append("\n\n").append(response.code());
                    ErrorReporter.getInstance().showMessage(SubGameActivity.this, false, message + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures clear the loading state and show the listing failure text with
                // the throwable.
                setLoading(false);
                String message = getResources().getString(R.string.gametype_listing_fail);
                ErrorReporter.getInstance().showFailure(message, SubGameActivity.this, t);
            }
        });
    }


    /**
     * Side-menu taps. A non-loadable type shows its maintenance text or becomes the selected type
     * and reloads the grid; a loadable type is launched for a logged-in user, shows its
     * maintenance text, or opens the user menu when logged out.
     */
    @Override
    public void onItemClick(GameType item, int position) {
        if (!item.loadable) {
            if (item.maintenance) {
                ErrorReporter.getInstance().showMessage(this, false, item.maintenanceText);
                return;
            } else {
                // For example, tapping position 2 while position 0 is selected clears
                // gameTypes[0].selected, sets gameTypes[2].selected and stores 2 in
                // selectedTypeIndex.
                int previousIndex = selectedTypeIndex;
                selectedTypeIndex = position;

                // The old flag is cleared before the new one is set, so tapping the current type
                // leaves it selected. previousIndex is -1 when no type was selected.
                if (previousIndex >= 0) {
                    gameTypes.get(previousIndex).selected = false;
                }
                gameTypes.get(position).selected = true;

                selectedGameType = gameTypes.get(position);
                gameTypeId = String.valueOf(item.id);
                loadGames();
                return;
            }
        }

        // Changed even when the user is not logged in, so a later loadGames asks for this type.
        gameTypeId = String.valueOf(item.id);
        if (PreferenceStore.getInstance().isLoggedIn(this)) {

            if (item.maintenance) {
                ErrorReporter.getInstance().showMessage(this, false, item.maintenanceText);
            } else {
                launchGame(gameTypeId, "");
            }
        } else {
            showUserMenu(this);
        }
    }

    /**
     * Grid taps: a logged-in user launches the game with the game's own type id and code, or sees
     * its maintenance text; a logged-out user gets the user menu.
     */
    @Override
    public void onGameSelected(Game item) {
        if (PreferenceStore.getInstance().isLoggedIn(this)) {

            // This local shadows the field, so the field keeps the side menu's type.
            String gameTypeId = String.valueOf(item.gameTypeId);

            if (item.maintenance) {
                ErrorReporter.getInstance().showMessage(this, false, item.maintenanceText);
            } else {
                launchGame(gameTypeId, item.code);
            }
        } else {
            showUserMenu(this);
        }
    }

    @Override
    public void showGameAccount(String username, String password) {
        // Shows the username and password passed in by the caller.
        GameAccountDialog dialog = new GameAccountDialog(this, username, password);
        dialog.show();
    }

    public void launchGame(String gameTypeId, String gameCode) {
        // Asks the server how to start the given type and game code; loading stays shown until a
        // callback ends it.
        setLoading(true);
        Call<ResponseBody> call = ApiClient.getInstance().getApi().getPtLd(gameTypeId, gameCode);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                setLoading(false);
                try {
                    int code = response.code();
                    // Same 200 to 203 success range as loadGames.
                    if (code == 200 || code == 201 || code == 202 || code == 203) {

                        JSONObject body = new JSONObject(response.body().string());
                        if (body.has("results")) {
                            JSONObject results = body.optJSONObject("results");

                            if (results != null) {

                                String platformType = results.optString("platform_type");
                                String redirectUrl = results.optString("url");
                                String redirect = results.optString("redirect");
                                String screen = results.optString("screen");

                                JSONObject user = results.optJSONObject("user");
                                JSONObject userWallet = user.optJSONObject("wallet");
                                JSONObject platformWallet = results.optJSONObject("platform_wallet");

                                // An h5 platform is routed by redirect through onAppMissing; an
                                // app platform opens the transfer dialog with the whole results
                                // object, only when walletTransferEnabled is set; any other
                                // platform_type does nothing.
                                if (platformType.equalsIgnoreCase("h5")) {
                                    onAppMissing(redirectUrl, redirect, screen);
                                } else if (platformType.equalsIgnoreCase("app")) {
                                    if (PreferenceStore.getInstance().walletTransferEnabled) {
                                        InstantTransferDialog dialog = new InstantTransferDialog(SubGameActivity.this, SubGameActivity.this, results);
                                        dialog.show();
                                    }
                                }

                                return;
                            }
                        }
                    } else {
                        String message = getResources().getString(R.string.launch_game_sub_server_error);
                        ErrorReporter.getInstance().showServerError(SubGameActivity.this, response.errorBody(), code, message);
                    }

                } catch (Exception e) {
                    // Built like the listing error message, but with the launch error text.
                    StringBuilder message = new StringBuilder()
                            .append(getResources().getString(R.string.launch_game_sub_server_error))
                            .append(getResources().getString(R.string.contact_cs))
                            .append("\n\n").append(response.code());
                    ErrorReporter.getInstance().showMessage(SubGameActivity.this, false, message + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed launch request clears loading and shows the launch failure text.
                setLoading(false);
                String message = getResources().getString(R.string.launch_game_sub_fail);
                ErrorReporter.getInstance().showFailure(message, SubGameActivity.this, t);
            }
        });
    }

    /**
     * Matches names by case-insensitive substring in the default locale, so "ace" matches "Ace
     * Poker"; empty text copies the whole games list. The result replaces the adapter's items
     * directly and games itself is left unchanged.
     */
    private void filter(String text) {
        // Before the first games response there is no grid to filter.
        if (gameAdapter == null) {
            return;
        }

        filteredGames = new ArrayList<>();
        String lowerCaseText = text.toLowerCase(Locale.getDefault());
        if (lowerCaseText.length() == 0) {
            filteredGames.addAll(games);
        } else {
            for (Game game : games) {

                if (game.name.toLowerCase(Locale.getDefault()).contains(lowerCaseText)) {
                    filteredGames.add(game);
                }
            }
        }
        gameAdapter.items = filteredGames;
        gameAdapter.notifyDataSetChanged();
    }

    /**
     * When the selected type is loadable, its side-menu tap is replayed through the adapter's
     * listener, which goes through the launch path again. Before the first response
     * selectedGameType is null and nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (selectedGameType != null && selectedGameType.loadable) {
            gameTypeAdapter.listener.onItemClick(gameTypes.get(selectedTypeIndex), selectedTypeIndex);
            gameTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openRegister() {
        // Device info is uploaded before the register dialog opens with the country loaded in
        // onCreate.
        uploadDeviceInfo(this);
        RegisterDialog registerDialog = new RegisterDialog(this, countryInfo, this);
        registerDialog.show();
    }

    @Override
    public void onAppMissing(String url, String redirect, String screen) {
        // redirect is compared case-sensitively: "WebView" opens InAppBrowserActivity with url and
        // screen, "External" goes to openUrl, and "Redirect" or any other value does nothing.
        if (redirect.equals("WebView")) {
            Intent intent = new Intent(this, InAppBrowserActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("screen", screen);
            startActivity(intent);

        } else if (redirect.equals("External")) {
            openUrl(url, false);

        } else if (redirect.equals("Redirect")) {

        }
    }

    @Override
    public void openCustomerService() {
        // With support enabled for the country a SupportDialog opens; otherwise the contact text
        // is shown and, once it is dismissed, CustomerServiceActivity opens with the country code.
        if (countryInfo.supportEnabled) {
            SupportDialog dialog = new SupportDialog(this, countryInfo);
            dialog.show();
        } else {
            String message = getResources().getString(R.string.contact_cs);
            ErrorReporter.getInstance().showMessage(this, message).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Intent intent = new Intent(SubGameActivity.this, CustomerServiceActivity.class);
                    intent.putExtra("selectedCountryCode", countryInfo.countryCode);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onLoginFinished() {
        // Returned on back.
        resultCode = RESULT_OK;
    }

    @Override
    public void requireLogin() {
        showUserMenu(this);
    }
}
