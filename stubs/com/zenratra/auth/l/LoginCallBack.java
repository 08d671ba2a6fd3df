// Stand-in for the zenratra sign-in SDK's login callback (stubs/).
package com.zenratra.auth.l;

public interface LoginCallBack {
    void onFailed(int code, String msg);

    void onSuccess();
}
