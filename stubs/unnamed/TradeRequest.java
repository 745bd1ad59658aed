// Stand-in for the one-key login SDK's request type (the SDK is not served); nothing here starts one.
package unnamed;

public class TradeRequest {
}
