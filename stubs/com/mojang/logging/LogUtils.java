// Stand-in for com.mojang.logging.LogUtils: hands out slf4j loggers named after the calling class.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {
    private LogUtils() {
    }

    /** A logger named after the class that calls this method. */
    public static Logger getLogger() {
        String caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(frames -> frames.skip(1).findFirst().map(f -> f.getClassName()).orElse("minecraft"));
        return LoggerFactory.getLogger(caller);
    }
}
