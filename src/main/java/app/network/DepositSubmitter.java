/*
 * Builds and sends the multipart deposit request. slipPart reads a picked file into memory as the
 * depo_slip part. submitDeposit wraps each string field as a text part, then enqueues
 * postMainDtCreate on the shared ApiService with a DepositCallback that handles the reply.
 * DepositListener is a marker interface with no methods, which the callback casts to
 * DepositActivity.
 */
package app.network;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class DepositSubmitter {
    public static DepositSubmitter instance;

    public static DepositSubmitter getInstance() {
        if (instance == null) {
            instance = new DepositSubmitter();
        }
        return instance;
    }

    public interface DepositListener {
    }

    /**
     * Each value becomes a part typed multipart/form-data that holds the string; an empty string
     * still yields a part with an empty body.
     */
    public final RequestBody toMultipartBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * The deposit slip part ("depo_slip") with the bytes behind uri, e.g. a picked receipt image.
     */
    public static MultipartBody.Part slipPart(Context context, Uri uri) throws IOException {
        // The content resolver's MIME type is used when it has one; otherwise image/jpeg is
        // assumed.
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            type = "image/jpeg";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            // The whole file is copied into memory in 8 KB reads, so the part is as large as the
            // file.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // For example, image/png gives a name such as slip_<current millis>.png, and a type with
        // no known extension falls back to .jpg.
        String name = "slip_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension);
        return MultipartBody.Part.createFormData("depo_slip", name, RequestBody.create(MediaType.parse(type), bytes.toByteArray()));
    }

    public final void submitDeposit(BaseActivity baseActivity, Context context, String dtTe, String dtAt, String cyBkId, String reNr, String pnCe, String dtClCe, String bkCe, String ptMd, String paymentBankId, MultipartBody.Part depositSlip, DepositListener depositListener) {
        Objects.requireNonNull(ErrorReporter.getInstance());
        HashMap<String, RequestBody> map = new HashMap<>();
        // cy_bk_id and re_nr are sent only when non-empty, while every other field is always sent,
        // even empty. A null cyBkId or reNr throws NullPointerException here.
        if (!cyBkId.isEmpty()) {
            map.put("cy_bk_id", toMultipartBody(cyBkId));
        }
        if (!reNr.isEmpty()) {
            map.put("re_nr", toMultipartBody(reNr));
        }
        RequestBody dtTeBody = toMultipartBody(dtTe);
        RequestBody dtAtBody = toMultipartBody(dtAt);
        RequestBody dtClCeBody = toMultipartBody(dtClCe);
        RequestBody bkCeBody = toMultipartBody(bkCe);
        RequestBody ptMdBody = toMultipartBody(ptMd);
        RequestBody paymentBankIdBody = toMultipartBody(paymentBankId);
        RequestBody pnCeBody = toMultipartBody(pnCe);
        map.put("dt_te", dtTeBody);
        map.put("dt_at", dtAtBody);
        map.put("dt_cl_ce", dtClCeBody);
        map.put("bk_ce", bkCeBody);
        map.put("pt_pr", dtClCeBody);
        map.put("pt_md", ptMdBody);
        map.put("payment_bank_id", paymentBankIdBody);
        map.put("pn_ce", pnCeBody);
        // Because the request is enqueued, this returns at once and DepositCallback runs when the
        // reply or failure arrives.
        ApiClient.getInstance().getApi().postMainDtCreate(map, depositSlip).enqueue(new DepositCallback(depositListener, context, baseActivity));
    }
}
