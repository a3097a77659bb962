/*
 * An ImageRequest subclass that adds nothing; both constructors pass straight to the parent.
 */
package app.image.request;

import android.graphics.drawable.Drawable;

public class DrawableRequest extends ImageRequest {

    public DrawableRequest(String uri) {
        super(uri);
    }

    public DrawableRequest(Drawable drawable) {
        super(drawable);
    }

}
