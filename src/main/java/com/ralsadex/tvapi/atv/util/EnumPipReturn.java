/*
 * The outcome of PipManager.enablePipTv: unsupported, opened or failed.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Result of enabling picture in picture.
 */
public enum EnumPipReturn {
	E_PIP_NOT_SUPPORT, E_PIP_PIP_MODE_OPENED, E_PIP_FAIL
}
