/*
 * Holds a second name for UpdateTask's logger; both name the same object, set once at class
 * initialisation.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.logging.AppLogger;

/**
 * The data update's logger (the one UpdateTask keeps).
 */
final class DataUpdateLog {

    static final AppLogger logger = UpdateTask.logger;

    private DataUpdateLog() {
    }
}
