/*
 * Three picture types, read and set through PictureManager without an update method.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Picture type of the current source.
 */
public enum PictureType {
	AUTO, VIDEO, PC
}
