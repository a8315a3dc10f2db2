/*
 * Set through setProgramAttribute; ProgramInfo has a flag for each value except LOCK.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Program attributes; SKIP is stored in the channel info.
 */
public enum EnumProgramAttribute {
	DELETE, HIDE, SKIP, LOCK
}
