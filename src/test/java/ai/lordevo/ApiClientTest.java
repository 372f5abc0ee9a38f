/*
 * Runs ApiClient against a local JDK HttpServer that is started before each test and stopped after
 * it. Its single handler counts requests, records the last headers and body, and replies with
 * whatever status, answer and delay the test set beforehand. Each test then checks what was
 * posted, how the answer was parsed, or how a failure was reported.
 */
package ai.lordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ai.lordevo.common.Credential;
import ai.lordevo.constant.SdkConstant;
import ai.lordevo.exception.SdkClientException;
import ai.lordevo.http.HttpPoolConfig;
import ai.lordevo.model.ApiRequest;
import ai.lordevo.model.ApiResponse;
import ai.lordevo.util.SignatureUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class ApiClientTest {

    private HttpServer server;
    private String url;
    private final Credential credential = new Credential("ak", "sk");

    /**
     * The server's handler thread writes these and the test thread reads them after doRequest
     * returns; volatile makes those writes visible. headers and body keep only the latest request.
     */
    private volatile int requests;
    private volatile Headers headers;
    private volatile String body;
    /**
     * A test changes these before calling doRequest. The defaults give a 200 with a success JSON
     * whose data is {"text":"hi"}, and no pause.
     */
    private int status = 200;
    private String answer = "{\"code\":0,\"message\":\"success\",\"requestId\":\"r1\",\"data\":{\"text\":\"hi\"}}";
    private long delay;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            headers = exchange.getRequestHeaders();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            // Reads the whole body before answering, so body holds the complete posted JSON.
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            try {
                // Pauses before answering, for the timeout test; the interrupt flag is restored
                // rather than dropped.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Sets every field to a non-empty value, so a test can blank one to check validation.
     */
    private static ApiRequest request() {
        ApiRequest request = new ApiRequest();
        request.setUid("u1");
        request.setAppId("app1");
        request.setRouter("/echo");
        request.setRequestId("r1");
        request.setData(Collections.singletonMap("text", "hi"));
        return request;
    }

    @Test
    public void doRequestPostsSignedJsonAndParsesAnswer() throws Exception {
        ApiResponse response = new ApiClient(url, credential).doRequest(request());

        JSONObject sent = JSON.parseObject(body);
        assertEquals("u1", sent.getString("uid"));
        assertEquals("app1", sent.getString("appId"));
        assertEquals("/echo", sent.getString("router"));
        assertEquals("r1", sent.getString("requestId"));
        assertEquals("hi", sent.getJSONObject("data").getString("text"));
        // timestamp must be epoch milliseconds within a minute of now. The expected signature is
        // rebuilt from the timestamp and nonce headers actually sent, because both change on every
        // call.
        String timestamp = headers.getFirst("timestamp");
        String nonce = headers.getFirst("nonce");
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) < 60000);
        assertEquals(SignatureUtil.signatureGenerate("u1", "app1", "ak", "sk", "/echo", timestamp, nonce),
                headers.getFirst("Authorization"));
        assertEquals("60", headers.getFirst("ExpiredTime"));
        assertEquals("application/json", headers.getFirst("Accept"));
        assertEquals("application/json; charset=UTF-8", headers.getFirst("Content-Type"));
        assertEquals(SdkConstant.DEFAULT_AGENT, headers.getFirst("User-Agent"));

        assertEquals(Integer.valueOf(0), response.getCode());
        assertEquals("success", response.getMessage());
        assertEquals("r1", response.getRequestId());
        assertEquals("hi", ((JSONObject) response.getData()).getString("text"));
    }

    @Test
    public void answerOtherThan200IsReportedWithItsCode() {
        status = 401;
        answer = "{\"code\":401,\"message\":\"signature mismatch\"}";
        SdkClientException e = assertThrows(SdkClientException.class, () -> new ApiClient(url, credential).doRequest(request()));
        assertTrue(e.getMessage(), e.getMessage().endsWith("result code = 401"));
    }

    @Test
    public void emptyFieldIsRefusedBeforeSending() {
        ApiRequest request = request();
        request.setRouter("");
        SdkClientException e = assertThrows(SdkClientException.class, () -> new ApiClient(url, credential).doRequest(request));
        assertEquals("[router] should not be null or empty.", e.getMessage());
        // Zero requests shows that the empty router was rejected before any HTTP call.
        assertEquals(0, requests);
    }

    @Test
    public void socketTimeoutOfPoolConfigApplies() {
        // The server waits 1000 ms while the read timeout is 200 ms. Finishing in under 1000 ms
        // shows that the configured timeout, not the 10000 ms default, ended the call.
        delay = 1000;
        HttpPoolConfig config = new HttpPoolConfig.Builder().socketTimeout(200).build();
        long start = System.currentTimeMillis();
        assertThrows(SdkClientException.class, () -> new ApiClient(url, credential, config).doRequest(request()));
        assertTrue(System.currentTimeMillis() - start < 1000);
    }
}
