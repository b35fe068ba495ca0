/*
 * Shows the personal-center page and keeps it in step with the server. createView looks up every
 * required view and fails with the missing resource's name, then builds the binding, wires the
 * click and spinner listeners, sets the two gender choices and starts loadProfile. loadProfile
 * requests the profile asynchronously. On success it records the tier list and phone-edit flag and
 * saves the user object through PreferenceStore, and bindProfile then fills the views from that
 * stored copy. showVipEntry, fixed once in createView from userState, decides whether bindProfile
 * may change the OTP button and verified icon.
 */
package com.ixvevel.lg.PersonalInfo;

import com.ixvevel.app.PreferenceStore;

import com.ixvevel.app.ErrorReporter;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.account.LabelHolder;
import app.account.SpinnerItemSelectedListener;
import bank.AvatarPickerClickListener;
import databinding.PersonalCenterBinding;
import app.network.ApiClient;
import rebate.RebateDialog;
import app.ui.DispatchClickListener;
import app.ui.CommandClickListener;
import app.ui.ActionClickListener;
import app.ui.AccountClickListener;
import app.ui.ActionClickListener2;
import app.focus.VerifyDialog;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.CustomerService.CustomerServiceActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;

import app.ui.payout.CountryInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Fragment that shows the signed-in user's profile, member tier and progress. The profile views
 * are filled from the copy that PreferenceStore stores, not straight from the network response.
 */
public final class PersonalCenterFragment extends BaseFragment implements RebateDialog.Listener, VerifyDialog.Listener {

    /**
     * Null until createView has found every view. bindProfile and the response handler write
     * through it, so a profile response must not be handled before it is set.
     */
    public PersonalCenterBinding binding;
    public boolean isLoading = false;
    /**
     * Recomputed on every bindProfile from the birthday field's text after the "null" mapping, so
     * it always matches what the field shows.
     */
    public boolean isBirthdayEmpty = false;
    /**
     * Copied from user_verify on each bindProfile; a missing key gives false.
     */
    public boolean isUserVerified = false;
    public DatePickerDialog datePicker;
    /**
     * The same list instance that createView hands to the spinner's adapter, so indexes 0 and 1
     * here match the spinner positions.
     */
    public ArrayList<LabelHolder> genderOptions;
    /**
     * Starts as an empty array, not null, and is replaced by every successful load. After a load
     * without all_tiers it is null.
     */
    public JSONArray allTiers = new JSONArray();
    /**
     * Decided once per createView from userState; bindProfile only reads it.
     */
    public boolean showVipEntry = false;
    /**
     * Starts false; only the profile response handler in loadProfile changes it.
     */
    public boolean isPhoneEditable = false;
    /**
     * Read in createView for its four flags. It is set by the two-argument constructor or taken
     * from the host activity after recreation.
     */
    public CountryInfo userState;

    /**
     * Typed as ActionListener, which has no methods; openCustomerService casts it to
     * PersonalInfoActivity to use it.
     */
    public ActionListener callback;

    public static final int INITIAL_LEVEL = 0;

    public interface ActionListener {
    }

    /**
     * userState must be non-null before onCreateView runs, because its four flags decide whether
     * the request-OTP button is shown. callback is later cast to PersonalInfoActivity in
     * openCustomerService.
     */
    public PersonalCenterFragment(ActionListener callback, CountryInfo userState) {
        this.callback = callback;
        this.userState = userState;
    }

    /**
     * Android recreates fragments through this constructor; the page then takes callback and
     * userState from its PersonalInfoActivity when it makes its view.
     */
    public PersonalCenterFragment() {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Only callback is checked. After recreation through the no-argument constructor both
        // fields are null, so both are taken from the host together.
        if (callback == null) {
            // requireActivity throws IllegalStateException when the fragment is not attached, and
            // the cast throws ClassCastException if the host is any other activity.
            callback = (PersonalInfoActivity) requireActivity();
            userState = ((PersonalInfoActivity) requireActivity()).userState;
        }
        // attachToRoot is false: container only supplies layout parameters, and the fragment
        // machinery adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);

        // Every required child view is looked up; the first missing one aborts with its resource name
        int id;
        // The lookups run in a labeled block. A successful pass returns from inside it, so the
        // code after the block runs only after a break.
        missingView:
        {
            // id is assigned before each lookup so that, on a break, it names exactly the view
            // that was missing.
            id = R.id.accountTV;
            TextView accountText = (TextView) ViewFinder.findChildViewById(view, id);
            if (accountText == null) {
                break missingView;
            }
            id = R.id.accountTitle;
            TextView accountTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (accountTitle == null) {
                break missingView;
            }
            id = R.id.bankAccountTitleLayout;
            // Layouts such as this one are only checked for presence. The result is neither kept
            // nor passed to the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.basicInfoLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.birthdayET;
            EditText birthdayInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (birthdayInput == null) {
                break missingView;
            }
            id = R.id.birthdayTitle;
            TextView birthdayTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (birthdayTitle == null) {
                break missingView;
            }
            id = R.id.currentMemberLvlTV;
            TextView currentLevelText = (TextView) ViewFinder.findChildViewById(view, id);
            if (currentLevelText == null) {
                break missingView;
            }
            id = R.id.currentMemberLvlTitle1;
            TextView currentLevelTitle1 = (TextView) ViewFinder.findChildViewById(view, id);
            if (currentLevelTitle1 == null) {
                break missingView;
            }
            id = R.id.currentMemberLvlTitle2;
            TextView currentLevelTitle2 = (TextView) ViewFinder.findChildViewById(view, id);
            if (currentLevelTitle2 == null) {
                break missingView;
            }
            id = R.id.currentVipIV;
            ImageView currentVipIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (currentVipIcon == null) {
                break missingView;
            }
            id = R.id.depositInfoTitleLayout;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.dropdownIV1;
            ImageView dropdownIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (dropdownIcon == null) {
                break missingView;
            }
            id = R.id.editBtn;
            ImageView editButton = (ImageView) ViewFinder.findChildViewById(view, id);
            if (editButton == null) {
                break missingView;
            }
            id = R.id.editBtnLayout;
            LinearLayout editButtonLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (editButtonLayout == null) {
                break missingView;
            }
            id = R.id.emailET;
            EditText emailInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (emailInput == null) {
                break missingView;
            }
            id = R.id.emailTitle;
            TextView emailTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (emailTitle == null) {
                break missingView;
            }
            id = R.id.expiryDateTV;
            TextView expiryDateText = (TextView) ViewFinder.findChildViewById(view, id);
            if (expiryDateText == null) {
                break missingView;
            }
            id = R.id.genderSpinner;
            Spinner genderSpinner = (Spinner) ViewFinder.findChildViewById(view, id);
            if (genderSpinner == null) {
                break missingView;
            }
            id = R.id.genderTV;
            TextView genderText = (TextView) ViewFinder.findChildViewById(view, id);
            if (genderText == null) {
                break missingView;
            }
            id = R.id.genderTitle;
            TextView genderTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (genderTitle == null) {
                break missingView;
            }
            // The three guidelines are checked the same way, so a layout without them fails here
            // even though the binding is never given them.
            id = R.id.guideline1;
            if ((Guideline) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.guideline2;
            if ((Guideline) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.guideline3;
            if ((Guideline) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layout1;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layout2;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.myVipLvlBtn;
            ImageView myVipButton = (ImageView) ViewFinder.findChildViewById(view, id);
            if (myVipButton == null) {
                break missingView;
            }
            id = R.id.nextVipIV;
            ImageView nextVipIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (nextVipIcon == null) {
                break missingView;
            }
            id = R.id.phoneET;
            EditText phoneInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (phoneInput == null) {
                break missingView;
            }
            id = R.id.phoneTitle;
            TextView phoneTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (phoneTitle == null) {
                break missingView;
            }
            id = R.id.profileIV;
            ImageView profileImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (profileImage == null) {
                break missingView;
            }
            id = R.id.profileLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
            if (progressBar == null) {
                break missingView;
            }
            id = R.id.progressTV;
            TextView progressText = (TextView) ViewFinder.findChildViewById(view, id);
            if (progressText == null) {
                break missingView;
            }
            id = R.id.requestOTP_btn;
            RelativeLayout requestOtpButton = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (requestOtpButton == null) {
                break missingView;
            }
            id = R.id.requestOTPTV;
            TextView requestOtpText = (TextView) ViewFinder.findChildViewById(view, id);
            if (requestOtpText == null) {
                break missingView;
            }
            id = R.id.usernameTV;
            TextView usernameText = (TextView) ViewFinder.findChildViewById(view, id);
            if (usernameText == null) {
                break missingView;
            }
            id = R.id.usernameTitle;
            TextView usernameTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (usernameTitle == null) {
                break missingView;
            }
            id = R.id.verifySuccessIV;
            ImageView verifySuccessIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (verifySuccessIcon == null) {
                break missingView;
            }

            // root is the inflated view itself cast to ConstraintLayout, so the layout's top
            // element has to be one or the cast throws ClassCastException. Arguments follow the
            // binding constructor's order, and swapping two adjacent TextViews would still
            // compile.
            binding = new PersonalCenterBinding((ConstraintLayout) view, accountText, accountTitle, birthdayInput,
                    birthdayTitle, currentLevelText, currentLevelTitle1, currentLevelTitle2, currentVipIcon,
                    dropdownIcon, editButton, editButtonLayout, emailInput, emailTitle, expiryDateText,
                    genderSpinner, genderText, genderTitle, myVipButton, nextVipIcon, phoneInput, phoneTitle,
                    profileImage, progressBar, progressText, requestOtpButton, requestOtpText, usernameText,
                    usernameTitle, verifySuccessIcon);

            // binding must already be assigned here, because the response handler writes into it.
            onRetry();

            //add click/disableclick listener
            binding.birthdayInput.setEnabled(false);
            // All three inputs start disabled here. createView does not look at isPhoneEditable,
            // which the response handler sets later.
            binding.emailInput.setEnabled(false);
            binding.phoneInput.setEnabled(false);
            // The listener is on editButtonLayout rather than editButton, so a tap anywhere in
            // that layout counts.
            binding.editButtonLayout.setOnClickListener(new CommandClickListener(this, 7));
            binding.dropdownIcon.setOnClickListener(new DispatchClickListener(this, 10));
            // With TYPE_NULL, focusing the birthday field never opens a soft keyboard. The field
            // is only reached through its click listener.
            binding.birthdayInput.setInputType(InputType.TYPE_NULL);
            binding.birthdayInput.setOnClickListener(new ActionClickListener(this, 8));
            binding.profileImage.setOnClickListener(new AvatarPickerClickListener(this, 6));
            binding.myVipButton.setOnClickListener(new AccountClickListener(this, 9));
            // Spinner reports setSelection changes to its listener too, so bindProfile's gender
            // selection can reach SpinnerItemSelectedListener as well as user picks.
            binding.genderSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
            binding.requestOtpButton.setOnClickListener(new ActionClickListener2(this, 9));

            // The entry is shown when any one of the four flags is set. bindProfile changes the
            // button again only when showVipEntry is true, so with all flags false it stays GONE.
            if (userState.hasVipLevel || userState.hasLevelInfo || userState.hasMemberInfo || userState.hasRebate){
                showVipEntry = true;
            } else {
                showVipEntry = false;
            }
            if (showVipEntry){
                binding.requestOtpButton.setVisibility(View.VISIBLE);
            }else {
                binding.requestOtpButton.setVisibility(View.GONE);
            }

            // The order matters: index 0 is Male and index 1 is Female. bindProfile selects index
            // 1 for "Female" and index 0 for anything else, including an empty or unknown gender.
            ArrayList<LabelHolder> element = new ArrayList<>();
            element.add(new LabelHolder("Male"));
            element.add(new LabelHolder("Female"));
            genderOptions = element;
            // ArrayAdapter puts each item's toString() into the dropdownTV TextView of
            // dropdown_small_item, so LabelHolder's toString decides the shown label.
            ArrayAdapter<LabelHolder> genderAdapter = new ArrayAdapter<LabelHolder>(
                    requireContext(),
                    R.layout.dropdown_small_item,
                    R.id.dropdownTV,
                    element
            );
            // The request started by onRetry above cannot be handled before this line. Retrofit
            // runs Android callbacks on the main thread, which createView still occupies, so
            // bindProfile's setSelection always finds this adapter in place.
            binding.genderSpinner.setAdapter(genderAdapter);

            // Success returns here from inside the labeled block. The binding's root is the same
            // view that was inflated.
            return binding.root;
        }
        // Reached only through a break, so id still holds the resource that was not found.
        String resourceName = view.getResources().getResourceName(id);
        // getResourceName gives the form package:type/entry, so a missing accountTV reports a name
        // ending in ":id/accountTV".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onRetry() {
        // Called once from createView and again on each retry. Every call starts a completely new
        // request rather than resuming one.
        loadProfile();
    }

    public final void loadProfile() {
        // Both onResponse and onFailure clear the loading state, so it is reset whether the call
        // succeeds or fails. An answer that comes after the page was left shows nothing.
        setLoading(true);

        // Each call to getPe yields a new Call, since a Retrofit Call can be enqueued only once.
        Call<ResponseBody> call = ApiClient.getInstance()
                .getApi()
                .getPe();

        // Nothing cancels an earlier request. If loads overlap, for example onVerified during the
        // first load, each answer is applied in arrival order and the last one wins.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(false);
                // Everything below uses requireContext and binding, which need the fragment to
                // still be attached.
                if (!isAdded()) {
                    return;
                }

                try {
                    String content;
                    int code = response.code();

                    // Only 200 to 203 count as success. Any other status, including other 2xx
                    // codes, goes to the error dialog.
                    if (code == 200 || code == 201 || code == 202 || code == 203) {
                        ResponseBody body = response.body();
                        // string() reads the whole body and closes it, so the body cannot be read
                        // a second time.
                        content = body.string();

                        // A body that is not a JSON object throws JSONException here, which the
                        // catch below reports with the status code.
                        JSONObject obj = new JSONObject(content);
                        // If there is no "results" key, nothing is stored or rebound and no
                        // message is shown. Only the loading state is cleared.
                        if (obj.has("results")) {
                            // optJSONObject returns null when results is JSON null or not an
                            // object. The following optJSONArray call then throws
                            // NullPointerException, which the same catch reports.
                            JSONObject resultObj = obj.optJSONObject("results");
                            // optJSONArray returns null when "all_tiers" is missing, so allTiers
                            // can become null here. bindProfile checks for that before using it.
                            JSONArray tierArr = resultObj.optJSONArray("all_tiers");
                            // Replaced as a whole on every successful load, so tiers from an
                            // earlier response are dropped even when the new list is missing.
                            allTiers = tierArr;

                            // The same user object is saved twice: here as user data, and below as
                            // the profile that bindProfile reads.
                            JSONObject userObj = resultObj.optJSONObject("user");
                            //Save user object
                            PreferenceStore.getInstance().saveUserDataObject(userObj, getContext());

                            JSONObject userProfileObj = resultObj.optJSONObject("user_profile");
                            // A response without user_profile leaves isPhoneEditable exactly as an
                            // earlier load set it.
                            if (userProfileObj != null){
                                // "0" makes the phone number read-only and "1" makes it editable.
                                // Any other value, including a missing key (optString gives ""),
                                // keeps the previous setting.
                                String editPhoneNo = userProfileObj.optString("editable_phone_number");
                                // optString turns a JSON number 1 into "1", so a numeric flag
                                // matches just like a string one.
                                if (editPhoneNo.equals("0")){
                                    isPhoneEditable = false;
                                } else if (editPhoneNo.equals("1")){
                                    isPhoneEditable = true;
                                }
                            }

                            // This save must come before bindProfile, because bindProfile reads
                            // the stored profile object and not the response.
                            PreferenceStore.getInstance().saveUserProfileObject(userObj, requireContext());

                            bindProfile();
                            // avatar_id defaults to 1 when absent. It is copied into the stored
                            // user object after the views have been bound.
                            int avatarID = userObj.optInt("avatar_id", 1);
                            // A read-modify-write of the stored user object: its other keys are
                            // kept and only avatar_id is added or replaced. If the stored text is
                            // not valid JSON, the catch reports it although the views were already
                            // bound.
                            JSONObject userObj2 = new JSONObject(PreferenceStore.getInstance().getUserObject(requireContext()));
                            userObj2.put("avatar_id",avatarID);
                            PreferenceStore.getInstance().saveUserObject(userObj2, requireContext());
                        }
                    } else {
                        // No view or stored value changes on this path, so the page keeps whatever
                        // an earlier successful load bound.
                        ErrorReporter.getInstance().showServerError(requireContext(), response.errorBody(), code, getContext().getResources().getString(R.string.user_profile_server_error));
                    }

                } catch (Exception e) {
                    // This catches JSON errors and null bodies or objects in the success path. The
                    // message ends with the HTTP status and the exception text.
                    ErrorReporter.getInstance().showMessage(requireContext(), false, getContext().getResources().getString(R.string.user_profile_server_error) + getContext().getResources().getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                setLoading(false);
                if (!isAdded()) {
                    return;
                }

                // Retrofit calls onFailure when no HTTP response arrived, for instance on a
                // network error or cancellation. HTTP error statuses go through onResponse
                // instead.
                ErrorReporter.getInstance().showFailure(getContext().getResources().getString(R.string.user_profile_fail), requireContext(), t);
            }
        });
    }

    public void onRefreshDone() {
        // Do nothing
    }

    /**
     * Fills the views from the stored profile JSON. Only the parse at the top can throw
     * JSONException; the opt* reads fall back to defaults.
     */
    private void bindProfile() {

        try {
            // If the stored text is not a JSON object, the empty catch at the end swallows the
            // JSONException and no view is changed.
            JSONObject userObj = new JSONObject(PreferenceStore.getInstance().getUserProfileObject(requireContext()));

            int avatarID = userObj.optInt("avatar_id", 1);
            // The drawable name is built from the id, so avatar_id 3 looks up "avatar_a3".
            // getIdentifier returns 0 when no drawable has that name.
            int avatarResId = getResources().getIdentifier("avatar_a" + avatarID, "drawable",
                    requireContext().getPackageName());
            binding.profileImage.setImageResource(avatarResId);

            // Account code, username and phone are shown as optString returns them, without the
            // "null" mapping applied to gender, email and dob below.
            binding.accountText.setText(userObj.optString("code"));

            binding.usernameText.setText(userObj.optString("username"));

            binding.phoneInput.setText(userObj.optString("phone_no", ""));

            // org.json's optString turns a JSON null into the text "null". Gender, email and dob
            // map that text to an empty field.
            String gender = userObj.optString("gender").equalsIgnoreCase("null")? "" : userObj.optString("gender");
            // genderText gets the mapped string, while the spinner below is chosen from the raw
            // value.
            binding.genderText.setText(gender);

            String email = userObj.optString("email").equalsIgnoreCase("null")? "" : userObj.optString("email");
            binding.emailInput.setText(email);

            String birthday = userObj.optString("dob").equalsIgnoreCase("null")? "" : userObj.optString("dob");
            binding.birthdayInput.setText(birthday);

            // The match ignores case, so "female" or "FEMALE" also selects index 1. It reads the
            // raw value again, so a JSON null gives 0.
            binding.genderSpinner.setSelection(userObj.optString("gender").equalsIgnoreCase("Female") ? 1 : 0);

            // Set from the field text after the "null" mapping, so both a missing dob and a JSON
            // null count as empty.
            if (binding.birthdayInput.getText().toString().equalsIgnoreCase("")){
                isBirthdayEmpty = true;
            } else {
                isBirthdayEmpty = false;
            }

            // optBoolean accepts a JSON true or the string "true" in any case; anything else,
            // including a missing key, gives false.
            isUserVerified = userObj.optBoolean("user_verify", false);

            // Verification changes the button and tick icon only when the entry is enabled.
            // Otherwise both keep the visibility they already have.
            if (showVipEntry) {

                if (isUserVerified) {
                    binding.requestOtpButton.setVisibility(View.GONE);

                    binding.verifySuccessIcon.setVisibility(View.VISIBLE);

                } else {
                    binding.requestOtpButton.setVisibility(View.VISIBLE);

                    binding.verifySuccessIcon.setVisibility(View.GONE);
                }
            }

            // Without a tier object, the level name, expiry, icons and progress keep what they
            // showed before.
            JSONObject tierObj = userObj.optJSONObject("tier");

            if (tierObj != null) {

                binding.currentLevelText.setText(tierObj.optString("current_level_name"));

                // expired_at is passed unformatted into the level_expiry string's placeholder; a
                // missing value inserts an empty string.
                String expiryDate = getResources().getString(R.string.level_expiry, tierObj.optString("expired_at"));
                binding.expiryDateText.setText(expiryDate);

                // A missing is_max_level reads as false, so the next-level icon and the
                // balance-based progress are used.
                boolean isMaxLevel = tierObj.optBoolean("is_max_level");

                // Level icons load only when the tier list is present and non-empty. The level
                // name, expiry and progress are set either way.
                if (allTiers != null && allTiers.length() > 0) {

                    String currentLevelImageUrl = tierObj.optString("current_level_img");
                    // The current icon loads on every bind that has a non-empty tier list, at max
                    // level too; next_level_img is read only below max.
                    ErrorReporter.getInstance().loadImage(currentLevelImageUrl, binding.currentVipIcon, getContext());

                    if (!isMaxLevel) {
                        String nextLevelImageUrl = tierObj.optString("next_level_img");
                        ErrorReporter.getInstance().loadImage(nextLevelImageUrl, binding.nextVipIcon, getContext());

                    } else {
                        // At max level there is no next tier, so the next icon is cleared with a
                        // transparent color.
                        binding.nextVipIcon.setImageResource(android.R.color.transparent);
                    }
                }

                // With a maximum of 100, the truncated percent below maps directly onto the bar.
                binding.progressBar.setMax(100);
                if (isMaxLevel) {
                    binding.progressBar.setProgress(100);
                    binding.progressText.setText(getResources().getString(R.string.max_level_reached));

                } else {
                    // This shows balance against the target, each prefixed by the currency code.
                    // For example, code "X", balance "50" and target "200" give "X50 / X200".
                    binding.progressText.setText(userObj.optString("currency_code") + tierObj.optString("balance")
                            + " / " + userObj.optString("currency_code") + tierObj.optString("total_amount_to_next_level"));

                    // level_progress is a fraction that is scaled to percent and truncated. 0.4567
                    // becomes 45.67, which becomes 45. A missing value gives 0.
                    double tierProgress = tierObj.optDouble("level_progress", 0) * 100;
                    // The cast truncates toward zero. A fraction above 1, say 1.25, gives 125,
                    // which ProgressBar clamps to the maximum of 100; a negative value clamps to
                    // 0.
                    int intProgressPercent = (int) tierProgress;
                    binding.progressBar.setProgress(intProgressPercent);
                }

            }

        } catch (JSONException e) {

        }
    }

    /** The screen's activity and context, as the profile update reply reads them. */
    public final androidx.fragment.app.FragmentActivity getHostActivity() {
        // requireActivity throws IllegalStateException when the fragment is detached instead of
        // returning null.
        return requireActivity();
    }

    public final android.content.Context getAppContext() {
        // Like getHostActivity, this throws when detached rather than returning null as getContext
        // would.
        return requireContext();
    }

    /** Fills the views again from the stored profile (after a failed update). */
    public static void bindProfile(PersonalCenterFragment fragment) {
        // The instance bindProfile is private, so this static method is the only way for other
        // classes to trigger a rebind.
        fragment.bindProfile();
    }

    @Override
    public final void onClosed() {
    }

    /** The phone was verified: the profile is read again, so the verified tick shows. */
    @Override
    public final void onVerified() {
        // Same path as onRetry: the loading state is set, and a fresh request replaces the shown
        // data when it arrives.
        loadProfile();
    }

    @Override
    public final void openCustomerService(String region) {
        // callback must be the PersonalInfoActivity, or this cast throws. A null or empty region
        // does nothing. Only the activity's selected country code is passed on, not region.
        PersonalInfoActivity activity = (PersonalInfoActivity) callback;
        if (region != null && !region.isEmpty()) {
            Intent intent = new Intent(activity, CustomerServiceActivity.class);
            // activity.selectedCountry is dereferenced without a check, so it must be set before a
            // non-empty region arrives.
            intent.putExtra("selectedCountryCode", activity.selectedCountry.code);
            activity.startActivity(intent);
        }
    }


}
