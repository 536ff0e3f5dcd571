// Stand-in for the UC pay SDK's callback (the SDK is outside this repository).
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onSuccessful(int code, Response response);

    void onErrorResponse(SDKError error);
}
