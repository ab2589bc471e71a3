package com.lygj.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Input format checks.
 */
public class ValidateUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 6 to 16 digits, letters or underscores.
     */
    public static boolean isValidPassword(String pwd) {
        return pwd != null && pwd.matches("\\w{6,16}");
    }

    /**
     * A name of 2 to 15 Chinese characters, a middle dot allowed between them.
     */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*") && name.length() >= 2 && name.length() <= 15;
    }

    /**
     * An 18-character resident ID number: a real birth date in the past and a matching check code.
     *
     * @throws ParseException when the birth date part cannot be read as a date
     */
    public static boolean isIdCard(String id) throws ParseException {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date birth = format.parse(id.substring(6, 14));
        if (birth.after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
