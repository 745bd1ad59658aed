package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * Options for image requests (decode format, placeholders, ...); Glide's request options.
 */
public class ImageRequestOptions extends RequestOptions {
}
