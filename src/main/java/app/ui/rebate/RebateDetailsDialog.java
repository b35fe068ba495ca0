/*
 * Shows a dialog listing rebate records taken from the JSONArray passed to the constructor.
 * onCreate inflates the layout, confirms every required child view exists, and wraps the ones it
 * uses in a RebateDetailsBinding. If any check fails it throws instead of showing a partial
 * dialog. It then blurs the dialog background from its bitmap and wires the close button. Finally
 * it turns each array element into a RebateDetailItem of date, game and valid stake, and feeds the
 * list to a RebateDetailsAdapter on the ListView.
 */
package app.ui.rebate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.live.rhino.R;

import app.ui.ActionClickListener2;

import app.binding.RebateDetailsBinding;

import views.ViewFinder;

import rebate.RebateDetailsAdapter;
import rebate.RebateDetailItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RebateDetailsDialog extends BaseDialog {
    public static final int DEFAULT_VALUE;

    public RebateDetailsBinding binding;
    /**
     * Read only in onCreate, so it must be non-null by then. Every element must be a JSON object,
     * because optJSONObject yields null for anything else and the loop dereferences the result
     * directly.
     */
    public JSONArray ratioArray;

    static {
        DEFAULT_VALUE = 0;
    }

    public RebateDetailsDialog(Context context, JSONArray ratioArray) {
        super(context);
        this.ratioArray = ratioArray;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent and not attached; setContentView attaches it later, once all
        // checks pass.
        View view = inflater.inflate(R.layout.dialog_rebate_details, null, false);
        // Id of the view looked up last, reported when it is missing
        int missingId = R.id.dialogBackground;
        LinearLayout backgroundLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.dialogBackground);
        if (backgroundLayout != null) {
            missingId = R.id.dialogCloseButton;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(view, R.id.dialogCloseButton);
            if (closeButton != null) {
                missingId = R.id.dialogTitleTV;
                TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.dialogTitleTV);
                if (titleText != null) {
                    missingId = R.id.guideline1;
                    // The three guidelines, the header layout and top_bar are only checked for
                    // presence; they are not kept in the binding.
                    if ((Guideline) ViewFinder.findChildViewById(view, R.id.guideline1) != null) {
                        missingId = R.id.guideline2;
                        if ((Guideline) ViewFinder.findChildViewById(view, R.id.guideline2) != null) {
                            missingId = R.id.guideline3;
                            if ((Guideline) ViewFinder.findChildViewById(view, R.id.guideline3) != null) {
                                missingId = R.id.headerLayout;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.headerLayout) != null) {
                                    missingId = R.id.rebateRatioInfoLV;
                                    ListView ratioList = (ListView) ViewFinder.findChildViewById(view, R.id.rebateRatioInfoLV);
                                    if (ratioList != null) {
                                        missingId = R.id.text1;
                                        TextView text1 = (TextView) ViewFinder.findChildViewById(view, R.id.text1);
                                        if (text1 != null) {
                                            missingId = R.id.text2;
                                            TextView text2 = (TextView) ViewFinder.findChildViewById(view, R.id.text2);
                                            if (text2 != null) {
                                                missingId = R.id.text3;
                                                TextView text3 = (TextView) ViewFinder.findChildViewById(view, R.id.text3);
                                                if (text3 != null) {
                                                    missingId = R.id.top_bar;
                                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.top_bar) != null) {
                                                        // The layout root must be a RelativeLayout, or this
                                                        // cast throws ClassCastException.
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        binding = new RebateDetailsBinding(root, backgroundLayout, closeButton,
                                                                titleText, ratioList, text1, text2, text3);
                                                        setContentView(root);

                                                        // The background of dialogBackground must be a
                                                        // BitmapDrawable, or this cast fails. Its bitmap is
                                                        // the source for the blurred background.
                                                        Bitmap dialogBackground = ((BitmapDrawable) binding.dialogBackground.getBackground()).getBitmap();
                                                        setBlurredBackground(dialogBackground, 0.96);

                                                        binding.dialogCloseButton.setOnClickListener(new ActionClickListener2(this, 6));

                                                        ArrayList<RebateDetailItem> items = new ArrayList<>();
                                                        // An empty array gives an empty list, so the
                                                        // ListView shows no rows. optString returns an empty
                                                        // string for a missing key, so absent fields become
                                                        // blank text instead of errors.
                                                        for (int i = 0; i < ratioArray.length(); i++) {
                                                            JSONObject obj = ratioArray.optJSONObject(i);
                                                            String date = obj.optString("date");
                                                            String game = obj.optString("game");
                                                            String stake = obj.optString("valid_stake");
                                                            items.add(new RebateDetailItem(date, game, stake));
                                                        }

                                                        // The adapter uses the context of the inflated root
                                                        // view.
                                                        Context context = binding.rootView.getContext();
                                                        RebateDetailsAdapter adapter = new RebateDetailsAdapter(context, items);
                                                        binding.rebateRatioInfoLV.setAdapter(adapter);
                                                        // Returning here is the only way to skip the
                                                        // exception below; every successful run ends at this
                                                        // line.
                                                        return;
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
        // Reports the resource name of the first view found missing, in the package:type/entry
        // form that getResourceName returns.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
