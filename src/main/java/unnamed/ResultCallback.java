package unnamed;

public interface ResultCallback{

    /**
     * 结果回调
     * @param requestCode 请求码
     * @param resultCode 结果状态码
     * @param bundle 参数
     */
    void onResult(int requestCode, int resultCode, String bundle);

}
