package app.image.request;

/**
 * Collects settings on a fresh RequestOptions for one ImageRequest; build attaches them to that
 * same request and returns it.
 */
public class RequestBuilder {

    private RequestOptions options;

    private ImageRequest request;

    public RequestBuilder(ImageRequest request) {
        this.request = request;
        options = new RequestOptions();
    }

    public RequestBuilder setPlaceholderResId(int placeholderResId) {
        options.placeholderResId = placeholderResId;
        return this;
    }

    public RequestBuilder setSize(int width, int height) {
        options.width = width;
        options.height = height;
        return this;
    }

    public RequestBuilder setTag(Object tag) {
        options.tag = tag;
        return this;
    }

    public ImageRequest build() {
        // The same options object is attached each time, so setter calls made after build still
        // show through on the request.
        request.setOptions(options);
        return request;
    }

}
