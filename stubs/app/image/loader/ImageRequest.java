// Replacement for the image-loading library (see ImageLoader): one image to set on a view.
package app.image.loader;

import android.net.Uri;
import android.widget.ImageView;

public class ImageRequest {

    final ImageLoader loader;
    final Uri uri;
    final int resourceId;
    public boolean noFade;

    public ImageRequest(ImageLoader loader, Uri uri, int resourceId) {
        this.loader = loader;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    /** Sets the image on the view, then tells the callback, when there is one. */
    public void into(ImageView view, Runnable callback) {
        loader.load(this, view);
        if (callback != null) {
            callback.run();
        }
    }
}
