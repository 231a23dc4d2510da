/*
 * Stand-in for RxHttp's generated request class of requests with a JSON body.
 */
package rxhttp.wrapper.param;

public class RxHttpJsonParam extends RxHttp {
    RxHttpJsonParam(String method, String url) {
        super(method, url, true);
    }
}
