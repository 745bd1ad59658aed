/*
 * Holds four two-digit card type codes and four Chinese card type names as mutable public static
 * strings.
 */
package unnamed;

public final class CardTypes {
    public static String code01 = "01";
    public static String code02 = "02";
    public static String code03 = "03";
    public static String code04 = "04";

    public static String debitCardName = "借记卡";
    public static String creditCardName = "贷记卡";
    public static String semiCreditCardName = "准贷记卡";
    public static String prepaidCardName = "预付卡";
}
