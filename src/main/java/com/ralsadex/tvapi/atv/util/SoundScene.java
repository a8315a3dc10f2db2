/*
 * Two placements, read and set through SoundManager's sound scene calls.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Where the TV stands: on a desk or on the wall.
 */
public enum SoundScene {
	Desktop, Wall
}
