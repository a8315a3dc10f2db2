/*
 * Adapts the parameterless UpdateCallback hook to a static notice: run passes the stored
 * DataUpdateService to DataUpdateService.onUpdateDone.
 */
package com.galdevik.tvmarket.model.dataupdate;

/**
 * 数据更新服务处理更新完成后回调
 */
final class DataUpdateServiceCallback implements UpdateCallback {
    final DataUpdateService service;

    DataUpdateServiceCallback(final DataUpdateService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        DataUpdateService.onUpdateDone(this.service);
    }
}
