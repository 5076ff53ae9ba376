/*
 * Holds one set of ad unit and app ids, plus created and updated values, from the ad-config
 * server's reply. Gson fills the private fields directly by name, so each field name must match
 * its JSON key exactly. There are no setters, and any key missing from the reply leaves its field
 * null.
 */
package com.zalnenex.pipcollege.callApi;

public class AdIds {
    private String ad_unit_id;
    private String application_id;
    /**
     * Capitalised names such as StartappID are matched to the JSON keys exactly as spelled, since
     * no field carries a SerializedName.
     */
    private String StartappID;
    private String AdmobAppID;
    private String BannerAdunitID;
    private String InterstitalAdunitID;
    private String RewardVideoUnitID;
    private String NativeUnitID;
    private String fbNativeUnitID;
    private String fbBannerAdunitID;
    private String fbInterstitalAdunitID;
    private String created;
    private String updated;

    public String getAd_unit_id() {
        return ad_unit_id;
    }

    public String getApplication_id() {
        return application_id;
    }

    public String getStartappID() {
        return StartappID;
    }

    public String getAdmobAppID() {
        return AdmobAppID;
    }

    public String getBannerAdunitID() {
        return BannerAdunitID;
    }

    public String getInterstitalAdunitID() {
        return InterstitalAdunitID;
    }

    public String getRewardVideoUnitID() {
        return RewardVideoUnitID;
    }

    public String getNativeUnitID() {
        return NativeUnitID;
    }

    public String getFbNativeUnitID() {
        return fbNativeUnitID;
    }

    public String getFbBannerAdunitID() {
        return fbBannerAdunitID;
    }

    public String getFbInterstitalAdunitID() {
        return fbInterstitalAdunitID;
    }

    public String getCreated() {
        return created;
    }

    public String getUpdated() {
        return updated;
    }
}
