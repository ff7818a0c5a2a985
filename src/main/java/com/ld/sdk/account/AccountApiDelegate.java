/*
 * Implements IAccountApi by handing every call to the AccountManager singleton, mapping the public
 * method names onto the manager's own names with arguments kept in the same order. It holds no
 * fields and so has no state of its own. Each method fetches AccountManager.getInstance() afresh
 * and either returns its value or leaves the outcome to the listener passed in. Nothing is
 * validated, cached or caught here, so null arguments and exceptions reach AccountManager
 * unchanged. Changing behaviour means editing AccountManager or this mapping.
 */
package com.ld.sdk.account;

import android.content.Context;

import com.ld.sdk.account.api.AccountManager;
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
 * Created by the AccountApiImpl constructor; because it is stateless, replacing one instance with
 * another changes nothing about how calls behave.
 */
public class AccountApiDelegate implements IAccountApi {


    @Override
    public void init(Context context, InitInfo info, RequestListener result) {
        AccountManager.getInstance().init(context, info, result);
    }

    /**
     * Maps to AccountManager.clearCache; what gets cleared is decided there.
     */
    @Override
    public void clearData() {
        AccountManager.getInstance().clearCache();
    }

    @Override
    public void getUserToken(RequestListener result) {
        AccountManager.getInstance().getToken(result);
    }

    /**
     * Code-based login path goes to loginByCode, whereas login below goes to AccountManager.login;
     * both keep the login listener and notice listener in the same positions.
     */
    @Override
    public void verifyLogin(AccountInfo info,LoginListener loginListener,NoticeListener noticeListener ) {
        AccountManager.getInstance().loginByCode(info, loginListener, noticeListener);
    }

    @Override
    public void login(AccountInfo info, LoginListener loginListener,  final NoticeListener noticeListener) {
        AccountManager.getInstance().login(info, loginListener, noticeListener);
    }

    /**
     * The response string is forwarded first, ahead of the account info, to loginWithResponse.
     */
    @Override
    public void setLoginResult(String response, AccountInfo info, LoginListener loginListener,  final NoticeListener noticeListener) {
        AccountManager.getInstance().loginWithResponse(response, info, loginListener, noticeListener);
    }
    /**
     * Phone registration maps to registerByCode and account registration below to register; both
     * report only through result.
     */
    @Override
    public void phoneReg(AccountInfo info, RequestListener result) {
        AccountManager.getInstance().registerByCode(info, result);
    }

    @Override
    public void accountReg(AccountInfo info, RequestListener result) {
        AccountManager.getInstance().register(info, result);
    }

    /**
     * mobile and codeType pass straight to sendVerifyCode with no format check here, so an empty
     * or null mobile reaches the manager as it is.
     */
    @Override
    public void waitCode(String mobile, VerifyCodeType codeType, RequestListener result) {
        AccountManager.getInstance().sendVerifyCode(mobile, codeType, result);
    }

    @Override
    public void modifyPwdByOldPwd(AccountInfo info, RequestListener result) {
        AccountManager.getInstance().changePassword(info, result);
    }
    /**
     * Routed to AccountManager.findPassword, so the AccountInfo given must carry whatever that
     * method reads.
     */
    @Override
    public void findPassword(AccountInfo info, RequestListener result) {
        AccountManager.getInstance().findPassword(info, result);
    }

    @Override
    public void bindPhone(AccountInfo info, RequestListener result) {
        AccountManager.getInstance().bindPhone(info, result);
    }
    @Override
    public void unBindPhone(AccountInfo info, RequestListener result) {
        AccountManager.getInstance().unbindPhone(info, result);
    }

    /**
     * Maps to AccountManager.logout; the int is not interpreted here.
     */
    @Override
    public void logoutPage(int type) {
        AccountManager.getInstance().logout(type);
    }

    @Override
    public String getChannelId() {
        return AccountManager.getInstance().getChannelId();
    }

    @Override
    public String getGameId() {
        return AccountManager.getInstance().getGameId();
    }

    /**
     * isUpdate is passed through to getAccountData unchanged, so any choice between a fresh and a
     * stored result is made there.
     */
    @Override
    public void queryAccountData(boolean isUpdate,AccountListener listener) {
        AccountManager.getInstance().getAccountData(isUpdate,listener);
    }

    @Override
    public void entry_game(GameInfo info, RequestListener result) {
        AccountManager.getInstance().enterGame(info, result);
    }

    /**
     * onFunnel maps to reportStep, passing pathId and step in that order.
     */
    @Override
    public void onFunnel(String pathId, String step, RequestListener result) {
        AccountManager.getInstance().reportStep(pathId, step, result);
    }

    /**
     * Single-file article upload goes to uploadImage; the list overload below goes to
     * uploadImages, and avatar uploads use uploadAvatarFile with no uploader id.
     */
    @Override
    public void onArticleImageUpload(String fileName,int uploaderId ,OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callBack) {
        AccountManager.getInstance().uploadImage(fileName,uploaderId, progressCallback, callBack);
    }

    @Override
    public void onArticleImageUpload(List<String> fileNames, int uploaderId, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callBack) {
        AccountManager.getInstance().uploadImages(fileNames,uploaderId, progressCallback, callBack);
    }

    @Override
    public void onAvatarImageUpload(String fileName,OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callBack) {
        AccountManager.getInstance().uploadAvatarFile(fileName, progressCallback, callBack);
    }

    @Override
    public void updateNickName(AccountInfo info, RequestListener result) {
        AccountManager.getInstance().updateNickName(info,result);
    }

    @Override
    public void verifyIdCard(AccountInfo info, RequestListener result) {
        AccountManager.getInstance().verifyIdCard(info,result);
    }

    /**
     * This and the getters below are synchronous and return AccountManager values directly; isInit
     * maps to isInitialized and isLogin to isLoggedIn.
     */
    @Override
    public boolean isInit() {
        return AccountManager.getInstance().isInitialized();
    }

    @Override
    public boolean isLogin() {
        return AccountManager.getInstance().isLoggedIn();
    }


    @Override
    public Session getCurSession() {
        return AccountManager.getInstance().getSession();
    }

    @Override
    public InitResult getInitResult() {
        return AccountManager.getInstance().getInitResult();
    }

    @Override
    public boolean isPayVerifyCard() {
        return AccountManager.getInstance().isPayVerifyCard();
    }

    @Override
    public boolean isCloseBaidu() {
        return AccountManager.getInstance().isCloseBaidu();
    }
    /**
     * packageId links this call to isReceivePackage: updateGiftBag receives it with name, code
     * and desc, and hasGiftBag is queried with the same id.
     */
    @Override
    public void addReceivePackage(int packageId,String name, String code, String desc) {
        AccountManager.getInstance().updateGiftBag(packageId,name,code,desc);
    }
    @Override
    public boolean isReceivePackage(int packageId) {
        return AccountManager.getInstance().hasGiftBag(packageId);
    }

    /**
     * Maps to getGiftNumber and returns its String unchanged.
     */
    @Override
    public String querGiftCode(String packageId) {
        return AccountManager.getInstance().getGiftNumber(packageId);
    }

    @Override
    public void receiveGift(String packageId, String gameId, String giftCode, ReceiveGiftCallback callback) {
        AccountManager.getInstance().receiveGift(packageId,gameId,giftCode,callback);
    }

    @Override
    public void getGameTask(GameTaskListener listener) {
        AccountManager.getInstance().getGameTasks(listener);
    }

    /**
     * The reward claim maps to completeTask, with the listener first and taskId second.
     */
    @Override
    public void getGameTaskReward(RequestListener requestListener, String taskId) {
        AccountManager.getInstance().completeTask(requestListener,taskId);
    }

    @Override
    public void fastRegister(FastRegisterListener registerListener) {
        AccountManager.getInstance().fastRegister(registerListener);
    }

    /**
     * The registration type comes from getQuickReg.
     */
    @Override
    public int getRegType() {
        return AccountManager.getInstance().getQuickReg();
    }

    /**
     * isBespeak maps to isTaskReserved with an int id, while onBespeak maps to reserveTask with the
     * id as a String.
     */
    @Override
    public boolean isBespeak(int taskId) {
        return AccountManager.getInstance().isTaskReserved(taskId);
    }

    @Override
    public void onBespeak(String taskId, RequestListener requestListener) {
        AccountManager.getInstance().reserveTask(taskId,requestListener);
    }

    /**
     * getLdBitDetails receives the listener and then range, in the same order.
     */
    @Override
    public void getActiveDetails(LdBitDetailsListener listener, String range) {
        AccountManager.getInstance().getLdBitDetails(listener,range);
    }

    /**
     * getLdBitNum maps to getLdBit; the value arrives through the listener rather than as a
     * return.
     */
    @Override
    public void getLdBitNum(LdBitListener listener) {
        AccountManager.getInstance().getLdBit(listener);
    }

    @Override
    public String getSunChannelId() {
        return AccountManager.getInstance().getSunChannelId();
    }

    /**
     * getLDQVersionInfo maps to getLdqInfo.
     */
    @Override
    public void getLDQVersionInfo(LDQInfoListener listener) {
        AccountManager.getInstance().getLdqInfo(listener);
    }

    @Override
    public void getVipInfo(VipInfoListener listener) {
        AccountManager.getInstance().getVipInfo(listener);
    }

    /**
     * getMsgList maps to getMessages; results arrive through the listener.
     */
    @Override
    public void getMsgList(MsgListener listener) {
        AccountManager.getInstance().getMessages(listener);
    }

}
