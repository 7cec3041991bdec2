/*
 * Stand-in for the host platform: a log that a class writes to.
 */
package kd.bos.logging;

public interface Log {
    void info(String message);
}
