package com.galdevik.logging;

import org.l1l111lll1.l1lll1l1l1.l11l11ll11;
import org.l1l111lll1.l1lll1l1l1.l1lll1l1l1_2;
import org.l1l111lll1.l1lll1l1l1.ll1111l11l;
import org.l1l111lll1.l1lll1l1l1.lll11111l1.ll11111lll;

/**
 * Appender that formats each event with its layout field and passes it on, without any filtering
 * of its own.
 */
public final class LogAppender extends l1lll1l1l1_2 {
    protected ll1111l11l layout;

    /**
     * Goes through the byte constructor, which ignores the layout passed here and builds one from
     * the "%c{1}" pattern instead.
     */
    public LogAppender() {
        this(new l11l11ll11("[%M-%L] %m%n"), (byte) 0);
    }

    /**
     * The field gets the caller's layout, while the superclass is given a separate "[%M-%L] %m%n"
     * layout.
     */
    private LogAppender(ll1111l11l layout) {
        this.layout = layout;
        l1l111lll1(new l11l11ll11("[%M-%L] %m%n"));
    }

    @Override
    public final boolean l1lll1l1l1() {
        return true;
    }

    @Override
    public final void l1l111lll1() {}

    @Override
    protected final void l1l111lll1(ll11111lll event) {
        // Only these six level values are handled; an event with any other value is dropped
        // without output.
        switch (event.l1lll1l1l1().l1l111lll1()) {
            case 5000:
                // When the event carries that extra object, it is also processed after the event
                // has been passed on; otherwise only the event is formatted and passed on.
                if (event.lll11111ll() != null) {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                    event.lll11111ll().l1l111lll1();
                    break;
                } else {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                }
                break;
            case 10000:
                if (event.lll11111ll() != null) {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                    event.lll11111ll().l1l111lll1();
                    break;
                } else {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                }
                break;
            case 20000:
                if (event.lll11111ll() != null) {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                    event.lll11111ll().l1l111lll1();
                    break;
                } else {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                }
                break;
            case 30000:
                if (event.lll11111ll() != null) {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                    event.lll11111ll().l1l111lll1();
                    break;
                } else {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                }
                break;
            case 40000:
                if (event.lll11111ll() != null) {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                    event.lll11111ll().l1l111lll1();
                    break;
                } else {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                }
                break;
            case 50000:
                if (event.lll11111ll() != null) {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                    event.lll11111ll().l1l111lll1();
                    break;
                } else {
                    layout.l1l111lll1(event);
                    lll11111l1().l1l111lll1(event);
                }
                break;
        }
    }

    public LogAppender(ll1111l11l layout, byte b) {
        this(new l11l11ll11("%c{1}"));
    }
}
