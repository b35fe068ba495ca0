package app.network;

import android.content.Context;

import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.ErrorReporter;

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

    public final RequestBody toMultipartBody(String value) {
        return RequestBody.create(MediaType.b("multipart/form-data"), value);
    }

    public final void submitDeposit(BaseActivity baseActivity, Context context, String dtTe, String dtAt, String cyBkId, String reNr, String pnCe, String dtClCe, String bkCe, String ptMd, String paymentBankId, MultipartBody.Part depositSlip, DepositListener depositListener) {
        Objects.requireNonNull(ErrorReporter.getInstance());
        HashMap<String, RequestBody> map = new HashMap<>();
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
        ApiClient.getInstance().getApi().postMainDtCreate(map, depositSlip).enqueue(new DepositCallback(depositListener, context, baseActivity));
    }
}
