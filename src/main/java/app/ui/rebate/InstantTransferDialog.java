/*
 * Shows a dialog that moves balance from the user's wallet to a platform wallet, with both wallets
 * described by the JSON passed in. onCreate inflates and checks the layout, fills the from and to
 * panels from data, picks one of two button rows by platform_type, wires the buttons, and stores
 * the codes and game details that later calls read. submitTransfer posts the transfer through
 * ApiClient and, when the reply carries a message, may call launchApp for a hard-coded package.
 * launchApp starts an installed package, or shows an install prompt and reports the package
 * through TransferListener.onAppMissing.
 */
package app.ui.rebate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.rhino.R;
import views.ViewFinder;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.Model.PlatformWalletTransfer;
import com.ixvevel.app.PreferenceStore;

import app.binding.InstantTransferBinding;
import app.network.ApiClient;
import app.ui.CommandClickListener;
import app.ui.DialogClickListener2;
import app.ui.MiscClickListener;
import app.ui.ActionClickListener3;
import app.ui.NavigationClickListener;
import app.ui.ToolbarClickListener;

import com.squareup.picasso.Callback.EmptyCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class InstantTransferDialog extends BaseDialog {
    public static final int NO_FLAG = 0;
    public Context context;
    public JSONObject data;
    public InstantTransferBinding binding;
    /**
     * onCreate copies url through password from data with empty-string defaults, so they are empty
     * rather than null once onCreate has run past its early return. Before that, or after the
     * early return, they stay null.
     */
    public String url;
    public String redirectUrl;
    public String screen;
    public String platformType;
    public String username;
    public String password;
    /**
     * walletCode and platformWalletCode are the source and destination codes that submitTransfer
     * sends. They are filled only in onCreate.
     */
    public String walletCode;
    public String platformWalletCode;
    public TransferListener listener;

    public InstantTransferDialog(Context context,TransferListener listener,JSONObject data) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.data = data;
    }

    /**
     * Installation is tested with getPackageInfo, which throws NameNotFoundException for an absent
     * package, so the catch is the "not installed" branch.
     */
    public final void launchApp(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        if (isInstalled) {
            // getLaunchIntentForPackage returns null for a package with no launcher activity.
            // Nothing then starts and the dialog stays open.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, and context here may be any Context.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                dismiss();
            }
        } else {
            ErrorReporter.getInstance().showMessage(context, false, getContext().getResources().getString(R.string.install_app));
            // Passes the url, redirect and screen values read in onCreate to the listener after
            // the install prompt, then closes the dialog.
            listener.onAppMissing(url, redirectUrl, screen);
            dismiss();
        }
    }

    // Looks up a view of the layout and fails with the resource name when it is missing.
    private static View requireView(View root, int id) {
        View view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            // The message carries the full resource name of the missing ID, so a layout mismatch
            // names the exact view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When wallet transfers are disabled in PreferenceStore, the dialog closes before any
        // layout or field is set up.
        if (!PreferenceStore.getInstance().walletTransferEnabled) {
            dismiss();
            return;
        }
        // Inflating with a null parent and attachToRoot false returns a detached root, which
        // setContentView attaches below.
        View root = getLayoutInflater().inflate(R.layout.dialog_instant_transfer, null, false);
        ImageView accessBtn = (ImageView) requireView(root, R.id.accessBtn);
        ImageView closeBtn = (ImageView) requireView(root, R.id.closeBtn);
        LinearLayout dialogBackground = (LinearLayout) requireView(root, R.id.dialogBackground);
        // Some lookups discard their result. They still throw when the view is absent, so every
        // listed ID must exist in the layout.
        requireView(root, R.id.dialog_close_button);
        ImageView directToGameBtn = (ImageView) requireView(root, R.id.directToGameBtn);
        ImageView directToGameBtn2 = (ImageView) requireView(root, R.id.directToGameBtn2);
        requireView(root, R.id.fromBalanceLayout);
        TextView fromPlatformBal = (TextView) requireView(root, R.id.fromPlatformBal);
        TextView fromPlatformBalCurr = (TextView) requireView(root, R.id.fromPlatformBalCurr);
        ImageView fromPlatformIV = (ImageView) requireView(root, R.id.fromPlatformIV);
        TextView fromPlatformTitle = (TextView) requireView(root, R.id.fromPlatformTitle);
        TextView fromTV = (TextView) requireView(root, R.id.fromTV);
        requireView(root, R.id.guideline1);
        requireView(root, R.id.main_content);
        requireView(root, R.id.toBalanceLayout);
        TextView toPlatformBal = (TextView) requireView(root, R.id.toPlatformBal);
        TextView toPlatformBalCurr = (TextView) requireView(root, R.id.toPlatformBalCurr);
        ImageView toPlatformIV = (ImageView) requireView(root, R.id.toPlatformIV);
        TextView toPlatformTitle = (TextView) requireView(root, R.id.toPlatformTitle);
        TextView toTV = (TextView) requireView(root, R.id.toTV);
        requireView(root, R.id.top_bar);
        ImageView transferBtn = (ImageView) requireView(root, R.id.transferBtn);
        ImageView transferBtn2 = (ImageView) requireView(root, R.id.transferBtn2);
        requireView(root, R.id.transferIV);
        requireView(root, R.id.transferLayout);
        ConstraintLayout transferLayout1 = (ConstraintLayout) requireView(root, R.id.transferLayout1);
        ConstraintLayout transferLayout2 = (ConstraintLayout) requireView(root, R.id.transferLayout2);
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new InstantTransferBinding(rootLayout, accessBtn, closeBtn, dialogBackground, directToGameBtn,
                directToGameBtn2, fromPlatformBal, fromPlatformBalCurr, fromPlatformIV, fromPlatformTitle,
                fromTV, toPlatformBal, toPlatformBalCurr, toPlatformIV, toPlatformTitle,
                toTV, transferBtn, transferBtn2, transferLayout1, transferLayout2);
        setContentView(rootLayout);
       // The background of dialogBackground must be a BitmapDrawable for this cast. Its bitmap
       // goes to setBlurredBackground with a factor of 0.96.
       Bitmap blurred = ((BitmapDrawable) binding.dialogBackground.getBackground()).getBitmap();
       setBlurredBackground(blurred,0.96d);

        // data must hold an object user containing an object wallet, and an object
        // platform_wallet. optJSONObject returns null otherwise, and the calls below would throw
        // NullPointerException.
        JSONObject user = this.data.optJSONObject("user");
        JSONObject platformWallet = this.data.optJSONObject("platform_wallet");
         url = this.data.optString("url","");
         redirectUrl = this.data.optString("redirect","");
         screen = this.data.optString("screen","");
         platformType = this.data.optString("platform_type","");
         username = this.data.optString("username","");
        password = this.data.optString("password","");
        JSONObject wallet = user.optJSONObject("wallet");
        String balance_value = wallet.optString("balance_value","");

        // Titles are upper-cased with the default locale. Balances are shown exactly as the
        // strings sent, with no parsing or formatting.
        binding.fromPlatformTitle.setText(wallet.optString("name","").toUpperCase());
        binding.fromPlatformBal.setText(wallet.optString("balance",""));
        binding.fromPlatformIV.setImageResource(R.drawable.coins_image);
        walletCode = wallet.optString("wallet_code","");
        binding.toPlatformTitle.setText(platformWallet.optString("name","").toUpperCase());
        binding.toPlatformBal.setText(platformWallet.optString("balance",""));
        platformWalletCode = platformWallet.optString("wallet_code","");
        // An empty img falls back to the logo drawable directly. Otherwise Picasso loads the URL
        // scaled to fit inside the view, showing the logo while loading and on error.
        String imageUrl = (platformWallet.optString("img",""));
        if (imageUrl != null && !imageUrl.isEmpty()) {
            getContext();
            ImageView imageView = binding.toPlatformIV;
            RequestCreator request = Picasso.get().load(imageUrl);
            request.fit();
            request.centerInside();
            request.placeholder(R.drawable.logo);
            request.error(R.drawable.logo);
            request.into(imageView, new EmptyCallback());
        } else {
            binding.toPlatformIV.setImageDrawable(getContext().getResources().getDrawable(R.drawable.logo,null));
        }

        // A platform_type of "app" shows transferLayout2, and any other non-empty value shows
        // transferLayout1. When it is empty, both keep the visibility set in the layout file.
        if (!platformType.isEmpty()) {
            if (platformType.equals("app")) {
                binding.transferLayout1.setVisibility(View.GONE);
                binding.transferLayout2.setVisibility(View.VISIBLE);
            } else {
                binding.transferLayout1.setVisibility(View.VISIBLE);
                binding.transferLayout2.setVisibility(View.GONE);
            }
        }

        // Each button gets a listener built with this dialog and an int. Wiring comes after
        // binding and the fields above exist, so a click can read them.
        binding.closeBtn.setOnClickListener(new NavigationClickListener(this, 1));
        binding.transferBtn.setOnClickListener(new DialogClickListener2(this, 3));
        binding.transferBtn2.setOnClickListener(new MiscClickListener(this, 1));
        binding.directToGameBtn.setOnClickListener(new ToolbarClickListener(this, 3));
        binding.directToGameBtn2.setOnClickListener(new ActionClickListener3(this, 2));
        binding.accessBtn.setOnClickListener(new CommandClickListener(this, 3));

        try {
            // The stored user object supplies the currency label for both sides. A JSONException
            // only prints the trace and leaves both labels blank.
            JSONObject userObject = new JSONObject(PreferenceStore.getInstance().getUserObject(this.context));
            binding.fromPlatformBalCurr.setText(userObject.optString("currency",""));
            binding.toPlatformBalCurr.setText(userObject.optString("currency",""));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Transfers from walletCode to platformWalletCode, both read in onCreate, so this must run
     * after it. Both callbacks call setLoading(false) first, so the spinner clears on every
     * outcome.
     */
    public final void submitTransfer() {
        setLoading(true);
        PlatformWalletTransfer platformWalletTransfer = new PlatformWalletTransfer(walletCode, platformWalletCode, false);
        // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
        // thread, so the dialog and UI calls inside run there.
        ApiClient.getInstance().getApi().platformWalletTransfer(platformWalletTransfer).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(false);
                try {
                    int code = response.code();
                    // Only codes 200 to 203 count as success. Other 2xx codes, such as 204, fall
                    // through to the showServerError branch.
                    if(code == 200 || code == 201 || code == 202 || code == 203){
                        JSONObject respond = new JSONObject(response.body().string());
                        // A success body without "message" shows nothing to the user and leaves
                        // the dialog open and unchanged.
                        if (respond.has("message")) {
                                // An empty or "h5" platform_type closes the dialog right away. For
                                // other types it stays open, and launchApp may close it later.
                                if (platformType.isEmpty()||platformType.equals("h5")) {
                                    dismiss();
                                }
                                String message = respond.optString("message", "");
                                ErrorReporter.getInstance().showMessage(getContext(),true, message);
                                // Two hard-coded wallet codes map to app packages that launchApp
                                // opens. Any other destination code stops after the message.
                                if (platformWalletCode.equals("AVG2MEGA")){
                                    launchApp("com.mega888.Release");
                                }else if(platformWalletCode.equals("PSY3PUSSY")){
                                    launchApp("com.pussy888");
                                }
                        } else {
                            System.out.println("No message available");
                        }
                    }else if (code == 422 ) {
                        // A 422 reply carries its validation details in errorBody. These are shown
                        // before handleUnprocessable runs.
                        String errResponse = response.errorBody().string();
                        ErrorReporter.getInstance().showValidationErrors(errResponse,getContext());
                        ErrorReporter.getInstance().handleUnprocessable(getContext());
                    }else{
                        ErrorReporter.getInstance().showServerError(getContext(),response.errorBody(),code,getContext().getResources().getString(R.string.platform_wallet_transfer_instant_server_error) );
                    }
                }catch (Exception e){
                    // Reading or parsing the body can throw. The message joins the error string,
                    // the contact string, a blank line, the status code and the exception text,
                    // and the exception is also passed to logException.
                    ErrorReporter.getInstance().showMessage(getContext(),false, new StringBuilder().append(getContext().getResources().getString(R.string.platform_wallet_transfer_instant_server_error)).append(getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(false);
                // A transport failure is reported through showFailure with the throwable, and no
                // transfer result is shown.
                ErrorReporter.getInstance().showFailure(getContext().getResources().getString(R.string.platform_wallet_transfer_instant_fail),getContext(),t);
            }
        });
    }

    /**
     * Implemented by the dialog's owner. launchApp calls onAppMissing when the target package is
     * not installed.
     */
    public interface TransferListener {
        void showGameAccount(String username, String password);
        void onAppMissing(String url, String redirect, String screen);
    }
}
