package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Supplies image entries for a photo request. setConfig updates parameters, and refresh, clear and
 * release act on the provider's own state.
 */
public interface ImageInfoProvider {

    /**
     * 初始化
     */
    void init();

    /**
     * 获取图片信息
     * @param photoRequest 图片请求对象
     * @return 图片存储对象列表
     */
    ArrayList<ImageInfoSource> fetchImages(PhotoRequest photoRequest);

    /**
     * 更新配置参数
     * @param params 配置参数
     * @param context 上下文
     */
    void setConfig(ShanYanConfig params, Context context);

    /**
     * 获取图片路径
     * @param imageId 图片Id
     * @return 图片路径
     */
    String resolvePath(String imageId);

    /**
     * 转换原始数据
     * @param originData 原始数据
     * @param targetFormat 目标格式
     * @return 转换后的数据
     */
    byte[] transform(byte[] originData, int targetFormat);

    /**
     * 刷新
     */
    void refresh();

    /**
     * 清空
     */
    void clear();

    /**
     * 释放资源
     */
    void release();
}
