package app.image.request;

/**
 * Reports a load's outcome: the resource on success, or failure.
 */
public interface LoadCallback<R> {

    void onSuccess(R resource);

    void onFailure();

}
