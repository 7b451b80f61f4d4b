/*
 * Checks how the client's request path turns a box-service answer into exactly one
 * JsonResponseCallback outcome, or none. Each case builds an answer with Envelopes, serves it from
 * a fresh MockWebServer through answer, and compares the recorded outcomes as a list string. The
 * AES case hex-encodes an encrypted envelope, so the client must decrypt the body before decoding
 * it. answer also checks that the posted form names model aa, action gaa and version 5.7.2.
 */
package com.melrevan.up7723.sdk.admod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adAPP.DisplayUtils;
import adAPP.JsonResponseCallback;
import adAPP.UrlConfig;

import com.up7723.http.utils.ServiceDefImpl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The box-service envelope rules, as a JsonResponseCallback receives them. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    /**
     * A refusal payload; the cases below expect its sub_msg, "refused", as the message on the
     * failure and error paths.
     */
    private static final String REFUSAL = "{\"sub_code\":\"x\",\"sub_msg\":\"refused\"}";

    @Test
    public void envelopeRules() throws Exception {
        // Code 20000 with a matching sign gives success with the data decoded as a list;
        // List.toString prints ["a","b"] as [a, b].
        assertEquals("[success:[a, b]]", answer(Envelopes.signed(20000, "[\"a\",\"b\"]")));
        // A sign that does not match the hash gives onError with the fixed sign-check text,
        // although code and data alone would succeed.
        assertEquals("[error:sign校验不一致！]", answer(Envelopes.envelope(20000, "[\"a\"]", "bad")));
        // A null sign is accepted, and the data is decoded as on the signed path.
        assertEquals("[success:[a]]", answer(Envelopes.envelope(20000, "[\"a\"]", null)));
        // Codes 20001 and 50000 both reach onFailure with the refusal's sub_msg.
        assertEquals("[failure:refused]", answer(Envelopes.signed(20001, REFUSAL)));
        assertEquals("[failure:refused]", answer(Envelopes.signed(50000, REFUSAL)));
        // Empty data gives a failure whose message is null, printed as "null".
        assertEquals("[failure:null]", answer(Envelopes.signed(20001, "")));
        // 40004 carries the same sub_msg but is reported through onError instead of onFailure.
        assertEquals("[error:refused]", answer(Envelopes.signed(40004, REFUSAL)));
        // 40002 with this sub_code gives a failure with an empty message.
        assertEquals("[failure:]", answer(Envelopes.signed(40002, "{\"sub_code\":\"invalid.validate.token\"}")));
        // Any other code, such as 30000, gives a failure with a fixed fallback text.
        assertEquals("[failure:未知错误]", answer(Envelopes.signed(30000, REFUSAL)));
        // Data that decodes to a JSON string rather than a list gives onError with a fixed text.
        assertEquals("[error:解析错误]", answer(Envelopes.signed(20000, "\"text\"")));
        // An empty body calls no callback at all, so the recorded list stays empty.
        assertEquals("[]", answer(""));
    }

    @Test
    public void aesHexBodyIsDecryptedThenDecoded() throws Exception {
        // AES in CBC mode, with key and IV taken as the UTF-8 bytes of two 16-character strings,
        // so the key is 128 bits.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("d9d71b495a614afc".getBytes(StandardCharsets.UTF_8)));
        // The plaintext is a normal signed success envelope; padding rounds its length up to a
        // multiple of 16 bytes.
        byte[] encrypted = cipher.doFinal(Envelopes.signed(20000, "[\"c\"]").getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : encrypted) {
            // %02x on a Byte formats negative values as unsigned, so -1 becomes "ff" and each byte
            // always takes two lowercase hex digits.
            hex.append(String.format("%02x", b));
        }
        // The hex body must give the same success that the plain envelope would.
        assertEquals("[success:[c]]", answer(hex.toString()));
    }

    /**
     * Serves one body and returns the callback outcomes in order as a list string, for example
     * "[failure:refused]".
     */
    private static String answer(String body) throws Exception {
        List<String> seen = new ArrayList<>();
        // try-with-resources shuts the mock server down after each call.
        try (MockWebServer mock = new MockWebServer()) {
            mock.enqueue(new MockResponse().setBody(body));
            // The client builds its request URL from this static, so it is pointed at the mock
            // before the request starts.
            UrlConfig.baseUrl = mock.url("/api").toString();
            // The parameter map is empty; the form still carries model, action and version, which
            // are checked below.
            DisplayUtils.request(RuntimeEnvironment.getApplication(), ServiceDefImpl.aa_gaa, new HashMap<>(),
                    new JsonResponseCallback<List<String>>(RuntimeEnvironment.getApplication(), List.class) {
                        @Override
                        public void onSuccess(Object response) {
                            seen.add("success:" + response);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            seen.add("failure:" + errorMsg);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            seen.add("error:" + errorMsg);
                        }
                    });
            // The outcomes are read only after AppRun reports the app settled, within 5 seconds.
            assertTrue(AppRun.waitFor(AppRun::settled, 5000));
            // takeRequest waits up to 5 seconds for the recorded request, whose body is read as
            // UTF-8 text.
            String form = mock.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
            assertTrue(form, form.contains("model=aa") && form.contains("action=gaa") && form.contains("version=5.7.2"));
        }
        return seen.toString();
    }
}
