package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts in large units: 12345 in units of 10000 is "1.2".
 */
public class NumberUtil {

    protected NumberUtil() {
    }

    /** The count in the unit with one decimal, rounded down, without a trailing ".0". */
    public static String format(long count, long unit) {
        BigDecimal value = BigDecimal.valueOf(count)
                .divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString();
    }
}
