package app.image.request;

/**
 * 图片转换器
 */
public abstract class ImageTransform {

}
