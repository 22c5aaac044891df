package requests;

import com.bumptech.glide.request.RequestOptions;

/** Settings on their own, to apply to a request. */
public final class RequestSettings extends BaseRequestSettings {
    public RequestSettings() {
        options = new RequestOptions();
    }
}
