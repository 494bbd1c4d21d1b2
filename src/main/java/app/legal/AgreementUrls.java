/*
 * Supplies the URLs for the user agreement, privacy policy and two home tabs through one shared
 * instance. The agreement and privacy getters call DeviceUtils.isHwDevice() on every call and
 * return the matching _hw page when it is true. The tab getters return fixed constants.
 */
package app.legal;

import com.mm.ui.utils.DeviceUtils;

public final class AgreementUrls {

    public static final AgreementUrls INSTANCE = new AgreementUrls();

    private AgreementUrls() {
    }

    public final String getUserAgreementUrl() {
        return DeviceUtils.isHwDevice() ? userAgreementHwUrl : userAgreementUrl;
    }

    public final String getPrivacyUrl() {
        return DeviceUtils.isHwDevice() ? privacyPolicyHwUrl : privacyPolicyUrl;
    }

    public final String getTab1Url() {
        return tab1Url;
    }

    public final String getTab2Url() {
        return tab2Url;
    }

    private static final String userAgreementUrl =
            "https://static.agreements.example/1031/agreements/user.html";
    private static final String privacyPolicyUrl =
            "https://static.agreements.example/1031/agreements/secret.html";

    private static final String tab1Url =
            "https://h5.app.example/home/tab1";
    private static final String tab2Url =
            "https://h5.app.example/home/tab2";

    /**
     * These two are the pages the agreement and privacy getters return when
     * DeviceUtils.isHwDevice() reports true.
     */
    private static final String userAgreementHwUrl =
            "https://static.agreements.example/1031/agreements/user_hw.html";
    private static final String privacyPolicyHwUrl =
            "https://static.agreements.example/1031/agreements/secret_hw.html";
}
