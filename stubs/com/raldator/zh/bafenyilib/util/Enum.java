// Stand-in for the Raldator SDK's Enum holder: the enum types the app switches on.
package com.raldator.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypeUserAgreement,
        UrlTypePrivacy,
        UrlTypeFeedBack,
        UrlTypeMoreApp
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeUpdate,
        ShowUpdateTypeForceUpdate
    }

    public enum ShowActiveWindowType {
        ShowActiveWindowTypeNone,
        ShowActiveWindowTypeScore,
        ShowActiveWindowTypeShare
    }
}
