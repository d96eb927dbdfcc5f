// Stand-in for the Raldator SDK's requests to the maker's server. There is no
// server here: the more-app pictures request answers unsuccessful at once.
package com.raldator.zh.bafenyilib.request;

import java.util.ArrayList;
import java.util.List;

public class BFYRequest {

    public interface MoreAppPicCallback {
        void onResult(boolean isSuccess, List<String> moreAppList);
    }

    public static void getMoreAppPic(MoreAppPicCallback callback) {
        callback.onResult(false, new ArrayList<>());
    }
}
