/*
 * Registers a single adapter with the TV serial-port B callback and turns each received frame into
 * a broadcast. getBlueToothAdapter creates the shared instance on first call, and its constructor
 * hooks it into the static tvApi, so frames start arriving from then on. onSerialBProcess compares
 * four fixed values and broadcasts the outcome, but only after setContext has supplied a Context;
 * frames that arrive earlier are logged and dropped.
 */
package com.ralsadex.bluetooth.adapter;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 蓝牙lib库通信接口实现类 提供接口查询蓝牙连接状态
 */
public class BlueToothAdapter implements Tv.SerialBListener {
    public static BlueToothAdapter blueToothAdapter;
    private static Tv tvApi = SingletonTv.instantiate();
    public Context mcontext = null;

    public BlueToothAdapter() {
        Log.d("BlueToothAdapter", "--init------");
        tvApi.SetSerialBListener(this);
    }

    /**
     * Returns the same instance after the first call, and only that first call registers the
     * serial listener.
     */
    public static BlueToothAdapter getBlueToothAdapter() {
        if (blueToothAdapter == null) {
            blueToothAdapter = new BlueToothAdapter();
        }
        return blueToothAdapter;
    }

    /***
     * 串口B接收数据回调函数
     * 校验收到的数据并广播匹配结果。
     */
    @Override
    public void onSerialBProcess(int[] buffer) {

        // Entries 0 through 4 are read, so the buffer must hold at least five entries; entry 0 is
        // only logged and takes no part in the match.
        Log.d("onSerialBProcess", "buffer.size = " + buffer[0]);
        Log.d("onSerialBProcess", "--buffer[1]" + buffer[1]);
        Log.d("onSerialBProcess", "--buffer[2]" + buffer[2]);
        Log.d("onSerialBProcess", "--buffer[3]" + buffer[3]);
        Log.d("onSerialBProcess", "--buffer[4]" + buffer[4]);
        Intent intent = new Intent("com.ralsadex.bluetooth.adapter.MATCH");
        if (buffer[1] == 0x4 && buffer[2] == 0xff && buffer[3] == 0x12 && buffer[4] == 0x29) {
            Log.d("onSerialBProcess", "---1="+buffer[1] + " ---2="+buffer[2] + " ---3="+buffer[3] + " ---4="+buffer[4]);
            intent.putExtra("success", true);
        } else {
            Log.d("onSerialBProcess", "@@@1="+buffer[1] + " @@@2="+buffer[2] + " @@@3="+buffer[3] + " @@@4="+buffer[4]);
            intent.putExtra("success", false);
        }

        if (mcontext == null) {
            Log.d("onSerialBProcess", "---context is null");
        } else {
            Log.d("onSerialBProcess", "--mcontext--" + mcontext);
            mcontext.sendBroadcast(intent);
        }
    }

    public void setContext(Context context) {
        mcontext = context;
    }
}
