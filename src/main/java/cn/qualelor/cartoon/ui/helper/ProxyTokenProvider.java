/*
 * An OSS federation credential provider that builds a token from OssUploader.voucherInfo each time
 * the SDK asks, using its access key id, secret, security token and expiration. If reading these
 * values throws, the stack trace is printed and null is returned to the SDK.
 */
package cn.qualelor.cartoon.ui.helper;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

class ProxyTokenProvider extends OSSFederationCredentialProvider {
    final OssUploader owner;

    ProxyTokenProvider(OssUploader ossUploader) {
        this.owner = ossUploader;
    }

    public OSSFederationToken getFederationToken() {
        try {
            return new OSSFederationToken(this.owner.voucherInfo.getAccessKeyId(), this.owner.voucherInfo.getAccessKeySecret(), this.owner.voucherInfo.getSecurityToken(), this.owner.voucherInfo.getExpiration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
