// Replacement for the image-loading library that the app calls in its form: Picasso 2.71828 needs
// com.android.support artifacts that no registry here serves, and 2.5.2 has no instance without a
// Context. One shared loader sets each request's image on its view.
package app.image.loader;

import android.widget.ImageView;

public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Sets the image of the request, its Uri when it has one, else its resource, fading it in unless noFade. */
    void load(ImageRequest request, ImageView view) {
        if (request.uri != null) {
            view.setImageURI(request.uri);
        } else {
            view.setImageResource(request.resourceId);
        }
        if (!request.noFade) {
            view.setAlpha(0f);
            view.animate().alpha(1f).start();
        }
    }
}
