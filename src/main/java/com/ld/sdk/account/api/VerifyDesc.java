/*
 * Validates login, registration, phone, nickname and real-name input. Most methods return "" when
 * the input passes, or the message constant of the first failing check, so check order decides
 * which message the user sees. passwordValidation and nickNameValidation instead show a short
 * Toast with the message and return false. Phone and password format rules come from FileUtils.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ld.sdk.account.utils.FileUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyDesc {
    //    初始化
    public static final String INIT_SUCCESS = "初始化成功";
    /**
     * The constants are user-facing message texts returned or toasted by the validators below.
     */
    public static final String INIT_FAILURE = "初始化失败";
    public static final String INIT_PARAMETER_ERROR = "参数错误";
    public static final String LOGIN_SUCCESS = "登录成功";

    //    手机验证说明
    public static final String VERIFY_CODE_NULL = "验证码不能为空";
    public static final String PHONE_NUMBER_NULL = "手机号不能为空";
    public static final String PHONE_NUMBER_FORMAT_ERROR = "手机号格式错误";
    public static final String ACCOUNT_NUMBER_AND_PASSWORD_NULL = "账号或密码不能为空";
    public static final String LOGIN_PASSWORD_FORMAT_ERROR = "密码需为6-20位";
    public static final String LIMIT_LOGIN_USER_NO_BIND_PHONE = "限制登录，用户没有绑定手机";

    //    实名验证说明
    public static final String REAL_NAME_FORMAT_ERROR = "姓名格式错误";
    public static final String REAL_NAME = "姓名不能为空";
    public static final String CARD_ID_NULL = "身份证号码不能为空";
    public static final String NICK_NAME_NULL = "昵称不能为空";
    public static final String NICK_NAME_FORMAT_ERROR = "昵称不符合规范";

    //    注册验证说明
    public static final String ACCOUNT_IS_NUMERIC="账号不能为纯数字";
    public static final String TWICE_INPUT_PASSWORD_ATYPISM ="两次输入密码不一致";

    /**
     * 注册界面账号密码验证
     *
     * @param userName         注册界面帐号
     * @param password         注册界面密码
     * @param confirmPassword 注册界面密码确认
     */
    public static String accountRegister(String userName, String password, String confirmPassword) {
        // An empty string means every check passed.
        String result = "";
        // First failure wins, e.g. ("12345", "abcdef", "abcdef") stops at the all-digit check and
        // returns ACCOUNT_IS_NUMERIC.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            result = ACCOUNT_NUMBER_AND_PASSWORD_NULL;
        } else if (isNumeric(userName)) {
            result = ACCOUNT_IS_NUMERIC;
        } else if (!FileUtils.isValidPassword(password)) {
            result = LOGIN_PASSWORD_FORMAT_ERROR;
        } else if (!password.equals(confirmPassword)) {
            result = TWICE_INPUT_PASSWORD_ATYPISM;
        }
        return result;
    }

    /**
     * 判断字符串是否为纯数字
     */
    public static boolean isNumeric(String str) {
        // "[0-9]*" with matches() requires the whole string to be digits, so "" also counts as
        // numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }


    /**
     * 密码输入验证
     *
     * @return: 是否通过验证
     */
    public static boolean passwordValidation(Context context, String password, String confirmPassword, String oldPassword) {
        // Only checks that the two entries match; password must be non-null because equals is
        // called on it.
        boolean result = true;
//        验证两次输入密码是否一致
        if (!password.equals(confirmPassword)) {
            Toast.makeText(context, TWICE_INPUT_PASSWORD_ATYPISM,
                    Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }


    /**
     * 手机号和验证码验证说明
     */
    public static String phoneAndCodeValidation(String phoneNumber, String verifyCode) {
        // The code is checked for emptiness before the phone format, so a malformed phone with an
        // empty code reports VERIFY_CODE_NULL.
        String result = "";
        if (TextUtils.isEmpty(phoneNumber)) {
            result = VerifyDesc.PHONE_NUMBER_NULL;
        } else if (TextUtils.isEmpty(verifyCode)) {
            result = VerifyDesc.VERIFY_CODE_NULL;
        } else if (!FileUtils.isValidPhone(phoneNumber)) {
            result = VerifyDesc.PHONE_NUMBER_FORMAT_ERROR;
        }
        return result;
    }

    //    账号密码验证
    public static String accountAndPasswordValidation(String userName, String password) {
        String result = "";
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            result = VerifyDesc.ACCOUNT_NUMBER_AND_PASSWORD_NULL;
        } else if (!FileUtils.isValidPassword(password)) {
            result = VerifyDesc.LOGIN_PASSWORD_FORMAT_ERROR;
        }
        return result;
    }

    /**
     * 手机号和验证码，密码验证说明
     */
    public static String phoneAndCodePasswordValidation(String phoneNumber, String password, String verifyCode) {
        // The password gets no separate emptiness check; it goes straight to
        // FileUtils.isValidPassword.
        String result = "";
        if (TextUtils.isEmpty(phoneNumber)) {
            result = VerifyDesc.PHONE_NUMBER_NULL;
        } else if (TextUtils.isEmpty(verifyCode)) {
            result = VerifyDesc.VERIFY_CODE_NULL;
        } else if (!FileUtils.isValidPhone(phoneNumber)) {
            result = VerifyDesc.PHONE_NUMBER_FORMAT_ERROR;
        } else if (!FileUtils.isValidPassword(password)) {
            result = VerifyDesc.LOGIN_PASSWORD_FORMAT_ERROR;
        }
        return result;
    }

    /**
     * 手机号验证说明
     */
    public static String phoneValidation(String phoneNumber) {
        // Returns PHONE_NUMBER_NULL for null or empty input, otherwise a format error or "".
        String result = "";
        if (TextUtils.isEmpty(phoneNumber)) {
            result = VerifyDesc.PHONE_NUMBER_NULL;
        } else if (!FileUtils.isValidPhone(phoneNumber)) {
            result = VerifyDesc.PHONE_NUMBER_FORMAT_ERROR;
        }
        return result;
    }

    /**
     * 昵称验证
     *
     * @return: 是否通过验证
     */
    public static boolean nickNameValidation(Context context, String nickname) {
        // nickname must be non-null since equals is called on it.
        boolean result = true;
//        验证昵称是否符合规则
        if (nickname.equals("")) {
            Toast.makeText(context, NICK_NAME_NULL,
                    Toast.LENGTH_SHORT).show();
            result = false;
        }
        /*
        昵称不做长度检查
         */
        else if (nickname.contains(" ")
                || nickname.matches(".*[/\\\\:*?\"<>|\t].*")
                || nickname.matches(".*\\p{So}.*")) {
            // Reached when the nickname has a space, a tab, one of / \ : * ? " < > |, or a
            // character of Unicode category So, such as many emoji.
            Toast.makeText(context, NICK_NAME_FORMAT_ERROR,
                    Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    /**
     * 实名验证
     *
     * @return: 是否通过验证
     */
    public static String verifyIdCard(String id, String realName) {
        // Both arguments must be non-null; the name is checked fully before the id.
        String result = "";
//        验证真实姓名
        if (realName.equals("")) {
            result = REAL_NAME;
        } else if ((realName.contains("·") || realName.contains("•"))
                ? (!realName.matches("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)+$"))
                : (!realName.matches("^[\\u4e00-\\u9fa5]+$") || realName.length() <= 1)) {
            // A name containing · or • must be CJK ideograph runs joined by single dots, e.g.
            // "李·明"; otherwise it must be only CJK ideographs, at least two, so "李" fails.
            result = REAL_NAME_FORMAT_ERROR;
        } else if (id.equals("")) {
            result = CARD_ID_NULL;
        } else {
            // A return equal to id is treated as valid; any other return is used as the error
            // text.
            String errorDesc = FileUtils.normalizeIdCard(id);
            if (!errorDesc.equals(id)) {
                result = errorDesc;
                String[] idTips = FileUtils.parseIdCard(id);
                // When parseIdCard gives a third element, it decides instead: equal to id means
                // pass (""), anything else becomes the message.
                if (idTips != null && idTips[2] != null) {
                    errorDesc = idTips[2];
                    result = errorDesc.equals(id) ? "" : errorDesc;
                }
            } else {
                result = "";
            }

        }
        return result;
    }

}
