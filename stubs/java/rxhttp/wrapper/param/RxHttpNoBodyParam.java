/*
 * Stand-in for RxHttp's generated request class of requests without a body (GET).
 */
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super("GET", url, false);
    }
}
