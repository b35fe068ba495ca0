/*
 * Declares the app's HTTP endpoints for Retrofit; ApiClient.getApi turns this interface into a
 * working service bound to the shared OkHttp client. Every method returns Call<ResponseBody>, so
 * the raw response comes back and callers parse the JSON themselves. The Gson converter only
 * serializes @Body objects into JSON request bodies. Each path starts with "/", so Retrofit
 * resolves it from the host of the base URL and drops any path the base URL carries. A call sends
 * nothing until it is executed or enqueued, and @Query arguments passed as null are left out of
 * the URL.
 */
package app.network;

import com.ixvevel.app.API.Device.RegisterDevice;
import com.ixvevel.app.API.Device.RemoveDevice;
import com.ixvevel.app.API.Login.ForgotPassword;
import com.ixvevel.app.API.Login.LoginUserName;
import com.ixvevel.app.API.OTP.RequestOTPPublic;
import com.ixvevel.app.API.OTP.RequestOTPUser;
import com.ixvevel.app.API.OTP.VerifyOTP;
import com.ixvevel.app.API.Register.RegisterModel;
import com.ixvevel.app.Message.SubmitInboxDeleteBody;
import com.ixvevel.app.Model.PlatformWalletTransfer;
import com.ixvevel.app.Withdraw.WithdrawSubmitData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @GET("/api/version?p=android")
    Call<ResponseBody> getVersion(@Query("locale") String locale, @Query("version") String version , @Query("landing") String landing);

    /**
     * The LoginUserName object is written as a JSON body by the Gson converter and sent with the
     * headers set by AuthHeaderInterceptor.
     */
    @POST("/api/lin")
    Call<ResponseBody> loginByUserName(@Body LoginUserName loginUserName); //登录接口

    @POST("/api/rr")
    Call<ResponseBody> register(@Body RegisterModel registerModel);  //注册接口

    @GET("/api/ct/pn")
    Call <ResponseBody> getPhoneCountryList(@Query("locale") String locale, @Query("country_code") String country_code);

    /**
     * Sent as a POST with an empty body, so the session is identified by the Authorization header
     * and any stored cookies.
     */
    @POST("/api/lut")
    Call<ResponseBody> logoutUser();

    @POST("/api/pd/ft")
    Call<ResponseBody> forgotPassword(@Body ForgotPassword model); //忘记密码

    /**
     * A PUT that carries the locale as a query parameter and has no body.
     */
    @PUT("/api/mr/ueUrLePe")
    Call<ResponseBody> updateUserLocale(@Query("locale") String locale);

    @GET("/api/crSe/fq")
    Call<ResponseBody> getFaq(@Query("locale") String locale, @Query("faq_code") String faq_code, @Query("country_code") String country_code);

    @GET("/api/crSe/leCt")
    Call<ResponseBody> getCsLectures(@Query("locale") String locale, @Query("country_code") String country_code);

    @GET("/api/mr/cn")
    Call<ResponseBody> getCampaigns();

    @GET("/api/ct/gtLg")
    Call<ResponseBody> getCountryLoginConfig(@Query("locale") String locale, @Query("country_code") String country_code);

    @GET("/api/ct/at")
    Call<ResponseBody> getAtList(@Query("locale") String locale, @Query("country_code") String country_code);

    /**
     * The ge_te_code argument is sent under the query name group_code, next to a separate ge_te_id
     * parameter.
     */
    @GET("/api/ct/geTeLg")
    Call<ResponseBody> getGeTeLg(@Query("locale") String locale, @Query("group_code") String ge_te_code
            , @Query("ge_te_id") String ge_te_id, @Query("country_code") String country_code);

    @GET("/api/ct/aeGe")
    Call<ResponseBody> getAeGe(@Query("locale") String locale);


    @POST("/api/otp/user/request")
    Call<ResponseBody> submitRequestOTPUser(@Body RequestOTPUser model); //用户接收验证码的请求

    @POST("/api/otp/public/request")
    Call<ResponseBody> submitRequestOTPPublic(@Body RequestOTPPublic model); //用户接收验证码的请求

    @POST("/api/otp/user/verify")
    Call<ResponseBody> verifyOTPUser(@Body VerifyOTP model); //验证用户接收的验证

    @POST("/api/otp/public/verify")
    Call<ResponseBody> verifyOTPPublic(@Body VerifyOTP model); //验证用户接收的验证

    @GET("/api/mr/cn/dl")
    Call <ResponseBody> getDetails(@Query("campaign_code") String campaign_code); //获取活动详情

    @POST("/api/mr/ww/wl")
    Call <ResponseBody> submitWithdraw(@Body WithdrawSubmitData model);

    @GET("/api/mr/ix")
    Call <ResponseBody> getInbox(); //获取收件箱

    @POST("/api/mr/deIxMe")
    Call<ResponseBody> deleteInboxList(@Body SubmitInboxDeleteBody model); //删除在收件箱选中的邮件

    @FormUrlEncoded
    @POST("/api/mr/pd/ce")
    Call<ResponseBody> changePasswordSubmit(
            @Field("current_password") String current_password,
            @Field("new_password") String new_password,
            @Field("confirm_new_password") String confirm_new_password); //修改密码

    /**
     * All profile values travel in the query string of a bodyless PUT, and any value passed as
     * null is dropped rather than sent empty.
     */
    @PUT("/api/mr/ueUrPe")
    Call<ResponseBody> updateUserProfile(
            @Query("birthday") String birthday,
            @Query("gender") String gender,
            @Query("email") String email,
            @Query("phone_number") String phone_number
    ); //更新用户信息

    /**
     * The Boolean is written as true or false in the query string, and null leaves isAuto out.
     */
    @POST("/api/mr/wt/tA2w")
    Call <ResponseBody> submitTA2WSetting(@Query("isAuto") Boolean isAuto);

    @POST("/api/de/rm")
    Call<ResponseBody> removeToken(@Body RemoveDevice removeDevice); //删除设备令牌

    @POST("/api/de/rr")
    Call<ResponseBody> registerDevice(@Body RegisterDevice registerDevice);

    /**
     * The amount is passed as a String and sent as given in the query of a bodyless POST, so
     * formatting it is up to the caller; transferReWallet below works the same way.
     */
    @POST("/api/mr/ae/ct")
    Call <ResponseBody> transferAePoints(@Query("amount") String amount);

    @POST("/api/mr/re/ct")
    Call <ResponseBody> transferReWallet(@Query("amount") String amount);

    @POST("/api/mr/ueIxRdSs")
    Call <ResponseBody> submitUserInboxRead(@Query("inbox_message_id") String inbox_message_id);

    @FormUrlEncoded
    @POST("/api/ae/vy")
    Call <ResponseBody> verifyReferral(@Field("referral_code") String referral_code); //用于验证邀请码

    @PUT("/api/mr/ueUrAr")
    Call <ResponseBody> changeAvatar(@Query("avatar_id") String avatar_id); //更改用户头像

    /**
     * All three identifiers go in the query string, and any of them passed as null is omitted.
     */
    @POST("/api/mr/cn/cd")
    Call <ResponseBody> claimCampaign (@Query("campaign_code") String campaign_code
            , @Query("campaign_type") String campaign_type, @Query("claimed_reward_id") String claimed_reward_id);

    /**
     * The type argument replaces {type} and is URL-encoded. For example, "abc" with both filters
     * null requests /api/mr/abc, and a "/" inside type is encoded rather than adding a path
     * segment.
     */
    @GET("/api/mr/{type}")
    Call <ResponseBody> getPlatformWallet(@Path("type") String platform_wallet_type
            , @Query("filter_duration") String filter_duration, @Query("filter_status") String filter_status);

    /**
     * page is a String query value, so the caller formats page numbers.
     */
    @GET("/api/mr/bp")
    Call <ResponseBody> getBettingPlatforms(@Query("group_code") String group_code
            , @Query("platform_code") String platform_code
            , @Query("filter_duration") String filter_duration, @Query("page") String page); //获取平台列表

    @GET("/api/mr/at/dl")
    Call <ResponseBody> getAtDetails(@Query("filter_duration") String filter_duration);

    @GET("/api/mr/wt/lpw")
    Call <ResponseBody> getLastPlatformWithdraw();

    /**
     * Unlike submitTA2WSetting, this uses a GET while still sending isAuto as a query value.
     */
    @GET("/api/mr/wt/idx")
    Call <ResponseBody> getAutoTransferSetting(@Query("isAuto") Boolean isAuto); //获取自动转账设置

    /**
     * PlatformWalletTransfer is serialized into a JSON body by the Gson converter.
     */
    @POST("/api/mr/wt/tr")
    Call <ResponseBody> platformWalletTransfer(@Body PlatformWalletTransfer model); //提交平台钱包数据

    @GET("/api/mr/bpPmAdGp")
    Call <ResponseBody> getBPPmAdGp();

    @GET("/api/mr/pe")
    Call <ResponseBody> getPe();

    @GET("/api/mr/ww/wwPeDa")
    Call <ResponseBody> getWwPeDa();

    @GET("/api/mr/pt/ld")
    Call <ResponseBody> getPtLd(@Query ("ge_te_id") String ge_te_id, @Query("product_code") String product_code);

    @GET("/api/mr/re/pt")
    Call <ResponseBody> getRePt(@Query ("filter_duration") String filter_duration);

    @GET("/api/mr/ae/aePt")
    Call <ResponseBody> getAePt(@Query ("filter_duration") String filter_duration);

    @GET("/api/mr/ae/aeCnTn")
    Call <ResponseBody> getAeCnTn (@Query ("filter_duration") String filter_duration, @Query("type") String type);

    @GET("/api/mr/ae/myAe")
    Call <ResponseBody> getMyAe();

    @GET("/api/mr/ae/aeDe")
    Call <ResponseBody> getAeDe();

    @GET("/api/mr/ae/aeTr")
    Call <ResponseBody> getAeTr(@Query("filter_duration") String filter_duration);

    @GET("/api/mr/ae/cnTe")
    Call <ResponseBody> getCnTe();

    @GET("/api/mr/re/tn")
    Call <ResponseBody> getReTn (@Query ("filter_duration") String filter_duration, @Query ("type") String type);

    @GET("/api/mr/rb6/lk")
    Call <ResponseBody> getRb6Lk();

    @GET("/api/mr/ltWtBe")
    Call <ResponseBody> getLatestWithdraws();

    @GET("/api/mr/mrLg")
    Call <ResponseBody> getMrLg();

    @GET("/api/mr/funds")
    Call <ResponseBody> getFunds(); //获取资金

    @GET("/api/mr/re/pe")
    Call <ResponseBody> getRePe();

    @GET("/api/mr/re/reTe")
    Call <ResponseBody> getReTe();

    @GET("/api/vp/ll")
    Call <ResponseBody> getVpLl();

    @GET("/api/mr/fe/urBkCd")
    Call <ResponseBody> getUrBkCd();

    @GET("/api/mr/dt/index")
    Call <ResponseBody> getDtIndex();

    @GET("/api/mr/fe/bkLt")
    Call <ResponseBody> getFavListing();

    /**
     * Each map entry becomes a form part named by its key. depoSlip must be a MultipartBody.Part
     * that carries its own name, as DepositSubmitter.slipPart builds under "depo_slip", and a null
     * slip adds no part. DepositSubmitter.submitDeposit is the caller.
     */
    @Multipart
    @POST("/api/mr/dt/create")
    Call <ResponseBody> postMainDtCreate(
            @PartMap Map<String, RequestBody> map,
            @Part MultipartBody.Part depoSlip
    );

    /*****************添加用户书签***************/
    @POST("/api/mr/fe/adUrBkCd")
    Call <ResponseBody> addUserBookmark(@Query ("bk_id") Integer bk_id, @Query ("bk_at_ne") String bk_at_ne, @Query("bk_at_nr") String bk_at_nr);

    /****************获取活动历史****************/
    @GET("/api/mr/cn/cd/hy")
    Call <ResponseBody> getCnCdHy(@Query("campaign_code") String campaign_code, @Query("campaign_type") String campaign_type);

    /**获取活动列表**/
    @GET("/api/mr/rd/campaign-list")
    Call <ResponseBody> getCampaignList();

}
