// Stand-in for the remote API server, which these machines can't reach: it checks the signature
// and expiry of each request the SDK posts and echoes the request's data back.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String accessKey = args[1];
        String secretAccessKey = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            JSONObject request = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            Headers headers = exchange.getRequestHeaders();
            String timestamp = headers.getFirst("timestamp");
            String signStr = String.join(".", request.getString("uid"), request.getString("appId"), accessKey,
                    request.getString("router"), timestamp, headers.getFirst("nonce"));
            JSONObject answer = new JSONObject(true);
            int status = 401;
            if (!sign(secretAccessKey, signStr).equals(headers.getFirst("Authorization"))) {
                answer.put("code", 401);
                answer.put("message", "signature mismatch");
            } else if (System.currentTimeMillis() - Long.parseLong(timestamp) > Long.parseLong(headers.getFirst("ExpiredTime")) * 1000) {
                answer.put("code", 401);
                answer.put("message", "request expired");
            } else {
                status = 200;
                answer.put("code", 0);
                answer.put("message", "success");
                answer.put("requestId", request.getString("requestId"));
                answer.put("data", request.get("data"));
            }
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            System.out.println(request.getString("router") + " " + request.getString("requestId") + " " + status);
        });
        server.start();
        System.out.println("ApiServer listening on 127.0.0.1:" + port);
    }

    private static String sign(String secretAccessKey, String signStr) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretAccessKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(signStr.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
