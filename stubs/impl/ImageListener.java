// Stand-in for ImageReaderProxy.OnImageAvailableListener.
package impl;

public interface ImageListener {
    void onImageAvailable(ImageProxyHolder reader);
}
