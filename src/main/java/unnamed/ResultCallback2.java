package unnamed;

/** 结果回调接口。 */
public interface ResultCallback2 {

    /** 结果回调通知。 */
    void onResult(int resultCode, String message);

}
