/*
 * Turns any exception from the app's network, parsing and storage code into one short Toast
 * message, after first writing it to the debug log through DebugTool. A caller builds one handler
 * around a Context and passes each failure to handle. handle walks an instanceof chain in which
 * the first matching type wins, so a subtype placed below its supertype would never be reached.
 * Server-side failures carry a numeric code that is mapped to a string resource for that code.
 * Toast must be created on a thread with a Looper, so handle belongs on the UI thread.
 */
package com.nordabex.tcltvmarket.app;

import android.content.Context;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.model.exception.HttpRequestException;
import com.nordabex.tcltvmarket.model.exception.HttpResponseException;
import com.nordabex.tcltvmarket.model.exception.IllegalUrlException;
import com.nordabex.tcltvmarket.model.exception.ImageDownloadException;
import com.nordabex.tcltvmarket.model.exception.ImageFileNotFoundException;
import com.nordabex.tcltvmarket.model.exception.NetWorkNotFoundException;
import com.nordabex.tcltvmarket.model.exception.SDCardNotFoundException;
import com.nordabex.tcltvmarket.model.exception.ServerLogicalException;
import com.nordabex.tcltvmarket.model.exception.XmlParseException;
import com.nordabex.tcltvmarket.utils.DebugTool;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.HttpHostConnectException;

/**
 * <p>
 * Title:ExceptionHandler.java
 * </p>
 * <p>
 * Description:对各种异常的通用处理类
 * </p>
 */
public class ExceptionHandler
{
    /**
     * Kept for the handler's whole lifetime and used only to build Toasts; if an Activity is
     * passed in, the handler keeps that Activity reachable for as long as the handler itself is.
     */
    private Context context = null;

    /**
     * Description: 本类的构造，方便Toast显示
     * 
     * @param context Activity上下文
     */
    public ExceptionHandler(Context context)
    {
        this.context = context;
    }

    /**
     * Description: 通用Toast方法
     * 
     * @param resid 字符串资源
     */
    private void showToast(int resid)
    {
        // Each call queues a new Toast, so several failures in a row are shown one after another,
        // each for the short duration.
        Toast.makeText(this.context, resid, Toast.LENGTH_SHORT).show();
    }

    /**
     * Description: 依据异常指定对应的Toast
     * 
     * @param exception Exception
     */
    public void handle(Exception exception)
    {
        // A null exception is ignored entirely: nothing is logged and no Toast appears.
        if (exception != null)
        {
            // Logging happens before the type checks, so even exceptions that fall through to the
            // unknown message keep their stack trace in the log.
            DebugTool.error(exception.toString(), exception);

            if (exception instanceof HttpRequestException)
            {
                showToast(R.string.exception_httpReq);
            } else if (exception instanceof HttpResponseException)
            {
                showToast(R.string.exception_httpRsp);
            } else if (exception instanceof IllegalArgumentException)
            {
                // This is java.lang.IllegalArgumentException, so any library or runtime argument
                // check that throws it also gets this message.
                showToast(R.string.exception_illArg);
            } else if (exception instanceof IllegalUrlException)
            {
                showToast(R.string.exception_illUrl);
            } else if (exception instanceof ImageDownloadException)
            {
                showToast(R.string.exception_imageDown);
            } else if (exception instanceof ImageFileNotFoundException)
            {
                showToast(R.string.exception_imageFile);
            } else if (exception instanceof NetWorkNotFoundException)
            {
                showToast(R.string.exception_netWork);
            } else if (exception instanceof SDCardNotFoundException)
            {
                showToast(R.string.exception_sdcard);
            } else if (exception instanceof XmlParseException)
            {
                showToast(R.string.exception_xmlParse);
            } else if (exception instanceof ServerLogicalException)
            {
                // 未知的错误码显示通用的未知异常提示
                int res = R.string.exception_unknown;
                // The cast cannot fail because the instanceof test above just matched; the numeric
                // code, not the exception message, picks the text.
                ServerLogicalException e = (ServerLogicalException) exception;

                // Only the listed codes have their own string; for example, code 203 selects
                // error_203, while code 7 or any negative code leaves res at exception_unknown.
                switch (e.getCode())
                {
                    case 0:
                        res = R.string.error_0;
                        break;
                    case 1:
                        res = R.string.error_1;
                        break;
                    case 2:
                        res = R.string.error_2;
                        break;
                    case 3:
                        res = R.string.error_3;
                        break;
                    case 4:
                        res = R.string.error_4;
                        break;
                    case 5:
                        res = R.string.error_5;
                        break;
                    case 101:
                        res = R.string.error_101;
                        break;
                    case 201:
                        res = R.string.error_201;
                        break;
                    case 202:
                        res = R.string.error_202;
                        break;
                    case 203:
                        res = R.string.error_203;
                        break;
                    case 204:
                        res = R.string.error_204;
                        break;
                    case 205:
                        res = R.string.error_205;
                        break;
                    case 210:
                        res = R.string.error_210;
                        break;
                    case 1101:
                        res = R.string.error_1101;
                        break;
                    case 1102:
                        res = R.string.error_1102;
                        break;
                    default:
                        break;
                }

                // Generated Android resource ids are positive, so every branch above, including
                // the unknown fallback, passes this check and shows a Toast.
                if (res > 0)
                {
                    showToast(res);
                }
            }
            else if(exception instanceof HttpHostConnectException)
            {
                showToast(R.string.exception_http_host_connect_exception);
            } 
            else if(exception instanceof UnknownHostException)
            {
                // An unresolvable host gets the same message as a refused connection, since in
                // both cases the server could not be reached.
                showToast(R.string.exception_http_host_connect_exception);
            }
            else if(exception instanceof SocketTimeoutException)
            {
                showToast(R.string.exception_socket_timeout_exception);
            }else
            {
                // Anything not matched above, including other IOExceptions and runtime errors,
                // ends here with the generic unknown message.
                showToast(R.string.exception_unknown);
            }
        }
    }
}
