/*
 * Stand-in for the host platform: gives each class a log written through java.util.logging,
 * under the class's name.
 */
package kd.bos.logging;

import java.util.logging.Logger;

public class LogFactory {
    private LogFactory() {
    }

    public static Log getLog(Class<?> type) {
        Logger logger = Logger.getLogger(type.getName());
        return logger::info;
    }
}
