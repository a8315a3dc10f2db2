/*
 * The direction for AtvScanManager.atvFineTune, stepping one program's tuning up or down.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Fine tuning direction.
 */
public enum FineTuneMode {
	UP, DOWN
}
