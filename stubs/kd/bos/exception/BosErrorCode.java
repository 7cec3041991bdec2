/*
 * Stand-in for the host platform: the error codes that its exceptions carry.
 */
package kd.bos.exception;

public enum BosErrorCode {
    parse
}
