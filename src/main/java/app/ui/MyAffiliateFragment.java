/*
 * Shows the user's affiliate details (own code, referrer code, recruits, share link with a QR
 * image and commission totals) and wires the copy, share, collect and amount-field controls.
 * createView checks the layout, builds the binding, disables the display fields and calls
 * loadAffiliateInfo. The getMyAe callback from loadAffiliateInfo passes the reply's "results" to
 * populateAffiliateInfo. MyAffiliateCallback calls loadAffiliateInfo again after a collection
 * message, so each load overwrites the fields in place. availableCommission keeps the raw
 * available_value from the last load alongside the displayed text.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.Customs.CustomEditText;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;

import app.binding.MyAffiliateBinding;
import app.network.ApiClient;

import androidx.viewbinding.ViewBindings;
import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class MyAffiliateFragment extends BaseFragment {
    /**
     * Set from commission.available_value on each load, separately from the "available" text shown
     * in availCommET; it is empty when the field is absent and null before the first load.
     */
    public String availableCommission;
    /**
     * Created in createView; populateAffiliateInfo reaches every view through it, so it must exist
     * before any reply is handled.
     */
    public MyAffiliateBinding binding;

    /**
     * Expects obj to hold "user" and "affiliate" objects, and affiliate to hold "commission"; the
     * text fields get empty strings for missing values.
     */
    public static void populateAffiliateInfo(MyAffiliateFragment fragment, JSONObject obj) {
        JSONObject user = obj.optJSONObject("user");
        fragment.binding.myIDET.setText(user.optString("code", ""));
        JSONObject affiliate = obj.optJSONObject("affiliate");
        fragment.binding.referrerIDET.setText(affiliate.optString("referrer_code", ""));
        fragment.binding.memberRecruitedET.setText(affiliate.optString("member_recruited", ""));
        // isNull is true both for a missing key and for JSON null, so in either case the link
        // field, QR image and save listener keep whatever they had before.
        if (!affiliate.isNull("affiliate_url")) {
            String url = affiliate.optString("affiliate_url", "");
            fragment.binding.linkET.setText(url);
            try {
                Bitmap bitmap = null;
                BitMatrix matrix = null;
                try {
                    // The link is drawn as a 512 by 512 module matrix; an IllegalArgumentException
                    // leaves matrix null, while a WriterException from encode goes to the outer
                    // catch instead.
                    matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 512, 512);
                } catch (IllegalArgumentException e) {
                    // a link that cannot be encoded leaves the QR image empty
                }
                if (matrix != null) {
                    int width = matrix.getWidth();
                    int height = matrix.getHeight();
                    // Pixels are stored row by row, so cell (x, y) lands at y * width + x; with
                    // width 512, cell (3, 2) is index 2 * 512 + 3 = 1027.
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // Set modules become -16777216, opaque black in ARGB, and clear ones
                            // become -1, opaque white.
                            pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
                        }
                    }
                    // ARGB_8888 keeps each pixel as one 32-bit int, matching the int array built
                    // above.
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Offset 0 and stride width match the row-major array filled above, so the
                    // whole array is copied onto the whole bitmap.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                }
                // When encoding failed, bitmap is still null here, so the image is cleared and the
                // save listener receives null.
                fragment.binding.qrIV.setImageBitmap(bitmap);
                fragment.binding.qrLayout.setOnClickListener(new SaveQrClickListener(fragment, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The totals come from affiliate.commission, not from obj, and total, turnover and
        // available are shown as sent, with no formatting here.
        JSONObject commission = affiliate.optJSONObject("commission");
        fragment.availableCommission = commission.optString("available_value", "");
        fragment.binding.totalCommET.setText(commission.optString("total", ""));
        fragment.binding.totalTurnoverET.setText(commission.optString("turnover", ""));
        fragment.binding.availCommET.setText(commission.optString("available", ""));
    }

    /**
     * Inflates fragment_my_affiliate and checks that every required child exists before building
     * MyAffiliateBinding; on success it starts the first load and returns the root, otherwise it
     * throws.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_my_affiliate, container, false);
        // i always holds the id being looked up, so the exception at the end names the first
        // missing view; if copyBtn is absent, i holds copyBtn's id when the chain stops.
        int i = R.id.availCommET;
        EditText availCommET = (EditText) ViewBindings.findChildViewById(root, R.id.availCommET);
        if (availCommET != null) {
            i = R.id.availCommIV;
            // availCommIV, availCommTitleLayout and clearBtn are only checked for presence and are
            // not kept in the binding, and the same holds for each later check whose result is not
            // stored in a variable.
            if (((ImageView) ViewBindings.findChildViewById(root, R.id.availCommIV)) != null) {
                i = R.id.availCommTitle;
                TextView availCommTitle = (TextView) ViewBindings.findChildViewById(root, R.id.availCommTitle);
                if (availCommTitle != null) {
                    i = R.id.availCommTitleLayout;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.availCommTitleLayout)) != null) {
                        i = R.id.clearBtn;
                        if (((ImageView) ViewBindings.findChildViewById(root, R.id.clearBtn)) != null) {
                            i = R.id.copyBtn;
                            Button copyBtn = (Button) ViewBindings.findChildViewById(root, R.id.copyBtn);
                            if (copyBtn != null) {
                                i = R.id.currencyTV;
                                TextView currencyTV = (TextView) ViewBindings.findChildViewById(root, R.id.currencyTV);
                                if (currencyTV != null) {
                                    i = R.id.linkET;
                                    EditText linkET = (EditText) ViewBindings.findChildViewById(root, R.id.linkET);
                                    if (linkET != null) {
                                        i = R.id.memberRecruitedET;
                                        EditText memberRecruitedET = (EditText) ViewBindings.findChildViewById(root, R.id.memberRecruitedET);
                                        if (memberRecruitedET != null) {
                                            i = R.id.memberRecruitedLayout;
                                            if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.memberRecruitedLayout)) != null) {
                                                i = R.id.memberRecruitedTV;
                                                TextView memberRecruitedTV = (TextView) ViewBindings.findChildViewById(root, R.id.memberRecruitedTV);
                                                if (memberRecruitedTV != null) {
                                                    i = R.id.myIDET;
                                                    EditText myIDET = (EditText) ViewBindings.findChildViewById(root, R.id.myIDET);
                                                    if (myIDET != null) {
                                                        i = R.id.myIDLayout;
                                                        if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.myIDLayout)) != null) {
                                                            i = R.id.myIDTV;
                                                            TextView myIDTV = (TextView) ViewBindings.findChildViewById(root, R.id.myIDTV);
                                                            if (myIDTV != null) {
                                                                i = R.id.qrIV;
                                                                ImageView qrIV = (ImageView) ViewBindings.findChildViewById(root, R.id.qrIV);
                                                                if (qrIV != null) {
                                                                    i = R.id.qrLayout;
                                                                    LinearLayout qrLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.qrLayout);
                                                                    if (qrLayout != null) {
                                                                        i = R.id.referrerIDET;
                                                                        EditText referrerIDET = (EditText) ViewBindings.findChildViewById(root, R.id.referrerIDET);
                                                                        if (referrerIDET != null) {
                                                                            i = R.id.referrerIDLayout;
                                                                            if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.referrerIDLayout)) != null) {
                                                                                i = R.id.referrerIDTV;
                                                                                TextView referrerIDTV = (TextView) ViewBindings.findChildViewById(root, R.id.referrerIDTV);
                                                                                if (referrerIDTV != null) {
                                                                                    i = R.id.shareBtn;
                                                                                    ImageView shareBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.shareBtn);
                                                                                    if (shareBtn != null) {
                                                                                        i = R.id.shareLayout;
                                                                                        // shareLayout and shareRewardIV must exist, but only
                                                                                        // shareBtn is stored.
                                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.shareLayout)) != null) {
                                                                                            i = R.id.shareRewardIV;
                                                                                            if (((ImageView) ViewBindings.findChildViewById(root, R.id.shareRewardIV)) != null) {
                                                                                                i = R.id.totalCommET;
                                                                                                EditText totalCommET = (EditText) ViewBindings.findChildViewById(root, R.id.totalCommET);
                                                                                                if (totalCommET != null) {
                                                                                                    i = R.id.totalCommIV;
                                                                                                    if (((ImageView) ViewBindings.findChildViewById(root, R.id.totalCommIV)) != null) {
                                                                                                        i = R.id.totalCommTitle;
                                                                                                        TextView totalCommTitle = (TextView) ViewBindings.findChildViewById(root, R.id.totalCommTitle);
                                                                                                        if (totalCommTitle != null) {
                                                                                                            i = R.id.totalCommTitleLayout;
                                                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.totalCommTitleLayout)) != null) {
                                                                                                                i = R.id.totalTurnoverET;
                                                                                                                EditText totalTurnoverET = (EditText) ViewBindings.findChildViewById(root, R.id.totalTurnoverET);
                                                                                                                if (totalTurnoverET != null) {
                                                                                                                    i = R.id.totalTurnoverTitle;
                                                                                                                    TextView totalTurnoverTitle = (TextView) ViewBindings.findChildViewById(root, R.id.totalTurnoverTitle);
                                                                                                                    if (totalTurnoverTitle != null) {
                                                                                                                        i = R.id.totalTurnoverTitleLayout;
                                                                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.totalTurnoverTitleLayout)) != null) {
                                                                                                                            i = R.id.withdrawCommAmountET;
                                                                                                                            // The amount field must be a CustomEditText, because
                                                                                                                            // a drawable click listener is set on it below.
                                                                                                                            CustomEditText withdrawCommAmountET = (CustomEditText) ViewBindings.findChildViewById(root, R.id.withdrawCommAmountET);
                                                                                                                            if (withdrawCommAmountET != null) {
                                                                                                                                i = R.id.withdrawCommAmountLayout;
                                                                                                                                if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.withdrawCommAmountLayout)) != null) {
                                                                                                                                    i = R.id.withdrawCommAmountTips;
                                                                                                                                    TextView withdrawCommAmountTips = (TextView) ViewBindings.findChildViewById(root, R.id.withdrawCommAmountTips);
                                                                                                                                    if (withdrawCommAmountTips != null) {
                                                                                                                                        i = R.id.withdrawCommAmountTitle1;
                                                                                                                                        TextView withdrawCommAmountTitle1 = (TextView) ViewBindings.findChildViewById(root, R.id.withdrawCommAmountTitle1);
                                                                                                                                        if (withdrawCommAmountTitle1 != null) {
                                                                                                                                            i = R.id.withdrawCommAmountTitle2;
                                                                                                                                            TextView withdrawCommAmountTitle2 = (TextView) ViewBindings.findChildViewById(root, R.id.withdrawCommAmountTitle2);
                                                                                                                                            if (withdrawCommAmountTitle2 != null) {
                                                                                                                                                i = R.id.withdrawCommCollectIV;
                                                                                                                                                ImageView withdrawCommCollectIV = (ImageView) ViewBindings.findChildViewById(root, R.id.withdrawCommCollectIV);
                                                                                                                                                if (withdrawCommCollectIV != null) {
                                                                                                                                                    i = R.id.withdrawCommTitle;
                                                                                                                                                    TextView withdrawCommTitle = (TextView) ViewBindings.findChildViewById(root, R.id.withdrawCommTitle);
                                                                                                                                                    if (withdrawCommTitle != null) {
                                                                                                                                                        i = R.id.withdrawCommTitleLayout;
                                                                                                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.withdrawCommTitleLayout)) != null) {
                                                                                                                                                            // The root is cast to LinearLayout, so the layout's
                                                                                                                                                            // top-level view must be one; the root and 24
                                                                                                                                                            // children are passed in the order the binding's
                                                                                                                                                            // constructor takes them.
                                                                                                                                                            this.binding = new MyAffiliateBinding((LinearLayout) root, availCommET, availCommTitle, copyBtn, currencyTV, linkET, memberRecruitedET, memberRecruitedTV, myIDET, myIDTV, qrIV, qrLayout, referrerIDET, referrerIDTV, shareBtn, totalCommET, totalCommTitle, totalTurnoverET, totalTurnoverTitle, withdrawCommAmountET, withdrawCommAmountTips, withdrawCommAmountTitle1, withdrawCommAmountTitle2, withdrawCommCollectIV, withdrawCommTitle);
                                                                                                                                                            // The request is only queued here, so the setup
                                                                                                                                                            // below runs right away and the fields are filled
                                                                                                                                                            // when its callback arrives.
                                                                                                                                                            loadAffiliateInfo();
                                                                                                                                                            // The display fields are disabled so the user cannot
                                                                                                                                                            // edit them; populateAffiliateInfo still sets their
                                                                                                                                                            // text.
                                                                                                                                                            this.binding.myIDET.setEnabled(false);
                                                                                                                                                            this.binding.referrerIDET.setEnabled(false);
                                                                                                                                                            this.binding.memberRecruitedET.setEnabled(false);
                                                                                                                                                            this.binding.linkET.setEnabled(false);
                                                                                                                                                            this.binding.totalCommET.setEnabled(false);
                                                                                                                                                            this.binding.availCommET.setEnabled(false);
                                                                                                                                                            this.binding.totalTurnoverET.setEnabled(false);
                                                                                                                                                            // Each listener receives this fragment, and the
                                                                                                                                                            // copy, share and collect listeners also receive 0.
                                                                                                                                                            this.binding.copyBtn.setOnClickListener(new CommandClickListener(this, 0));
                                                                                                                                                            this.binding.shareBtn.setOnClickListener(new DispatchClickListener(this, 0));
                                                                                                                                                            this.binding.withdrawCommCollectIV.setOnClickListener(new ActionClickListener(this, 0));
                                                                                                                                                            this.binding.withdrawCommAmountET.setDrawableClickListener(new TextRestoreListener(this));
                                                                                                                                                            try {
                                                                                                                                                                // The currency comes from the stored user object,
                                                                                                                                                                // parsed here; a missing currency shows empty text,
                                                                                                                                                                // and unparseable JSON leaves the layout's own text.
                                                                                                                                                                this.binding.currencyTV.setText(new JSONObject(PreferenceStore.getInstance().getUserObject(requireActivity())).optString("currency", ""));
                                                                                                                                                            } catch (JSONException e) {
                                                                                                                                                                e.printStackTrace();
                                                                                                                                                            }
                                                                                                                                                            return this.binding.root;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into that view's full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Shows loading and queues getMyAe; each call sends a new request whose reply rewrites the
     * fields, so calling it again is how the page refreshes.
     */
    public final void loadAffiliateInfo() {
        setLoading(Boolean.TRUE);
        // The anonymous callback reaches the fragment through MyAffiliateFragment.this, so it can
        // run after the view is gone, and the isAdded checks below guard that.
        ApiClient.getInstance().getApi().getMyAe().enqueue(new Callback<ResponseBody>() {
            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                // Loading is cleared before the isAdded check so the indicator stops even when the
                // reply arrives after the fragment has left.
                MyAffiliateFragment.this.setLoading(Boolean.FALSE);
                if (!MyAffiliateFragment.this.isAdded()) {
                    return;
                }
                // The failure text is the my_affiliate_fail string, and t is handed to
                // ErrorReporter along with the activity.
                ErrorReporter.getInstance().showFailure(MyAffiliateFragment.this.getContext().getResources().getString(R.string.my_affiliate_fail), MyAffiliateFragment.this.requireActivity(), t);
            }

            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MyAffiliateFragment.this.setLoading(Boolean.FALSE);
                if (!MyAffiliateFragment.this.isAdded()) {
                    return;
                }
                try {
                    int code = response.code();
                    // Only 200 to 203 count as success; every other code falls through to
                    // showServerError below.
                    if (code == 200 || code == 201 || code == 202 || code == 203) {
                        JSONObject json = new JSONObject(response.body().string());
                        if (json.has("results")) {
                            JSONObject results = json.optJSONObject("results");
                            // A "results" that is missing or not an object ends the call silently
                            // and leaves the fields as they were.
                            if (results != null) {
                                // populateAffiliateInfo is static and receives this fragment
                                // explicitly, the same way populateCommissionTable receives its
                                // fragment.
                                MyAffiliateFragment.populateAffiliateInfo(MyAffiliateFragment.this, results);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // errorBody carries the server's error payload and code carries the status,
                    // next to the my_affiliate_server_error text.
                    ErrorReporter.getInstance().showServerError(MyAffiliateFragment.this.requireActivity(), response.errorBody(), code, MyAffiliateFragment.this.getContext().getResources().getString(R.string.my_affiliate_server_error));
                } catch (Exception e) {
                    // Read and parse failures, and any exception thrown inside
                    // populateAffiliateInfo, end up here with the status code and the exception
                    // text in the message.
                    ErrorReporter.getInstance().showMessage(MyAffiliateFragment.this.requireActivity(), Boolean.FALSE, String.format("%s%s%s", new StringBuilder().append(MyAffiliateFragment.this.getContext().getResources().getString(R.string.my_affiliate_server_error)).append(MyAffiliateFragment.this.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()), "\n", e));
                    ErrorReporter.logException(e);
                }
            }
        });
    }
}
