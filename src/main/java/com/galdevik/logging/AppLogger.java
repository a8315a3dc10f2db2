package com.galdevik.logging;

import org.l1l111lll1.l1lll1l1l1.l1111ll1l1;
import org.l1l111lll1.l1lll1l1l1.ll11111lll;
import org.l1l111lll1.l1lll1l1l1.lll1l111ll_2;

/**
 * Logger type handed out by getLogger.
 */
public class AppLogger extends lll1l111ll_2 {

    protected AppLogger(String name) {
        super(name);
    }

    public static AppLogger getLogger(Class clazz) {
        return l1111ll1l1.l1lll1l1l1(clazz);
    }

    /**
     * The flag, path and fileSize arguments are not used; output never goes to a file and earlier
     * configuration is reset.
     */
    public static void configure(boolean flag, String path, long fileSize) {
        LogConfigurator builder = new LogConfigurator();
        builder.setRootLevel(ll11111lll.l11111lll1);
        ll11111lll fileAppender = ll11111lll.lll1l111ll;
        l1111ll1l1.l1l111lll1("org.apache").l1l111lll1(fileAppender);
        builder.setPattern("%d %-5p [%c{1}-%M-%L] %m%n");
        builder.setResetConfiguration(true);
        builder.setUseFileAppender(false);
        builder.setInternalDebugging(false);
        builder.configure();
    }
}
