package com.galdevik.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

import de.mindpipe.android.logging.log4j.LogConfigurator;

/**
 * Logger type handed out by getLogger.
 */
public class AppLogger extends Logger {

    private static final LoggerFactory FACTORY = new LoggerFactory() {
        @Override
        public Logger makeNewLoggerInstance(String name) {
            return new AppLogger(name);
        }
    };

    protected AppLogger(String name) {
        super(name);
    }

    public static AppLogger getLogger(Class clazz) {
        return (AppLogger) Logger.getLogger(clazz.getName(), FACTORY);
    }

    /** Logs the message at debug level. */
    public void log(Object message) {
        debug(message);
    }

    /** Logs the message at debug level. */
    public void d(Object message) {
        debug(message);
    }

    /** Logs the message at info level. */
    public void i(Object message) {
        info(message);
    }

    /** Logs the message at error level. */
    public void e(Object message) {
        error(message);
    }

    /** Logs the object (its text) at debug level. */
    public void dump(Object message) {
        debug(message);
    }

    /**
     * The flag, path and fileSize arguments are not used; output never goes to a file and earlier
     * configuration is reset.
     */
    public static void configure(boolean flag, String path, long fileSize) {
        LogConfigurator builder = new LogConfigurator();
        builder.setRootLevel(Level.DEBUG);
        Level fileAppender = Level.ERROR;
        Logger.getLogger("org.apache").setLevel(fileAppender);
        builder.setLogCatPattern("%d %-5p [%c{1}-%M-%L] %m%n");
        builder.setResetConfiguration(true);
        builder.setUseFileAppender(false);
        builder.setInternalDebugging(false);
        builder.configure();
    }
}
