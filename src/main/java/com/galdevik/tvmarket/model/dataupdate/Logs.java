/*
 * Gives UpdateTask's logger the short name app; both refer to the same logger object.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.logging.AppLogger;

/**
 * The data update's logger (the one UpdateTask keeps).
 */
final class Logs {

    static final AppLogger app = UpdateTask.logger;

    private Logs() {
    }
}
