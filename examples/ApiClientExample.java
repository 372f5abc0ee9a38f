/*
 * Command-line demo that builds a client from the url and key pair arguments, sends one /echo
 * request with a random request id and the fourth argument as its text, and prints the answer as
 * JSON or the error message. All four arguments are needed; fewer throw before any request is
 * sent.
 */
import ai.lordevo.ApiClient;
import ai.lordevo.common.Credential;
import ai.lordevo.exception.SdkClientException;
import ai.lordevo.model.ApiRequest;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.UUID;

/**
 * Sends one request: java -cp "target/classes:target/lib/*" examples/ApiClientExample.java url accessKey secretAccessKey text
 */
public class ApiClientExample {

    public static void main(String[] args) {
        ApiClient client = new ApiClient(args[0], new Credential(args[1], args[2]));
        ApiRequest request = new ApiRequest();
        request.setUid("user-1");
        request.setAppId("app-1");
        request.setRouter("/echo");
        request.setRequestId(UUID.randomUUID().toString());
        request.setData(Collections.singletonMap("text", args[3]));
        try {
            System.out.println(JSON.toJSONString(client.doRequest(request)));
        } catch (SdkClientException e) {
            // Only SdkClientException is caught. SignatureException is unchecked, and Credential
            // throws it for an empty key, so an empty key argument ends main with a stack trace.
            System.out.println(e.getMessage());
        }
    }
}
