/*
 * Wraps a Retrofit-built GroupBuyApi for group-buy orders, products, shops, sites, logistics and
 * menus. Each public request method passes its arguments to one api call, composes it with
 * RxTransformers.applySchedulers() and subscribes the caller's ResultSubscriber, so results and
 * errors reach only that subscriber. The methods that save an order or change its products first
 * turn the product beans into a JSON array string with buildProductArray. One shared instance is
 * kept in a static field, and the service is created when an instance is constructed.
 */
package unnamed;

import com.welritor.club.bean.ExchangeLogisticsBean;
import com.welritor.club.bean.GroupBuyBillBean;
import com.welritor.club.bean.GroupBuyMenuBean;
import com.welritor.club.bean.GroupBuyMyOrderDetailBean;
import com.welritor.club.bean.GroupBuyMyOrderEditBean;
import com.welritor.club.bean.GroupBuyMyOrderListBean;
import com.welritor.club.bean.GroupBuyOrderBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.bean.GroupBuyRedirectUrlBean;
import com.welritor.club.bean.GroupBuySelectShopBean;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.util.rx.ResultBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class GroupBuyRepository {
    /**
     * Created once for each repository instance in the constructor and reused by every request
     * method.
     */
    public GroupBuyApi api;

    public static GroupBuyRepository instance;

    public static GroupBuyRepository getInstance() {
        // Created on the first call and returned afterwards. The constructor is public, so callers
        // can still build separate instances directly.
        if (instance == null) {
            instance = new GroupBuyRepository();
        }
        return instance;
    }

    public GroupBuyRepository() {
        // Retrofit's create builds an implementation of the GroupBuyApi interface, so every method
        // below runs through that generated proxy.
        api = RetrofitClient.create().getDefaultService().create(GroupBuyApi.class);
    }

    /**
     * 订单详情
     * @param s         订阅者
     * @param orderNumber 订单编号
     */
    public void fetchBill(ResultSubscriber<ResultBean<GroupBuyBillBean>> s, String orderNumber) {
        // The request is subscribed at once. The Subscription returned by subscribe is not kept,
        // so how long the request lives depends on the caller's subscriber.
        api.getBill(orderNumber).compose(RxTransformers.<ResultBean<GroupBuyBillBean>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 订单跟踪详情
     * @param s         订阅者
     * @param orderNumber  订单编号
     */
    public void fetchOrderDetail(ResultSubscriber<ResultBean<GroupBuyMyOrderDetailBean>> s, String orderNumber) {
        // The order number is forwarded as it is, with no check for null or empty values.
        api.getOrderDetail(orderNumber).compose(RxTransformers.<ResultBean<GroupBuyMyOrderDetailBean>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取订单编辑地址
     * @param s         订阅者
     * @param orderNumber 订单编号
     */
    public void fetchOrderEdit(ResultSubscriber<ResultBean<GroupBuyMyOrderEditBean>> s, String orderNumber) {
        // Same pattern as fetchOrderDetail, but it calls the edit endpoint for the same order
        // number.
        api.getOrderEdit(orderNumber).compose(RxTransformers.<ResultBean<GroupBuyMyOrderEditBean>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取跳转地址
     * @param s     订阅者
     * @param token 当前帐号token
     */
    public void fetchRedirectUrl(ResultSubscriber<ResultBean<GroupBuyRedirectUrlBean>> s, String token) {
        // The token is passed as given, and the caller must supply the current account's value.
        api.getRedirectUrl(token).compose(RxTransformers.<ResultBean<GroupBuyRedirectUrlBean>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 我的订单列表
     * @param s        订阅者
     * @param pageNumber 分页页数，即第几页
     * @param pageSize   分页大小，即每页多少个
     */
    public void fetchMyOrders(ResultSubscriber<ResultBean<List<GroupBuyMyOrderListBean>>> s, int pageNumber, int pageSize) {
        // The paging values reach the server unchanged, so no range check happens here. For
        // example, page 0 or a negative size is sent as it is.
        api.getMyOrders(pageNumber, pageSize).compose(RxTransformers.<ResultBean<List<GroupBuyMyOrderListBean>>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 取消订单
     * @param s         订阅者
     * @param orderNumber 订单编号
     */
    public void cancelOrder(ResultSubscriber<ResultBean<Object>> s, String orderNumber) {
        // The result type is Object, so the subscriber only learns whether the call succeeded.
        api.cancelOrder(orderNumber).compose(RxTransformers.<ResultBean<Object>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 提交评价
     * @param s              订阅者
     * @param orderNumber    订单编号
     * @param evaluateScores 评价分数
     */
    public void submitReview(ResultSubscriber<ResultBean<Object>> s, String orderNumber, String evaluateScores) {
        // The scores travel as a single String, so any format for several scores is up to the
        // caller.
        api.submitReview(orderNumber, evaluateScores).compose(RxTransformers.<ResultBean<Object>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取字符串列表
     * @param s      订阅者
     * @param first  第一个参数
     * @param second 第二个参数
     */
    public void fetchStringList(ResultSubscriber<ResultBean<List<String>>> s, String first, String second) {
        // The two arguments are forwarded in the same order, first then second.
        api.getStringList(first, second).compose(RxTransformers.<ResultBean<List<String>>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取商品、专场IDList
     * @param s           订阅者
     * @param weightType weightType
     */
    public void fetchIdList(ResultSubscriber<ResultBean<List<String>>> s, int weightType) {
        // weightType is forwarded as an int with no mapping or validation.
        api.getIdList(weightType).compose(RxTransformers.<ResultBean<List<String>>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取商品列表详细数据
     * @param s       订阅者
     * @param pageNo   页码
     * @param pageSize 每页数量
     */
    public void fetchProducts(ResultSubscriber<ResultBean<List<GroupBuyProductBean>>> s, int pageNo, int pageSize) {
        // Same paging rules as fetchMyOrders, applied to product rows.
        api.getProducts(pageNo, pageSize).compose(RxTransformers.<ResultBean<List<GroupBuyProductBean>>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 保存订单商品信息
     * @param s                   订阅者
     * @param siteId              站点id
     * @param storeId             店铺id
     * @param warehouseId         仓库id
     * @param warehouseName       仓库名
     * @param groupBuyProducts    购买选中的对象
     * @param amountReminderValue 提醒金额
     */
    public void submitOrder(ResultSubscriber<ResultBean<GroupBuyOrderBean>> s,
                            int siteId,
                            String storeId, String warehouseId, String warehouseName,
                            List<GroupBuyProductBean> groupBuyProducts,
                            String amountReminderValue) {
        // The array is built before any request. A null list therefore throws in the caller's
        // thread, and the subscriber never sees that failure.
        JsonArray productArray = buildProductArray(groupBuyProducts);
        // The products go as one JSON text argument next to the plain fields, and the argument
        // order must match GroupBuyApi.saveOrder.
        api.saveOrder(siteId,
                storeId,
                warehouseId,
                warehouseName,
                productArray.toString(),
                amountReminderValue)
                .compose(RxTransformers.<ResultBean<GroupBuyOrderBean>>applySchedulers())
                .subscribe(s);
    }

    /**
     * One JsonObject is added per product, in list order. For example, a list of two beans gives a
     * two-element array, and an empty list gives "[]".
     */
    public final JsonArray buildProductArray(List<GroupBuyProductBean> groupBuyProducts) {
        JsonArray productArray = new JsonArray();
        for (int i = 0; i < groupBuyProducts.size(); i++) {
            JsonObject object = new JsonObject();
            GroupBuyProductBean product = groupBuyProducts.get(i);
            // Only these seven fields are copied from each bean, and other bean data is not sent.
            object.addProperty("productCount", product.getProductCount());
            object.addProperty("storeProductId", product.getStoreProductId());
            object.addProperty("productName", product.getProductName());
            object.addProperty("productPicture", product.getProductPicture());
            object.addProperty("currency", product.getCurrency());
            object.addProperty("price", product.getPrice());
            object.addProperty("referencePrice", product.getReferencePrice());
            productArray.add(object);
        }
        return productArray;
    }

    /**
     * 更新订单商品信息
     * @param s                订阅者
     * @param orderNumber      订单编号
     * @param groupBuyProducts 购买选中的对象
     */
    public void updateOrderProducts(ResultSubscriber<ResultBean<Object>> s, String orderNumber, List<GroupBuyProductBean> groupBuyProducts) {
        // Uses the same serialisation as submitOrder, so both endpoints receive products in an
        // identical JSON shape.
        JsonArray productArray = buildProductArray(groupBuyProducts);
        api.updateOrderProducts(orderNumber, productArray.toString())
                .compose(RxTransformers.<ResultBean<Object>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 更新提醒金额
     * @param s                   订阅者
     * @param orderNumber         订单编号
     * @param amountReminderValue 提醒金额
     */
    public void updateAmountReminder(ResultSubscriber<ResultBean<Object>> s, String orderNumber, String amountReminderValue) {
        // The reminder value stays a String, and no numeric parsing happens here.
        api.updateAmountReminder(orderNumber, amountReminderValue)
                .compose(RxTransformers.<ResultBean<Object>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取所支持的国家列表
     * @param s 订阅者
     */
    public void fetchSelectSites(ResultSubscriber<ResultBean<List<GroupBuySelectSiteBean>>> s) {
        // A request with no parameters whose list of sites comes straight from the server.
        api.getSelectSites().compose(RxTransformers.<ResultBean<List<GroupBuySelectSiteBean>>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取物流信息
     * @param s           订阅者
     * @param goodsCouponId 商品优惠卷Id
     */
    public void fetchLogistics(ResultSubscriber<ResultBean<ExchangeLogisticsBean>> s, String goodsCouponId) {
        // The coupon id is the only key sent to the logistics endpoint.
        api.getLogistics(goodsCouponId)
                .compose(RxTransformers.<ResultBean<ExchangeLogisticsBean>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取店铺商品列表
     * @param s           订阅者
     * @param keyword     搜索词
     * @param storeId     店铺id
     * @param page        页码
     * @param pageSize    每页数量
     * @param warehouseId 仓库id，空为全部
     * @param sort        排序
     */
    public void fetchSelectShops(ResultSubscriber<ResultBean<GroupBuySelectShopBean>> s, String keyword, String storeId, int page, int pageSize, String warehouseId, String sort) {
        // All six filters are forwarded in this exact order, so reordering the parameters here or
        // in GroupBuyApi would mix them up.
        api.getSelectShops(keyword, storeId, page, pageSize, warehouseId, sort)
                .compose(RxTransformers.<ResultBean<GroupBuySelectShopBean>>applySchedulers())
                .subscribe(s);
    }

    /**
     * 获取菜单
     * @param s 订阅者
     */
    public void fetchMenu(ResultSubscriber<ResultBean<GroupBuyMenuBean>> s) {
        // A request with no parameters, subscribed the same way as the others.
        api.getMenu().compose(RxTransformers.<ResultBean<GroupBuyMenuBean>>applySchedulers())
                .subscribe(s);
    }

}
