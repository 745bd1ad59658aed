/*
 * Declares one method that returns a nocard views b from an int method code and a BankCardInfo.
 */
package unnamed;

public interface NoCardViewFactory {

    com.unionpay.mobile.android.nocard.views.b createView(int methodEnum, BankCardInfo bankCard);

}
