// Stand-in for the Raldator pay library's listener types.
package com.raldator.zh.bafenyipaylib;

public class PayListener {

    public interface GetPayResult {
        void onSuccess();
    }
}
