/*
 * Stand-in for WVJBWebView of the WebViewJavascriptBridge library (not served here): a WebView
 * whose page and app call each other's handlers by name. The page sends JSON messages to the
 * JavaScript interface "WVJBInterface" (notice); the app answers and calls the page through
 * WebViewJavascriptBridge._handleMessageFromNative.
 */
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {
    private final Map<String, WVJBHandler<Object, Object>> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback<Object>> responseCallbacks = new HashMap<>();
    private int lastCallbackId;

    public interface WVJBResponseCallback<T> {
        void onResult(T result);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> responseCallback);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WVJBInterface");
    }

    @SuppressWarnings("unchecked")
    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        handlers.put(handlerName, (WVJBHandler<Object, Object>) (WVJBHandler<?, ?>) handler);
    }

    /** Calls the page's handler; its reply comes back through notice to the callback. */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String handlerName, Object data, WVJBResponseCallback<T> responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "native_cb_" + (++lastCallbackId);
                responseCallbacks.put(callbackId, (WVJBResponseCallback<Object>) (WVJBResponseCallback<?>) responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        sendToPage(message);
    }

    /**
     * The page's entry: {"handlerName", "data", "callbackId"} calls a handler here and sends its
     * reply back under responseId; {"responseId", "responseData"} answers an earlier callHandler.
     * Handled on the UI thread.
     */
    @JavascriptInterface
    public void notice(final String text) {
        post(() -> dispatch(text));
    }

    private void dispatch(String text) {
        try {
            JSONObject message = new JSONObject(text);
            if (message.has("responseId")) {
                WVJBResponseCallback<Object> callback = responseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.onResult(message.opt("responseData"));
                }
                return;
            }
            WVJBHandler<Object, Object> handler = handlers.get(message.optString("handlerName"));
            if (handler == null) {
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            handler.handler(message.opt("data"), result -> {
                if (callbackId != null) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", result);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                    sendToPage(response);
                }
            });
        } catch (JSONException e) {
            // A message that is not JSON is dropped.
        }
    }

    private void sendToPage(JSONObject message) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");", null);
    }
}
