package net.sourceforge.quavetra.utils.validation;

public class NumberUtils {

    /**
     * True when the value parses as an int, such as "12" or "-3".
     */
    public static boolean isInteger(String value) {
        // Null, empty, decimals such as "1.5" and values beyond int range all return false.
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
