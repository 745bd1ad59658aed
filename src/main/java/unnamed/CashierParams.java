/*
 * Builds the cashier request body by passing "cashier" and "main" to the inherited create helper.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台 请求参数
 */
public class CashierParams extends BaseParams {


    @Override
    public JSONObject buildParams() throws JSONException {
        return create("cashier", "main");
    }
}
