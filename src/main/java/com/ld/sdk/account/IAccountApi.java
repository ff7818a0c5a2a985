/*
 * The account operations AccountApiImpl exposes and AccountApiDelegate carries out (init, login,
 * registration, phone and password changes, user-center queries, uploads, gifts and tasks).
 */
package com.ld.sdk.account;

import android.content.Context;

import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.imagecompress.oss.callback.OSSProgressCallback;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectRequest;
import com.ld.sdk.account.listener.AccountListener;
import com.ld.sdk.account.listener.FastRegisterListener;
import com.ld.sdk.account.listener.GameTaskListener;
import com.ld.sdk.account.listener.LDQInfoListener;
import com.ld.sdk.account.listener.LdBitDetailsListener;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.listener.MsgListener;
import com.ld.sdk.account.listener.NoticeListener;
import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.UploadImageListListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.listener.VipInfoListener;

import java.util.List;

/**
 * Remote operations return void and report their outcome through the listener argument; only the
 * getters, such as isInit, getCurSession, getChannelId, querGiftCode and getRegType, hand back a
 * value directly.
 */
public interface IAccountApi {
    /**
     * LoginActivity reads a field of getInitResult() with no null check when the helper app is
     * missing, so that path depends on init having produced a result first.
     */
    void init(Context context, InitInfo info, RequestListener result);
    boolean isInit();
    InitResult getInitResult();
    boolean isPayVerifyCard();
    boolean isLogin();
    Session getCurSession();
    void clearData();
    void getUserToken(RequestListener result);
    /**
     * verifyLogin, login and setLoginResult share the same AccountInfo and listener pair, so an
     * implementation can route all three through one result path.
     */
    void verifyLogin(AccountInfo info, LoginListener loginListener, NoticeListener noticeListener);
    void login(AccountInfo info, LoginListener loginListener, NoticeListener noticeListener);
    /**
     * Unlike login, this takes a reply string that has already been received, together with the
     * AccountInfo it belongs to.
     */
    void setLoginResult(String response, AccountInfo info, LoginListener loginListener, NoticeListener noticeListener);
    void phoneReg(AccountInfo info, RequestListener result);
    void accountReg(AccountInfo info, RequestListener result);
    /**
     * The mobile number is passed as a bare String rather than inside an AccountInfo, unlike the
     * other phone operations.
     */
    void waitCode(String mobile, VerifyCodeType codeType, RequestListener result);
    void modifyPwdByOldPwd(AccountInfo info, RequestListener result);
    void findPassword(AccountInfo info, RequestListener result);
    void bindPhone(AccountInfo info, RequestListener result);
    void unBindPhone(AccountInfo info, RequestListener result);
    void logoutPage(int type);
    String getChannelId();
    String getGameId();
    void queryAccountData(boolean isUpdate, AccountListener listener);
    void entry_game(GameInfo info, RequestListener result);
    void onFunnel(String pathId, String step, RequestListener result);
    /**
     * The two onArticleImageUpload overloads differ in taking one file name with an
     * UploadImageListener, or a list with an UploadImageListListener; both report progress on
     * PutObjectRequest.
     */
    void onArticleImageUpload(String fileName, int uploaderId, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callBack);
    void onArticleImageUpload(List<String> fileNames, int uploaderId, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callBack);
    void onAvatarImageUpload(String fileName, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callBack);
    void updateNickName(AccountInfo info, RequestListener result);
    void verifyIdCard(AccountInfo info, RequestListener result);
    boolean isCloseBaidu();
    /**
     * packageId is an int here and in isReceivePackage but a String in querGiftCode and
     * receiveGift, so callers have to convert between the two forms.
     */
    void addReceivePackage(int packageId, String name, String code, String desc);
    boolean isReceivePackage(int packageId);
    String querGiftCode(String packageId);
    void receiveGift(String packageId, String gameId, String giftCode, ReceiveGiftCallback callback);
    void getGameTask(GameTaskListener listener);
    /**
     * Unlike most methods here, the listener comes before the task id in this signature.
     */
    void getGameTaskReward(RequestListener requestListener, String taskId);
    void fastRegister(FastRegisterListener registerListener);
    int getRegType();
    /**
     * taskId is an int here and a String in onBespeak.
     */
    boolean isBespeak(int taskId);
    void onBespeak(String taskId, RequestListener requestListener);
    /**
     * The range is passed as a String and is not checked at this level.
     */
    void getActiveDetails(LdBitDetailsListener listener, String range);
    void getLdBitNum(LdBitListener listener);
    String getSunChannelId();
    void getLDQVersionInfo(LDQInfoListener listener);
    /**
     * VipInfoCallback implements this listener and stores the returned text in the user-center
     * panel for its VIP tooltip.
     */
    void getVipInfo(VipInfoListener listener);
    /**
     * MsgListCallback implements this listener and uses the result only to refresh the panel's
     * new-message dot.
     */
    void getMsgList(MsgListener listener);
}
