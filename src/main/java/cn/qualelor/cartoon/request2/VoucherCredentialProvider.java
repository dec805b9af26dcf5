package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.OssVoucherInfo;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

/**
 * Supplies OSS with temporary credentials built from the voucher given to initCredentials. Each
 * call makes a fresh token from its access key id, secret, security token and expiration; if
 * construction throws, the exception is printed and null is returned. Later setVoucher calls do
 * not change this voucher.
 */
class VoucherCredentialProvider extends OSSFederationCredentialProvider {
    final ImageUploader manager;
    final OssVoucherInfo voucher;

    VoucherCredentialProvider(ImageUploader manager, OssVoucherInfo voucher) {
        this.manager = manager;
        this.voucher = voucher;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        OSSFederationToken token = null;
        try {
            token = new OSSFederationToken(voucher.getAccessKeyId(), voucher.getAccessKeySecret(), voucher.getSecurityToken(), voucher.getExpiration());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return token;
    }
}
