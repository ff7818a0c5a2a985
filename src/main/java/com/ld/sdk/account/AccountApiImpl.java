/*
 * Exposes account operations through one shared object and forwards every call, unchanged, to an
 * IAccountApi held in a static field. These cover initialisation, login, registration, phone
 * binding, image upload, gifts, tasks and similar queries. getInstance creates that object lazily,
 * and the constructor fills the static field with a fresh AccountApiDelegate, which hands each
 * call to AccountManager. No method here validates arguments, adds logic or catches errors, so
 * results, callbacks and failures are exactly those of the layers below. Asynchronous operations
 * report through the listener passed in rather than through a return value.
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

public class AccountApiImpl {
    /**
     * Created lazily by getInstance and never reset, so after the first call every getInstance
     * call returns this same object.
     */
    private static AccountApiImpl instance;

    /**
     * Static, so all instances share it; the constructor reassigns it each time, so constructing
     * another AccountApiImpl also replaces the delegate used by existing ones. Public methods read
     * it without a null check, which holds because an instance exists only after its constructor
     * has set this field.
     */
    private static IAccountApi iAccountApi;

    /**
     * Public, so callers can construct directly instead of using getInstance; each construction
     * still installs a new AccountApiDelegate in the shared field.
     */
    public AccountApiImpl() {
        iAccountApi = new AccountApiDelegate();
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and each
     * create an object; after the first call it only returns the stored one.
     */
    public static synchronized AccountApiImpl getInstance() {
        if (instance == null) {
            instance = new AccountApiImpl();
        }
        return instance;
    }

    /**
     * The delegate passes this to AccountManager.init; isInit and getInitResult read
     * AccountManager state rather than anything stored in this class.
     */
    public void init(Context context, InitInfo info, RequestListener result){
        iAccountApi.init(context,info,result);
    }

    public boolean isInit(){
        return iAccountApi.isInit();
    }

    public InitResult getInitResult(){
        return iAccountApi.getInitResult();
    }

    public boolean isPayVerifyCard(){
        return iAccountApi.isPayVerifyCard();
    }

    public boolean isLogin(){
        return iAccountApi.isLogin();
    }

    public Session getCurSession(){
        return iAccountApi.getCurSession();
    }

    public void clearData() {
        iAccountApi.clearData();
    }

    public void getUserToken(RequestListener result){
        iAccountApi.getUserToken(result);
    }

    /**
     * verifyLogin and login differ only in the AccountManager method they reach, loginByCode here
     * and login in the next method, with both listeners passed in the same positions.
     */
    public void verifyLogin(AccountInfo info, LoginListener loginListener, NoticeListener noticeListener){
        iAccountApi.verifyLogin(info,loginListener,noticeListener);
    }

    public void login(AccountInfo info, LoginListener loginListener, NoticeListener noticeListener){
        iAccountApi.login(info,loginListener,noticeListener);
    }

    /**
     * The response string is passed on ahead of the account info to
     * AccountManager.loginWithResponse, along with the same two listeners.
     */
    public void setLoginResult(String response, AccountInfo info, LoginListener loginListener, NoticeListener noticeListener){
        iAccountApi.setLoginResult(response, info,loginListener,noticeListener);
    }

    public void phoneReg(AccountInfo info, RequestListener result){
        iAccountApi.phoneReg(info,result);
    }

    public void accountReg(AccountInfo info, RequestListener result){
        iAccountApi.accountReg(info,result);
    }

    public void waitCode(String mobile, VerifyCodeType codeType, RequestListener result){
        iAccountApi.waitCode(mobile,codeType,result);
    }

    public void modifyPwdByOldPwd(AccountInfo info, RequestListener result){
        iAccountApi.modifyPwdByOldPwd(info,result);
    }

    /**
     * Reaches AccountManager.findPassword through the delegate, so the AccountInfo given must carry
     * what that method reads.
     */
    public void findPassword(AccountInfo info, RequestListener result){
        iAccountApi.findPassword(info,result);
    }

    public void bindPhone(AccountInfo info, RequestListener result){
        iAccountApi.bindPhone(info,result);
    }
    public void unBindPhone(AccountInfo info, RequestListener result){
        iAccountApi.unBindPhone(info,result);
    }
    /**
     * The type value passes to AccountManager.logout untouched; no range is checked here.
     */
    public void logoutPage(int type){
        iAccountApi.logoutPage(type);
    }

    public String getChannelId(){
        return iAccountApi.getChannelId();
    }

    public String getGameId(){
        return iAccountApi.getGameId();
    }

    public void queryAccountData(boolean isUpdate ,AccountListener listener){
        iAccountApi.queryAccountData(isUpdate,listener);
    }

    public void entry_game(GameInfo info, RequestListener result){
        iAccountApi.entry_game(info,result);
    }

    public void onFunnel(String pathId, String step, RequestListener result){
        iAccountApi.onFunnel(pathId,step,result);
    }

    /**
     * Single-file overload: reports through UploadImageListener via uploadImage, while the list
     * overload below reports through UploadImageListListener via uploadImages, both with the same
     * uploader id and progress callback.
     */
    public void onArticleImageUpload(String fileName, int uploaderId , OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callBack){
        iAccountApi.onArticleImageUpload(fileName,uploaderId,progressCallback,callBack);
    }

    public void onArticleImageUpload(List<String> fileNames, int uploaderId , OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callBack){
        iAccountApi.onArticleImageUpload(fileNames,uploaderId,progressCallback,callBack);
    }

    public void onAvatarImageUpload(String fileName,OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callBack){
        iAccountApi.onAvatarImageUpload(fileName,progressCallback,callBack);
    }

    public void updateNickName(AccountInfo info, RequestListener result){
        iAccountApi.updateNickName(info,result);
    }

    public void verifyIdCard(AccountInfo info, RequestListener result){
        iAccountApi.verifyIdCard(info,result);
    }

    public boolean isCloseBaidu(){
        return iAccountApi.isCloseBaidu();
    }

    /**
     * packageId is the key shared with isReceivePackage: this call goes to updateGiftBag, and
     * isReceivePackage asks hasGiftBag with the same id.
     */
    public void addReceivePackage(int packageId,String name, String code, String desc){
        iAccountApi.addReceivePackage(packageId,name,code,desc);
    }
    public boolean isReceivePackage(int packageId){
        return iAccountApi.isReceivePackage(packageId);
    }

    /**
     * Synchronous: returns whatever AccountManager.getGiftNumber gives for packageId, with no
     * listener involved.
     */
    public String querGiftCode(String packageId){
        return iAccountApi.querGiftCode(packageId);
    }

    public void receiveGift(String packageId, String gameId, String giftCode, ReceiveGiftCallback callback){
        iAccountApi.receiveGift(packageId,gameId,giftCode,callback);
    }

    public void getGameTask(GameTaskListener listener){
        iAccountApi.getGameTask(listener);
    }

    /**
     * The listener comes first and taskId second, the same order in which
     * AccountManager.completeTask receives them.
     */
    public void getGameTaskReward(RequestListener requestListener, String taskId){
        iAccountApi.getGameTaskReward(requestListener,taskId);
    }

    public void fastRegister(FastRegisterListener registerListener){
        iAccountApi.fastRegister(registerListener);
    }

    public int getRegType(){
        return iAccountApi.getRegType();
    }

    /**
     * Takes an int task id, whereas onBespeak takes it as a String; they reach isTaskReserved
     * and reserveTask respectively.
     */
    public boolean isBespeak(int taskId){
        return iAccountApi.isBespeak(taskId);
    }

    public void onBespeak(String taskId, RequestListener requestListener){
        iAccountApi.onBespeak(taskId,requestListener);
    }

    public void getActiveDetails(LdBitDetailsListener listener, String range){
        iAccountApi.getActiveDetails(listener,range);
    }

    public void getLdBitNum(LdBitListener listener){
        iAccountApi.getLdBitNum(listener);
    }

    public String getSunChannelId(){
        return iAccountApi.getSunChannelId();
    }

    public void getLDQVersionInfo(LDQInfoListener listener){
        iAccountApi.getLDQVersionInfo(listener);
    }

    public void getVipInfo(VipInfoListener listener){
        iAccountApi.getVipInfo(listener);
    }

    public void getMsgList(MsgListener listener){
        iAccountApi.getMsgList(listener);
    }

}
