package com.welvaren.sdk.base.util;

import java.math.BigDecimal;

public class NumberUtil {

    /** a - b, exact for decimal amounts ("1200" - "500" is "700"); text that is no number throws. */
    public static String subtract(String a, String b) {
        // toPlainString avoids exponents: "1E+3" - "0" gives "1000", not "1E+3".
        return new BigDecimal(a.trim()).subtract(new BigDecimal(b.trim())).toPlainString();
    }
}
