/*
 * Stand-in for the host platform: an unchecked error with an error code and the texts that
 * describe it.
 */
package kd.bos.exception;

import java.util.Arrays;

public class KDException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public KDException(Throwable cause, BosErrorCode errorCode, Object... args) {
        super(errorCode + " " + Arrays.toString(args), cause);
    }
}
