// Stand-in for ImageReaderProxy: hands out the latest image, or null, and may throw IllegalStateException.
package impl;

public interface ImageProxyHolder {
    Object acquireLatestImage();
}
