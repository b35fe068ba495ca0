/*
 * Shows a dialog built from one level's JSON: "name" as the title, "img" loaded into the image
 * view when present, and the "detail" array in a list. The close button reports the click to
 * vipLevel and dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PersonalInfo.VipLevel;
import com.live.rhino.R;

import org.json.JSONObject;

import account.TierDetailAdapter;

/**
 * One VIP level's details: its image, name and detail lines.
 */
public final class VipLevelDialog extends Dialog {
    public final VipLevel vipLevel;
    public final JSONObject details;

    public VipLevelDialog(VipLevel vipLevel, JSONObject details) {
        // vipLevel is passed as the dialog's context, and it is also handed to the image loader.
        super(vipLevel);
        this.vipLevel = vipLevel;
        this.details = details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip_level);
        ((TextView) findViewById(R.id.levelNameTV)).setText(details.optString("name", ""));
        // An absent or empty "img" skips loading, which leaves the layout's own image in place.
        String img = details.optString("img", "");
        if (!img.isEmpty()) {
            ErrorReporter.getInstance().loadImage(img, (ImageView) findViewById(R.id.levelIV), vipLevel);
        }
        ((ListView) findViewById(R.id.detailLV)).setAdapter(new TierDetailAdapter(details.optJSONArray("detail")));
        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipLevel.onItemClick(v, "click");
                dismiss();
            }
        });
    }
}
