/*
 * Produces the Authorization value: the fields are joined with SIGNA_NUMBER, an HMAC-SHA256 is
 * computed over the UTF-8 bytes keyed by the secret, and the 32-byte digest is Base64-encoded to
 * 44 characters. The access key is part of the signed text, while the secret is used only as the
 * key. A null field is appended as the text "null" by StringBuilder. No state is kept; each call
 * creates its own Mac.
 */
package ai.lordevo.util;

import static ai.lordevo.constant.SdkConstant.SIGNA_NUMBER;

import ai.lordevo.exception.SignatureException;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtil {
    /**
     * One name serves both for looking up the Mac and for tagging the key spec, so the two always
     * agree.
     */
    private static final String ALGORITHM = "HmacSHA256";

    public static String signatureGenerate(String uid, String appId, String ak, String sk, String router, String timestamp, String nonce) throws SignatureException {
        try {
            //拼接签名字符串
            // Field order is uid, appId, ak, router, timestamp, nonce joined by "."; e.g.
            // "u.a.k./r.1700000000000.n". The order must not change.
            String signStr = new StringBuilder().append(uid)
                    .append(SIGNA_NUMBER).append(appId)
                    .append(SIGNA_NUMBER).append(ak)
                    .append(SIGNA_NUMBER).append(router)
                    .append(SIGNA_NUMBER).append(timestamp)
                    .append(SIGNA_NUMBER).append(nonce).toString();
            //创建HmacSHA256实例
            Mac sha256Hmac = Mac.getInstance(ALGORITHM);
            // The secret's UTF-8 bytes are the raw HMAC key.
            SecretKeySpec encodeSecretKey = new SecretKeySpec(sk.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            sha256Hmac.init(encodeSecretKey);
            //摘要生成签名
            byte[] hash = sha256Hmac.doFinal(signStr.getBytes(StandardCharsets.UTF_8));
            //转换签名串
            return Base64.getEncoder().encodeToString(hash);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Checked JCE exceptions are wrapped so callers see a single exception type.
            throw new SignatureException(e);
        }
    }

}
