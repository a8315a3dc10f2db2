/*
 * Forwards log4j events to Android's Log, picking the Log method from the event level. The private
 * constructor stores a short logger-name pattern used as the tag, and it sets the skeleton's
 * layout to the method, line and message, used as the text.
 */
package com.galdevik.logging;

import android.util.Log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

public final class LogAppender extends AppenderSkeleton {
    /**
     * Hides the skeleton's own layout field, so this one holds the tag layout while getLayout()
     * returns the layout set through setLayout.
     */
    protected Layout layout;

    public LogAppender() {
        // Goes through the two-argument constructor, which passes on its own %c{1} layout rather
        // than this one.
        this(new PatternLayout("[%M-%L] %m%n"), (byte) 0);
    }

    private LogAppender(Layout layout) {
        this.layout = layout;
        setLayout(new PatternLayout("[%M-%L] %m%n"));
    }

    @Override
    public final boolean requiresLayout() {
        return true;
    }

    @Override
    public final void close() {}

    @Override
    protected final void append(LoggingEvent event) {
        // The cases are log4j's level integers for TRACE, DEBUG, INFO, WARN, ERROR and FATAL,
        // mapped to Log.v, d, i, w, e and wtf; any other level, such as OFF or ALL, logs nothing.
        switch (event.getLevel().toInt()) {
            case 5000:
                // With a throwable the event goes to the log with it; otherwise only the message.
                if (event.getThrowableInformation() != null) {
                    Log.v(layout.format(event), getLayout().format(event),
                            event.getThrowableInformation().getThrowable());
                    break;
                } else {
                    Log.v(layout.format(event), getLayout().format(event));
                }
                break;
            case 10000:
                if (event.getThrowableInformation() != null) {
                    Log.d(layout.format(event), getLayout().format(event),
                            event.getThrowableInformation().getThrowable());
                    break;
                } else {
                    Log.d(layout.format(event), getLayout().format(event));
                }
                break;
            case 20000:
                if (event.getThrowableInformation() != null) {
                    Log.i(layout.format(event), getLayout().format(event),
                            event.getThrowableInformation().getThrowable());
                    break;
                } else {
                    Log.i(layout.format(event), getLayout().format(event));
                }
                break;
            case 30000:
                if (event.getThrowableInformation() != null) {
                    Log.w(layout.format(event), getLayout().format(event),
                            event.getThrowableInformation().getThrowable());
                    break;
                } else {
                    Log.w(layout.format(event), getLayout().format(event));
                }
                break;
            case 40000:
                if (event.getThrowableInformation() != null) {
                    Log.e(layout.format(event), getLayout().format(event),
                            event.getThrowableInformation().getThrowable());
                    break;
                } else {
                    Log.e(layout.format(event), getLayout().format(event));
                }
                break;
            case 50000:
                if (event.getThrowableInformation() != null) {
                    Log.wtf(layout.format(event), getLayout().format(event),
                            event.getThrowableInformation().getThrowable());
                    break;
                } else {
                    Log.wtf(layout.format(event), getLayout().format(event));
                }
                break;
        }
    }

    public LogAppender(Layout layout, byte b) {
        // Whatever layout is given, the tag layout is always %c{1}.
        this(new PatternLayout("%c{1}"));
    }
}
