/*
 * Turns an HTTP response body into a typed result for a subclass and routes server error codes to
 * an error task. parseNetworkResponse reads the body and pulls the data, code, sign and msg
 * fields. If none are found, it treats the body as hex-encoded AES/CBC ciphertext, decrypts it and
 * parses again. It then checks the signature, maps the code to a parsed value or an error report,
 * and keeps the envelope in result. onResponse marks this request's cache entry and hands a
 * non-null value to deliverResponse; errors are posted as an ErrorDispatchTask on the Platform
 * executor.
 */
package adAPP;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import bz.sdk.okhttp.utils.Platform;
import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

import com.up7723.http.utils.ResultBean;
import com.melrevan.up7723.sdk.admod.bean.TapadnClickBean;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class DecryptingCallback<T> extends CachingCallback<T> {
    public final Context context;
    /**
     * Envelope from the latest parse, replaced on every non-empty body and left unchanged when the
     * body is empty or decryption fails.
     */
    public ResultBean result;
    public static final int DEFAULT_CODE = 0;
    /**
     * Target type for the data field on code 20000; String.class returns the raw data text without
     * JSON parsing.
     */
    public final Type responseType;


    public DecryptingCallback(Context context) {
        super(TapadnClickBean.class);
        this.context = context;
        this.responseType = TapadnClickBean.class;
    }

    /**
     * The superclass always receives TapadnClickBean, but data is parsed as responseType.
     */
    public DecryptingCallback(Context context, Type responseType) {
        super(TapadnClickBean.class);
        this.context = context;
        this.responseType = responseType;
    }

    /**
     * Looks up the cache entry keyed by the three request fields, e.g. cacheParam "feed",
     * requestCode 3 and groupId 7 give "feed_3_7"; a missing entry is silently ignored.
     */
    public final void updateStatus(int status) {
        CacheManager manager = CacheManager.getInstance(this.context);
        String key = this.cacheParam + "_" + this.requestCode + "_" + this.groupId;
        CacheEntry entry = manager.entries.get(key);
        if (entry != null) {
            entry.status = status;
        }
    }

    /**
     * Spaces are removed and letters upper-cased first, so "0a ff" becomes "0AFF" and yields
     * {0x0A, (byte) 0xFF}. An odd-length string drops its last character because the length is
     * halved with integer division.
     */
    public static byte[] hexToBytes(String hex) {
        String normalized = hex.trim().replace(" ", "").toUpperCase(Locale.US);
        byte[] bytes = new byte[normalized.length() / 2];

        for (int index = 0; index < bytes.length; ++index) {
            int start = 2 * index;
            int middle = start + 1;

            try {
                String pair = normalized.substring(start, middle) + normalized.substring(middle, middle + 1);
                // Integer.decode parses the "0x" form as hex; the mask and cast keep the low eight
                // bits, so "FF" is stored as -1.
                bytes[index] = (byte) (0xFF & Integer.decode("0x" + pair));
            } catch (Exception e) {
                String message = e.toString();
                if (AppLog.debug) {
                    Log.e("Jpor", message);
                }
                // A non-hex pair stops conversion; that byte and every later one stay zero, and
                // the array keeps its full length.
                break;
            }
        }

        return bytes;
    }


    @Override
    public final void onResponse(T response, int id) {
        responded = true;
        // Status 1 is recorded before the null and context checks, so the cache entry is updated
        // even when nothing is delivered.
        updateStatus(1);
        if (response != null) {
            if (context != null) {
                if (deliverResult) {
                    deliverResponse(response);
                }
            }
        }
    }

    @Override
    public final T parseNetworkResponse(final Response response, final int id) throws StreamResetException,
            EOFException, InterruptedIOException, ProtocolException, IOException {
        String body = response.body().string();
        Object parsed = null;

        if (!TextUtils.isEmpty(body)) {
            // parseFields extracts only the named keys, so a plain body containing at least one of
            // them skips decryption.
            HashMap<String, String> fields = DisplayUtils.parseFields(body, new String[]{"data", "code", "sign", "msg"});
            if (fields.size() == 0) {
                // No plain fields found: the body is treated as AES-encrypted hex
                if (AppLog.debug) {
                    Log.i("PushCallback", "PushCallback " + "有加密");
                }

                try {
                    IvParameterSpec iv = new IvParameterSpec("d9d71b495a614afc".getBytes(StandardCharsets.UTF_8));
                    SecretKeySpec key = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
                    cipher.init(Cipher.DECRYPT_MODE, key, iv);
                    // A wrong key or IV, or bad padding, throws here and lands in the catch below.
                    byte[] decrypted = cipher.doFinal(hexToBytes(body));
                    body = new String(decrypted);
                    fields = DisplayUtils.parseFields(body, new String[]{"data", "code", "sign", "msg"});
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the body makes the next emptiness check skip all parsing, so the
                    // method returns null after a type-1 report.
                    body = "";
                    this.reportError(1, "数据有误", -1);
                }
            } else if (AppLog.debug) {
                Log.i("PushCallback", "PushCallback " + "没有加密");
            }

            if (!TextUtils.isEmpty(body)) {
                String code = fields.get("code");
                String data = fields.get("data");
                String sign = fields.get("sign");
                this.result = new ResultBean();

                // A missing code leaves ResultBean's default; a non-numeric one throws
                // NumberFormatException out of this method.
                if (!TextUtils.isEmpty(code)) {
                    this.result.setCode(Integer.parseInt(code));
                }

                this.result.setMsg(fields.get("msg"));
                // The signature is checked only when present; it must equal DisplayUtils.hash of
                // the data text with a fixed secret appended, else a type-2 error is reported and
                // null returned.
                if (!TextUtils.isEmpty(sign)
                        && !sign.equals(DisplayUtils.hash(data + "YOUR_SIGN_SECRET"))) {
                    this.reportError(2, "sign校验不一致！", this.result.getCode());
                    return null;
                }

                ResultBean bean = this.result;
                String errorMessage;
                if (bean != null) {
                    int resultCode = bean.getCode();
                    // 20000 is the success code; every other code ends in an error report and a
                    // null return.
                    if (resultCode == 20000) {
                        Type type = this.responseType;
                        if (type == String.class) {
                            return (T) data;
                        }
                        parsed = DisplayUtils.fromJson(data, type);
                        if (parsed != null) {
                            return (T) parsed;
                        }
                        // A null from fromJson counts as a parse failure and is reported as type
                        // 2, still returning null.
                        this.reportError(2, "解析错误", this.result.getCode());
                        return (T) parsed;
                    }

                    // On failure codes, data is read as a ResultBean for sub_code and sub_msg. An
                    // empty bean replaces an unparseable one so the getters below stay callable.
                    ResultBean errorBean = (ResultBean) DisplayUtils.fromJson(data, ResultBean.class);
                    if (errorBean == null) {
                        errorBean = new ResultBean();
                    }
                    // 40004 is reported as type 2 with the server's sub_msg; the other known codes
                    // below use type 1.
                    if (resultCode == 40004) {
                        this.reportError(2, errorBean.getSub_msg(), resultCode);
                        return (T) parsed;
                    }

                    if (resultCode == 20001 || resultCode == 40001 || resultCode == 50000) {
                        this.reportError(1, errorBean.getSub_msg(), resultCode);
                        return (T) parsed;
                    }

                    if (resultCode == 40002) {
                        // For 40002, an invalid.validate.token sub_code reports an empty message
                        // instead of sub_msg.
                        if ("invalid.validate.token".equals(errorBean.getSub_code())) {
                            this.reportError(1, "", resultCode);
                            return (T) parsed;
                        }
                        this.reportError(1, errorBean.getSub_msg(), resultCode);
                        return (T) parsed;
                    }

                    // Codes not matched above fall through to a generic type-1 report with code
                    // -1.
                    errorMessage = "未知错误";
                } else {
                    errorMessage = "数据有误";
                }
                this.reportError(1, errorMessage, -1);
            }
        }

        // Reached with null for an empty body or after failed decryption.
        return (T) parsed;
    }

    /**
     * Posts the type, code and message on the Platform executor; with a null context nothing is
     * posted.
     */
    public final void reportError(final int type, final String message, final int code) {
        if (this.context != null) {
            Platform.get().execute(new ErrorDispatchTask(this, type, code, message, 1));
        }
    }
}
