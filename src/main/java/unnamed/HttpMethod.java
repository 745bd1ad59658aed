/*
 * Names the two HTTP request methods, GET and POST.
 */
package unnamed;

public enum HttpMethod {
    /**
     * GET方式请求
     */
    GET,
    /**
     * POST方式请求
     */
    POST,
}
