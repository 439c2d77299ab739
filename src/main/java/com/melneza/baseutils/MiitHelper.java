/*
 * Starts the MdidSdkHelper SDK to obtain the device OAID and forwards it to the OaidCallback given
 * at construction. initOaid calls the SDK once, records in GlobalConfig whether OAID is supported
 * based on the returned code, and returns that code. The identifier itself arrives through
 * OnSupport, which this object receives as the SDK's listener.
 */
package com.melneza.baseutils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private OaidCallback callback;

    public interface OaidCallback {
        void OnIdsAvalid(@NonNull String s);
    }

    public MiitHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * An exception from the SDK is logged and reported as 0, which matches none of the codes
     * initOaid checks, so the support flag stays unchanged.
     */
    private int initSdk(Context context) {
        int result = 0;

        try {
            result = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            Log.d("MiitHelper", "CallFromReflect e: " + e);
        }

        return result;
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // A null supplier produces no callback; exceptions from getOAID or from the callback are
        // logged and swallowed.
        if (idSupplier == null) {
            return;
        }
        try {
            String oaid = idSupplier.getOAID();
            if (callback != null) callback.OnIdsAvalid(oaid);
        } catch (Exception e) {
            Log.d("MiitHelper", "OnSupport e: " + e);
        }
    }

    public int initOaid(Context context) {
        long startTime = System.currentTimeMillis();
        int npres = initSdk(context);

        DebugLog.debugWithTag("MiitHelper", "return value: " + npres + "   offset=" + (System.currentTimeMillis() - startTime));
        // Only 1008614 marks OAID as supported; its log says the result comes asynchronously
        // through the callback, possibly on a worker thread. The other listed codes mark it
        // unsupported, and any other code leaves the flag as it was.
        if (npres == 1008612) {
            GlobalConfig.setOaidSupported(false);
            DebugLog.debugWithTag("MiitHelper", "不支持的设备 npres=" + npres);

        } else if (npres == 1008613) {
            GlobalConfig.setOaidSupported(false);
            DebugLog.debugWithTag("MiitHelper", "加载配置文件出错 npres=" + npres);

        } else if (npres == 1008611) {
            GlobalConfig.setOaidSupported(false);
            DebugLog.debugWithTag("MiitHelper", "不支持的设备厂商 npres=" + npres);

        } else if (npres == 1008614) {
            GlobalConfig.setOaidSupported(true);
            DebugLog.debugWithTag("MiitHelper", "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程 npres=" + npres);

        } else if (npres == 1008615) {
            GlobalConfig.setOaidSupported(false);
            DebugLog.debugWithTag("MiitHelper", "反射调用出错 npres=" + npres);
        }

        return npres;
    }
}
