/*
 * Bean filled from the answer's JSON keys code, message, requestId and data. Because code is an
 * Integer, it stays null when the answer has no code. A nested data object arrives as a fastjson
 * JSONObject, as ApiClientTest shows.
 */
package ai.lordevo.model;

import java.io.Serializable;

/**
 * The answer returned by ApiClient.doRequest, parsed from the JSON body.
 */
public class ApiResponse implements Serializable {

    /**
     * 返回码
     */
    private Integer code;
    /**
     * 返回信息
     */
    private String message;
    /**
     * 请求标识
     */
    private String requestId;
    /**
     * 返回数据
     */
    private Object data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
