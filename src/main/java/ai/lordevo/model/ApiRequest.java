/*
 * Mutable bean holding the five request fields, posted as JSON with the keys uid, appId, router,
 * requestId and data. ApiClientTest shows that an empty router is refused before sending. Because
 * data is an Object, any JSON-serializable value fits; a one-entry map is sent as {"text":"hi"}.
 */
package ai.lordevo.model;

import java.io.Serializable;

/**
 * The request sent by ApiClient; the whole object is posted as the JSON body.
 */
public class ApiRequest implements Serializable {

    /**
     * 用户标识
     */
    private String uid;
    /**
     * 应用标识
     */
    private String appId;
    /**
     * 接口路由
     */
    private String router;
    /**
     * 请求标识
     */
    private String requestId;
    /**
     * 请求数据
     */
    private Object data;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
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
