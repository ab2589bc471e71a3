// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

/** Thrown by a handler to answer {"code":code,"mes":mes,"data":null} (HTTP 200). */
public class ApiError extends RuntimeException {
    public final String code;
    public final String mes;

    public ApiError(String code, String mes) {
        super(code + " " + mes);
        this.code = code;
        this.mes = mes;
    }
}
