/*
 * An OSS federation credential provider that PicUploader.init installs when no provider is given.
 * On each request it builds a token from uploadInfo's access key id, secret, security token and
 * expiration. If reading these throws, the stack trace is printed and null is returned.
 */
package cn.qualelor.cartoon.ui.helper;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

class TokenProvider extends OSSFederationCredentialProvider {
    final PicUploader owner;

    TokenProvider(PicUploader picUploader) {
        this.owner = picUploader;
    }

    public OSSFederationToken getFederationToken() {
        try {
            return new OSSFederationToken(this.owner.uploadInfo.getAccessKeyId(),
                    this.owner.uploadInfo.getAccessKeySecret(),
                    this.owner.uploadInfo.getSecurityToken(),
                    this.owner.uploadInfo.getExpiration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
