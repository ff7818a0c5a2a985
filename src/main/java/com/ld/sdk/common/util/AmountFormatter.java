/*
 * Formats coupon amounts for display: a plain number without trailing zeros ("10.00" reads "10"),
 * and the original amount, which the coupon row strikes through, with a currency sign.
 */
package com.ld.sdk.common.util;

import java.math.BigDecimal;

public class AmountFormatter {
    public static CharSequence formatAmount(String amount) {
        return new BigDecimal(amount.trim()).stripTrailingZeros().toPlainString();
    }

    public static CharSequence formatOriginalAmount(String amount) {
        return "¥" + formatAmount(amount);
    }
}
