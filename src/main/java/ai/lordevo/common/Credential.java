/*
 * Holds the access key and secret used to sign requests. The constructor rejects a null or empty
 * value with SignatureException, which must be unchecked because neither the constructor nor
 * checkCredentials declares it.
 */
package ai.lordevo.common;

import ai.lordevo.exception.SignatureException;

import java.io.Serializable;

public class Credential implements Serializable {

    /**
     * 用户身份标识
     */
    private String accessKey;
    /**
     * 用于加密签名字符串和服务器端验证签名字符串的密钥
     */
    private String secretAccessKey;

    /**
     * 构造Credential对象
     * @param accessKey         - 用户身份标识
     * @param secretAccessKey   - 用于加密签名字符串和服务器端验证签名字符串的密钥
     */
    public Credential(String accessKey, String secretAccessKey) {
        // Validation runs before assignment, so a rejected pair never yields an object.
        checkCredentials(accessKey, secretAccessKey);
        this.accessKey = accessKey;
        this.secretAccessKey = secretAccessKey;
    }

    /**
     * 安全认证凭证参数校验
     * @param accessKey         - 用户身份标识
     * @param secretAccessKey   - 用于加密签名字符串和服务器端验证签名字符串的密钥
     */
    private void checkCredentials(String accessKey, String secretAccessKey) {
        // Only null and "" are rejected; a whitespace-only key passes.
        if (accessKey == null || "".equals(accessKey)) {
            throw new SignatureException("[accessKey] should not be null or empty.");
        }
        if (secretAccessKey == null || "".equals(secretAccessKey)) {
            throw new SignatureException("[secretAccessKey] should not be null or empty.");
        }
    }

    public String getAccessKey() {
        return accessKey;
    }

    /**
     * The setters store values as given, without the constructor's null or empty check.
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }
}
