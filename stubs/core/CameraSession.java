// Stand-in for the renamed capture session: counts frames under its lock and takes each image reader.
package core;

import impl.ImageProxyHolder;

import java.util.ArrayList;
import java.util.List;

public class CameraSession {
    public final Object lock = new Object();
    public int count;
    public final List<ImageProxyHolder> images = new ArrayList<>();

    public void onImage(ImageProxyHolder reader) {
        images.add(reader);
    }
}
