/*
 * Checks SDK rules that need no server: the password cipher round trip, ID card, phone and
 * password validation, and how init and login replies are parsed, including the fallbacks for bad
 * input.
 */
package com.ld.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ld.sdk.account.api.ApiConfig;
import com.ld.sdk.account.api.VerifyDesc;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LoginResult;
import com.ld.sdk.account.utils.FileUtils;
import com.ld.sdk.account.utils.PasswordCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void storedPasswordsRoundTripOnOneLine() throws Exception {
        // The ciphertext must be single-line and differ from the input so that it fits one
        // properties entry, and decrypting restores the text exactly. A null input encrypts to
        // null.
        PasswordCipher cipher = new PasswordCipher();
        String secret = "{\"list\":[{\"userName\":\"玩家\",\"password\":\"p@ss\"}]}";
        String stored = cipher.encrypt(secret);
        assertFalse(stored.contains("\n"));
        assertNotEquals(secret, stored);
        assertEquals(secret, cipher.decrypt(stored));
        assertNull(cipher.encrypt(null));
    }

    @Test
    public void idCardsNeedABirthDateAndTheCheckDigit() {
        // parseIdCard puts the birth date as yyyy-MM-dd at index 0 and the number at index 2.
        // Index 0 is null when the check digit is wrong (…0021) or the month is invalid (13).
        assertEquals("11010519491231002X", FileUtils.parseIdCard("11010519491231002X")[2]);
        assertEquals("1949-12-31", FileUtils.parseIdCard("11010519491231002X")[0]);
        assertNull(FileUtils.parseIdCard("110105194912310021")[0]);
        assertNull(FileUtils.parseIdCard("11010519491331002X")[0]);
        // verifyIdCard returns "" when it accepts the card and name. A Latin-letter name gets a
        // non-empty message.
        assertEquals("", VerifyDesc.verifyIdCard("11010519491231002X", "张三"));
        assertNotEquals("", VerifyDesc.verifyIdCard("11010519491231002X", "Zhang"));
        // The phone rule accepts a 138 prefix and rejects a 128 prefix. The password rule rejects
        // lengths 5 and 21.
        assertTrue(FileUtils.isValidPhone("13800138000"));
        assertFalse(FileUtils.isValidPhone("12800138000"));
        assertFalse(FileUtils.isValidPassword("12345"));
        assertFalse(FileUtils.isValidPassword("123456789012345678901"));
    }

    @Test
    public void builtInInitConfigCountsAsSuccessAndBadRepliesStayNonNull() {
        // The built-in fast config parses with status 1, the same as a successful reply. Non-JSON
        // gives null from InitResult, but LoginResult.parse(null) gives an object with status 0
        // and nickName "".
        InitResult fast = InitResult.parseJson(ApiConfig.getInstance().getFastConfigJson());
        assertEquals(1, fast.status);
        assertEquals(0, InitResult.parseJson("{\"status\":0,\"msg\":\"x\"}").status);
        assertNull(InitResult.parseJson("not json"));
        LoginResult broken = LoginResult.parse(null);
        assertEquals(0, broken.status);
        assertEquals("", broken.nickName);
    }
}
