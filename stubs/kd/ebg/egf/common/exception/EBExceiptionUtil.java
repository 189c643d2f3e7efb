// Stand-in for the host framework's exception helper: an unchecked exception for the caller to throw.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {

    public static RuntimeException serviceException(String message) { return new RuntimeException(message); }
    public static RuntimeException serviceException(String message, Throwable cause) { return new RuntimeException(message, cause); }
}
