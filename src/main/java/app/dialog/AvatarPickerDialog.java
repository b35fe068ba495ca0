/*
 * Builds six avatar items from drawables looked up by name, marks the one matching the stored
 * profile's avatar_id, and shows them in a grid with close and confirm icons. Confirming sends
 * selectedIndex + 1 to the server. On a success code, both stored JSON copies (profile and user)
 * get the new avatar_id, the fragment's profile image is swapped and the dialog closes. The
 * fragment's loading state is switched on for the request and switched off in every reply path.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvevel.app.Customs.WGridView;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import com.live.rhino.R;

import java.util.ArrayList;

import org.json.JSONObject;

import app.account.AvatarAdapter;
import app.account.AvatarItem;
import app.binding.GridPanelBinding;
import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the member pick one of the avatars (drawables avatar_a1 to avatar_a6). Confirming sends the
 * choice; on success the stored profile and the profile picture change.
 */
public final class AvatarPickerDialog extends Dialog implements AvatarAdapter.AvatarSelectionListener {
    public static final int AVATAR_COUNT = 6;

    public final PersonalCenterFragment fragment;
    public final ArrayList<AvatarItem> avatarItems = new ArrayList<>();
    public GridPanelBinding binding;
    /** Position in avatarItems; the avatar id is one more. */
    public int selectedIndex;

    public AvatarPickerDialog(PersonalCenterFragment fragment) {
        super(fragment.requireActivity());
        this.fragment = fragment;
        int current = 1;
        try {
            // A missing or unparseable stored profile leaves current at 1, and a profile without
            // the key also yields 1.
            current = new JSONObject(PreferenceStore.getInstance().getUserProfileObject(fragment.requireContext())).optInt("avatar_id", 1);
        } catch (Exception ignored) {
        }
        // Ids outside 1..AVATAR_COUNT fall back to the first avatar: stored 3 gives index 2, while
        // 0 or 7 give index 0.
        selectedIndex = (current >= 1 && current <= AVATAR_COUNT) ? current - 1 : 0;
        for (int i = 1; i <= AVATAR_COUNT; i++) {
            // getIdentifier returns 0 when no drawable of that name exists. Only the item at the
            // starting index is flagged as selected.
            int resId = fragment.getResources().getIdentifier("avatar_a" + i, "drawable", fragment.requireContext().getPackageName());
            avatarItems.add(new AvatarItem(resId, i - 1 == selectedIndex));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_avatar_picker, null, false);
        // The binding wraps the inflated root and its grid, confirm icon, body row and close icon,
        // and the listeners below reach these views through it.
        binding = new GridPanelBinding((ConstraintLayout) view, (WGridView) view.findViewById(R.id.avatarGV),
                (ImageView) view.findViewById(R.id.confirmBtn), (LinearLayout) view.findViewById(R.id.bodyRow),
                (ImageView) view.findViewById(R.id.closeBtn));
        setContentView(view);
        binding.gridView.setAdapter(new AvatarAdapter(avatarItems, this));
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only reports the click and dismisses, so nothing is sent and the stored
                // avatar is unchanged.
                fragment.onItemClick(v, "click");
                dismiss();
            }
        });
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClick(v, "click");
                // The dialog stays open here and is dismissed only by a success reply in submit.
                submit();
            }
        });
    }

    /** Sends the chosen avatar id (PUT avatar_id). */
    public void submit() {
        // The id is fixed when the request starts, so the value written to the stored objects is
        // the one that was sent.
        final int avatarId = selectedIndex + 1;
        fragment.setLoading(true);
        ApiClient.getInstance().getApi().changeAvatar(String.valueOf(avatarId)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                fragment.setLoading(false);
                try {
                    int code = response.code();
                    // Only 200 to 203 count as success, and any other 2xx falls to the
                    // server-error branch.
                    if (code >= 200 && code <= 203) {
                        JSONObject root = new JSONObject(response.body().string());
                        PreferenceStore store = PreferenceStore.getInstance();
                        JSONObject profile = new JSONObject(store.getUserProfileObject(getContext()));
                        // The id is written into both the profile object and the user object so
                        // the two stored copies agree.
                        profile.put("avatar_id", avatarId);
                        store.saveUserProfileObject(profile, getContext());
                        JSONObject user = new JSONObject(store.getUserObject(getContext()));
                        user.put("avatar_id", avatarId);
                        store.saveUserObject(user, getContext());
                        // The new picture is taken from the item at selectedIndex, from the same
                        // drawable list the grid shows.
                        fragment.binding.profileImage.setImageResource(avatarItems.get(selectedIndex).imageResId);
                        ErrorReporter.getInstance().showMessage(getContext(), true, root.optString("message", ""));
                        dismiss();
                    } else if (code == 422) {
                        // A 422 shows the server's validation messages and leaves the dialog open
                        // for another try.
                        ErrorReporter.getInstance().showValidationErrors(response.errorBody().string(), getContext());
                    } else {
                        ErrorReporter.getInstance().showServerError(getContext(), response.errorBody(), code,
                                getContext().getString(R.string.change_avatar_server_error));
                    }
                } catch (Exception e) {
                    // Any exception above, such as an unreadable body, is shown as a message with
                    // the status code and exception text instead of propagating.
                    ErrorReporter.getInstance().showMessage(getContext(), false,
                            getContext().getString(R.string.change_avatar_server_error) + "\n\n" + response.code() + "\n" + e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure also ends loading, so loading stops on every outcome.
                fragment.setLoading(false);
                ErrorReporter.getInstance().showFailure(getContext().getString(R.string.change_avatar_fail), getContext(), t);
            }
        });
    }
}
