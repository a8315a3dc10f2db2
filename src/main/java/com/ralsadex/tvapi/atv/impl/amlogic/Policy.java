/*
 * Supplies the TV managers and player that IPolicy asks for by forwarding each getter to the
 * matching static method of TvCustomerApi. Policy holds no state of its own, so its getters can be
 * called in any order, and each result is whatever TvCustomerApi hands back.
 */
package com.ralsadex.tvapi.atv.impl.amlogic;

import com.ralsadex.tvapi.atv.AtvChannelManager;
import com.ralsadex.tvapi.atv.AtvPlayer;
import com.ralsadex.tvapi.atv.AtvScanManager;
import com.ralsadex.tvapi.atv.IPolicy;
import com.ralsadex.tvapi.atv.PictureManager;
import com.ralsadex.tvapi.atv.PipManager;
import com.ralsadex.tvapi.atv.SoundManager;
import com.ralsadex.tvapi.atv.ThreeDimensionManager;
import com.ralsadex.tvapi.atv.imp.TvCustomerApi;

/**
 * The impl package Policy extends this class, so it inherits all seven getters as they stand.
 */
public class Policy implements IPolicy
{
    @Override
    public AtvChannelManager getAtvChannelManager()
    {
        return TvCustomerApi.getAtvChannelManager();
    }

    @Override
    public AtvPlayer getAtvPlayer()
    {
        return TvCustomerApi.getAtvPlayer();
    }

    @Override
    public AtvScanManager getAtvScanManager()
    {
        return TvCustomerApi.getAtvScanManager();
    }

    @Override
    public PictureManager getPictureManager()
    {
        return TvCustomerApi.getPictureManager();
    }

    @Override
    public PipManager getPipManager()
    {
        return TvCustomerApi.getPipManager();
    }

    @Override
    public SoundManager getSoundManager()
    {
        return TvCustomerApi.getSoundManager();
    }

    @Override
    public ThreeDimensionManager getThreeDimensionManager()
    {
        return TvCustomerApi.getThreeDimensionManager();
    }

}
