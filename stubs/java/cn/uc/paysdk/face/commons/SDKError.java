// Stand-in for the UC pay SDK's error answer (the SDK is outside this repository).
package cn.uc.paysdk.face.commons;

public class SDKError extends Exception {
    public SDKError(String message) {
        super(message);
    }
}
