/*
 * A single access point that hands out the seven TV managers: channels, player, scanning, picture,
 * PIP, sound and 3D.
 */
package com.ralsadex.tvapi.atv;

/**
 * Hands out the managers of the TV device.
 */
public interface IPolicy {

	AtvChannelManager getAtvChannelManager();

	AtvPlayer getAtvPlayer();

	AtvScanManager getAtvScanManager();

	PictureManager getPictureManager();

	PipManager getPipManager();

	SoundManager getSoundManager();

	ThreeDimensionManager getThreeDimensionManager();
}
